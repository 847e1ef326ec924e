package com.app.foodmandu.util.routes

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Opens the app's screens. */
object Routes {
    /** Shows the fragment in place of the container's current one, optionally undone by back. */
    @JvmStatic
    fun replaceFragment(containerId: Int, context: Context, fragment: Fragment, addToBackStack: Boolean) {
        val transaction = (context as FragmentActivity).supportFragmentManager.beginTransaction().replace(containerId, fragment)
        if (addToBackStack) transaction.addToBackStack(fragment.javaClass.simpleName)
        transaction.commit()
    }

    /** Shows the fragment over the container's current one, optionally undone by back. */
    @JvmStatic
    fun addFragment(containerId: Int, context: Context, fragment: Fragment, addToBackStack: Boolean) {
        val transaction = (context as FragmentActivity).supportFragmentManager.beginTransaction().add(containerId, fragment)
        if (addToBackStack) transaction.addToBackStack(fragment.javaClass.simpleName)
        transaction.commit()
    }
}
