/*
 * Shared steps for the order tests: a signed-in path from launch to the account screen and its
 * history, lookup of one order record in the stub server's JSON, and depth-first searches of the
 * view tree by text. openHistory returns only after the first order number has shown, so callers
 * can look up rows at once.
 */
package com.app.foodmandu.orders

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.foodmandu.AppDriver
import com.app.foodmandu.R
import com.app.foodmandu.account.signInOnAccountTab
import com.app.foodmandu.ScreenText
import com.app.foodmandu.feature.bottomNav.MainActivity

/** Signs in and opens the order history from the Account tab's Orders entry. */
object Orders {
    /** From the launcher to the account screen, signed in on the Account tab's form. */
    fun openAccount(): MainActivity = AppDriver.next<MainActivity>(AppDriver.launch(AppDriver.launcherIntent())).also { signInOnAccountTab(it) }

    fun openHistory(): MainActivity {
        val main = openAccount()
        main.findViewById<View>(R.id.txtOrders)!!.performClick()
        AppDriver.waitUntil { text(main).contains("FM-2001") }
        return main
    }

    /**
     * first throws if no order carries that OrderId. asJsonObject hands back the element itself,
     * so callers edit the very data the server answers from.
     */
    fun order(server: stubs.apiserver.ApiServer, id: String) = server.data.getAsJsonArray("orders").map { it.asJsonObject }.first { it["OrderId"].asString == id }

    fun text(main: android.app.Activity) = ScreenText.lines(main.window.decorView).joinToString("\n")

    /**
     * Depth-first, with children in order. It returns the first shown TextView whose whole text
     * equals text, or null when none matches.
     */
    fun viewWithText(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text && root.isShown -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWithText(root.getChildAt(it), text) }
        else -> null
    }

    /** The row (its vendor/details/buttons block) that mentions the order number. */
    fun row(main: android.app.Activity, orderNumber: String): View {
        fun find(v: View): View? = when {
            // A row is found through the parent of the first TextView whose text contains the
            // number. The !! below throws when no row holding it has been laid out.
            v is TextView && v.text.contains(orderNumber) -> v.parent as View
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(main.findViewById<View>(R.id.rvOrderHistory)!!)!!
    }
}
