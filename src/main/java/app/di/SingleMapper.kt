/*
 * Turns the session token, which must be a String, into the main presenter's app-info request,
 * tied to its composite disposable.
 */
package app.di

import com.app.foodmandu.feature.bottomNav.MainActivityPresenter

/** The main screen's app-info request for the session's token (kind 0). */
class SingleMapper(private val presenter: MainActivityPresenter, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(token: Any?): Any? = presenter.appInfoInteractor.getAppInfo(token as String, presenter.compositeDisposable)
}
