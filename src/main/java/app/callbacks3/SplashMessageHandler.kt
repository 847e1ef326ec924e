/*
 * Handles splash-screen messages, but only those whose what is 3: it hides the progress indicator,
 * clears the cache and asks the presenter to reload with an empty argument. Mode 0 also logs the
 * user out first by resetting the logged-in and verified flags, wiping stored preferences and
 * posting a LoginEvent on the default EventBus.
 */
package app.callbacks3

import android.os.Handler
import android.os.Message
import com.app.foodmandu.model.event.LoginEvent
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenActivity
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenPresenter
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.prefs.Prefs
import org.greenrobot.eventbus.EventBus

class SplashMessageHandler(private val activity: SplashScreenActivity, private val mode: Int): Handler.Callback {
    override fun handleMessage(message: Message): Boolean {
        when(mode) {
            0 -> {
                // Clears the stored session before reloading
                if (message.what == 3) {
                    activity.showProgress(false)
                    Util.setLoggedIn(false)
                    Util.setVerified(false)
                    Prefs.remove("key_prefs_access_token")
                    Prefs.clear()
                    EventBus.getDefault().post(LoginEvent())
                    Util.clearCache()
                    (activity.presenter as SplashScreenPresenter?)?.loadData("")
                }
                // Returning false leaves the message unhandled here, so the Handler's own
                // handleMessage still runs afterwards.
                return false
            }
            else -> {
                if (message.what == 3) {
                    activity.showProgress(false)
                    Util.clearCache()
                    (activity.presenter as SplashScreenPresenter?)?.loadData("")
                }
                return false
            }
        }
    }
}
