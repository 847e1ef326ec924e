package com.app.foodmandu.chat

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.foodmandu.AppDriver
import com.app.foodmandu.ScreenText
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.bottomNav.home.HelpcrunchInitializerUtil
import com.app.foodmandu.model.HelpCrunchCredentials
import com.app.foodmandu.model.UserInfo
import com.synevik.library.core.SyneVik
import com.synevik.library.ui.screens.main.SyneVikMainActivity

/** Drives the support chat's screens as the customer would. */
object ChatScreens {
    /** The signed-in user opens support chat as the More tab's entry does. */
    fun open(): SyneVikMainActivity {
        val main: MainActivity = AppDriver.next(AppDriver.launch(AppDriver.launcherIntent()))
        HelpCrunchCredentials().apply { setOrganisation("foodmandu"); setAppId(3); setSecret("chat-app-secret") }.save()
        UserInfo().apply { userId = 1001 }.save()
        SyneVik.showChatScreen(HelpcrunchInitializerUtil.initialize(main))
        return AppDriver.next(main)
    }

    fun text(activity: Activity) = ScreenText.lines(activity.window.decorView).joinToString("\n")

    /** Waits for the text on screen, then taps the view showing it. */
    fun tap(activity: Activity, text: String) {
        AppDriver.waitUntil { find(activity.window.decorView, text) != null }
        var view: View? = find(activity.window.decorView, text)
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        AppDriver.waitUntil { true }
    }

    private fun find(view: View, text: String): View? {
        if (view.visibility != View.VISIBLE) return null
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
