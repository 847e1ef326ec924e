package androidx.transition

import android.content.Context
import com.app.foodmandu.feature.shared.base.BaseRepository
import app.repository.EmitterResponseHandler
import app.repository.OrderResponseHandler
import app.cart.rx.SwitchCallback
import com.app.foodmandu.feature.shared.repository.OrderRepository
import com.app.foodmandu.feature.shared.repository.HomeRepository
import com.app.foodmandu.model.CancelOrderRequest
import com.app.foodmandu.model.request.LogAction
import com.app.foodmandu.mvpArch.feature.account.AccountPresenter
import com.app.foodmandu.mvpArch.feature.account.AccountView
import com.app.foodmandu.mvpArch.feature.customLocation.MultiResponseCallback
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch.UniversalSearchPresenter
import com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch.UniversalSearchRequest
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.extensions.toRequestBody
import com.app.foodmandu.util.extensions.toSingle
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable

/**
 * The app's request source for a repository that takes the session token. Kind 25 fetches the
 * signed-in user's profile, kind 15 the delete-account form (token: the Authorization value),
 * 24 the order history's filters; 17 cancels an order ([token] holds the CancelOrderRequest); 16
 * reports a user's action.
 * Kind 4, given the session token, searches the universal search's Stores tab.
 * Kind 19, run on the account view after a logout, lays the account screen out again from the home
 * page layout ([token] holds the activity); a failed request goes to the error callback.
 */
class a_2(
    private val repository: BaseRepository,
    private val kind: Int,
    private val token: Any?,
    private val disposables: CompositeDisposable?
) : SingleOnSubscribe<Any>, (String) -> Unit, MvpBasePresenter.ViewAction<AccountView> {
    private var searchPresenter: UniversalSearchPresenter? = null
    private var accountPresenter: AccountPresenter? = null
    private var onError: (() -> Unit)? = null
    private var page = 1
    private var logAction: LogAction? = null

    constructor(presenter: UniversalSearchPresenter, kind: Int, text: String, page: Int) :
        this(presenter.interactor.repository, kind, text, presenter.compositeDisposable) {
        searchPresenter = presenter
        this.page = page
    }

    /** Kind 4: one page of the stores (vendors of category "2") matching the text, near the address. */
    override fun invoke(sessionToken: String) {
        val presenter = searchPresenter!!
        presenter.onView { view ->
            UniversalSearchRequest(presenter, token as String, page, LocationPreference.latitude, LocationPreference.longitude, null, STORES, null, view as Context)(sessionToken)
        }
    }

    /** Kind 16: reports the user's action with the session's Authorization value [token]. */
    constructor(repository: BaseRepository, kind: Int, token: String, logAction: LogAction?) : this(repository, kind, token as Any?, null as CompositeDisposable?) {
        this.logAction = logAction
    }

    constructor(presenter: AccountPresenter, kind: Int, activity: Any?, onError: () -> Unit) :
        this(HomeRepository(), kind, activity, presenter.compositeDisposable) {
        accountPresenter = presenter
        this.onError = onError
    }

    override fun run(view: AccountView) {
        val presenter = accountPresenter!!
        disposables?.add(
            presenter.createSingle().flatMap { (repository as HomeRepository).getHomePageLayout(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(presenter::onRefreshEnded)
                .subscribe({ MultiResponseCallback(presenter, 18, token, null)(it) }, { onError?.invoke() })
        )
    }

    override fun subscribe(emitter: SingleEmitter<Any>) {
        when (kind) {
            15 -> disposables?.add(
                repository.request(repository.api?.getDeleteAccountForm(token as String)?.toSingle())
                    .subscribe({ emitter.onSuccess(it) }, { emitter.tryOnError(it) })
            )
            16 -> repository.api?.logAction(token as String, logAction!!.toRequestBody())?.toSingle()
                ?.subscribe({ EmitterResponseHandler(emitter, repository as HomeRepository, 0).invoke(it) }, { emitter.tryOnError(it) })
            17 -> repository.api?.cancelOrder(repository.authorization(), token as CancelOrderRequest?)?.toSingle()
                ?.subscribe({ OrderResponseHandler(emitter, repository as OrderRepository, 0).invoke(it) }, { emitter.tryOnError(it) })?.let { disposables?.add(it) }
            24 -> repository.api?.getOrderHistoryFilter(token as String?)?.toSingle()
                ?.subscribe({ SwitchCallback(emitter, repository, 6).invoke(it) }, { emitter.tryOnError(it) })?.let { disposables?.add(it) }
            25 -> disposables?.add(
                repository.request(repository.api?.getUserInfo(token as String)?.toSingle())
                    .subscribe({ emitter.onSuccess(it) }, { emitter.tryOnError(it) })
            )
        }
    }

    private companion object {
        const val STORES = "2"
    }
}
