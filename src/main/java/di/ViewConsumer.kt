/*
 * Passes the failure to the main screen; if the value is not a Throwable, the cast throws.
 */
package di

import com.app.foodmandu.feature.bottomNav.MainActivityView

/** The main screen's app-info request failed (kind 0). */
class ViewConsumer(private val view: MainActivityView, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        view.onAppInfoError(value as Throwable)
        return Unit
    }
}
