/*
 * Passes the main screen's app-info result to the view according to kind. Any kind but 3 treats
 * the value as a Throwable, so a null or non-Throwable value throws.
 */
package viewcallbacks

import com.app.foodmandu.feature.bottomNav.MainActivityView
import com.app.foodmandu.model.AppInfo

/** The main screen's stored app info: kind 3 the info, kind 4 the error that ended its read. */
class ViewCallback(private val view: MainActivityView, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        if (kind == 3) view.showAppInfo(value as AppInfo) else view.onAppInfoError(value as Throwable)
        return Unit
    }
}
