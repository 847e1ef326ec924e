/*
 * Handler.Callback whose result depends on mode: modes 0 to 2 report every message as unhandled,
 * and 3 and 4 as handled. Any other mode returns false, but first, when msg.what is 3, it clears
 * the session and starts LoginActivity from the current activity.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message

import com.app.foodmandu.mvpArch.feature.login.LoginActivity
import com.app.foodmandu.util.Util

class MessageHandlerCallback constructor(val mode: Int) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        return when (mode) {
            0 -> false
            1 -> false
            2 -> false
            3 -> true
            4 -> true
            else -> {
                if (msg.what == 3) {
                    Util.clearSession()
                    val activity: Activity? = Util.getCurrentActivity()
                    activity?.startActivity(Intent(Util.getCurrentActivity(), LoginActivity::class.java))
                }
                return false
            }
        }
    }
}
