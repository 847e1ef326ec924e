/*
 * Hands one home-tab result to the view, cast to the type that view method expects.
 */
package app.home

import com.app.foodmandu.feature.bottomNav.home.HomeView
import com.app.foodmandu.model.AppInfo
import com.app.foodmandu.model.HelpCrunchCredentials
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.HomeInfo
import com.app.foodmandu.model.response.homePageLayout.ActiveOrdersItem

/**
 * A home-tab result for the view: 1 the service status at the location, 2 the stored app info, 4 the stored chat credentials, 6 the
 * cached layout, 7 the active orders; 0 and 3 the errors of the app-info request and read.
 */
class HomeViewConsumer(private val view: HomeView, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // Kind 5 and kinds above 7 match no branch and do nothing.
        when (kind) {
            // Errors of kinds 0 and 3 are only printed; the view is not told.
            0, 3 -> (value as Throwable).printStackTrace()
            1 -> view.showCityStatus(value as GeneralSuccessResponse)
            2 -> view.showAppInfo(value as AppInfo)
            4 -> view.initSupportChat(value as HelpCrunchCredentials)
            6 -> view.showHomeInfo(value as HomeInfo)
            // Erasure makes this cast check only that the value is a List; wrong element types
            // fail later, where the items are used.
            7 -> @Suppress("UNCHECKED_CAST") view.showActiveOrders(value as List<ActiveOrdersItem>)
        }
        return Unit
    }
}
