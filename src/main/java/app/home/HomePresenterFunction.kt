/*
 * Maps the session token, cast to String, to one of the home tab's requests picked by kind; any
 * kind but 1 and 2 gets the app-info request. The active-orders and app-info requests also take
 * the presenter's composite disposable.
 */
package app.home

import com.app.foodmandu.feature.bottomNav.home.HomePresenter

/** The home tab's requests for the session's token: 1 the layout, 2 the active orders, 3 the app info. */
class HomePresenterFunction(private val presenter: HomePresenter, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(token: Any?): Any? {
        val useCase = presenter.homeUseCase
        return when (kind) {
            1 -> useCase.homeRepository.getHomePageLayout(token as String)
            2 -> useCase.homeRepository.getActiveOrders(token as String, presenter.compositeDisposable)
            else -> useCase.appInfoRepository.getAppInfo(token as String, presenter.compositeDisposable)
        }
    }
}
