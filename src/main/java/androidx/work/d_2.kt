package androidx.work

import apirequests.CartRequestRouter
import apirequests.FunctionAdapter
import app.cart.CartFragmentCallback
import app.cart.rx.OrderHistoryResponseHandler
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentPresenter
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentView
import com.app.foodmandu.mvpArch.feature.repository.OrderHistoryRepository
import com.app.foodmandu.util.extensions.applySchedulers
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.internal.operators.single.SingleFlatMap
import com.app.foodmandu.util.extensions.toSingle
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable

/**
 * The app's request source for a repository that takes the session token and two values. Kind 2
 * asks which restaurant serves a location (first: latitude, second: longitude); kind 3 suggests
 * products of a vendor whose names hold the text (first: vendor id, second: the text); kind 7 bookmarks
 * an order or removes its bookmark (first: order number, second: "Add" or "Remove"); kind 8 lists
 * the voucher vault (first: voucher type, second: status). Kind 10, built with the cart screen's
 * presenter, is that screen's action removing a line (the cart is shown again).
 */
class d_2(
    private val repository: BaseRepository,
    private val token: String,
    private val first: Any?,
    private val second: Any?,
    private val disposables: CompositeDisposable?,
    private val kind: Int
) : SingleOnSubscribe<Any>, MvpBasePresenter.ViewAction<CartFragmentView> {
    private var presenter: CartFragmentPresenter? = null
    private var storeId: Int? = null

    constructor(presenter: CartFragmentPresenter, itemId: Int, storeId: Int?, cartId: Int, productId: Int, kind: Int) :
        this(presenter.storeDetailInteractor.cartRepository, "", itemId, cartId, presenter.compositeDisposable, kind) {
        this.presenter = presenter
        this.storeId = storeId
    }

    override fun run(view: CartFragmentView) {
        val presenter = presenter!!
        view.showLoading()
        val request = SingleFlatMap(presenter.createSingle(), FunctionAdapter(CartRequestRouter(presenter, first, storeId as Any?, second, 9), 0))
        presenter.compositeDisposable.add(applySchedulers(request)!!.subscribe({ CartFragmentCallback(view, 3).invoke(it) }, { CartFragmentCallback(view, 4).invoke(it) }))
    }

    override fun subscribe(emitter: SingleEmitter<Any>) {
        when (kind) {
            2 -> disposables?.add(
                repository.request(repository.api?.getServingRestaurant(token, first as String?, second as String?)?.toSingle())
                    .subscribe({ emitter.onSuccess(it) }, { emitter.tryOnError(it) })
            )
            3 -> answer(emitter, repository.request(repository.api?.getSearchData(token, second as String?, first as Int?, 1, SUGGESTIONS)?.toSingle()))
            7 -> repository.api?.bookmarkOrder(token, first as String?, second as String?)?.toSingle()
                ?.subscribe({ OrderHistoryResponseHandler(emitter, repository as OrderHistoryRepository, 1).invoke(it) }, { emitter.tryOnError(it) })?.let { disposables?.add(it) }
            8 -> answer(emitter, repository.request(repository.api?.getVoucherVaultList(token, first as Int?, null, null,
                (second as Int?)?.let { listOf("ACTIVE", "USED", "EXPIRED")[it - 1] }, null, null)?.toSingle())) // status 1 active, 2 used, 3 expired
        }
    }

    private fun answer(emitter: SingleEmitter<Any>, request: Single<out Any>) {
        val subscription = request.subscribe({ emitter.onSuccess(it) }, { emitter.tryOnError(it) })
        disposables?.add(subscription)
    }

    private companion object {
        const val SUGGESTIONS = 5
    }
}
