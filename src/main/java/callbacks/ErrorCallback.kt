/*
 * A view action for the store search: it shows loading, runs the presenter's Single through
 * ActionDispatcher kind 1 as a flatMap step, and subscribes with the view's callbacks.
 */
package callbacks

import app.callbacks4.ActionDispatcher
import app.storesearch.callbacks.StoreSearchViewCallbacks
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchPresenter
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchView
import com.app.foodmandu.util.extensions.applySchedulers
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.internal.operators.single.SingleFlatMap

/** Kind 19: the store search refreshes the user's carts (ActionDispatcher 1) and shows them. */
class ErrorCallback(private val presenter: StoreSearchPresenter, private val kind: Int) : MvpBasePresenter.ViewAction<StoreSearchView> {
    override fun run(view: StoreSearchView) {
        view.showLoading()
        val request = SingleFlatMap(presenter.createSingle(), errors.ErrorCallback(ActionDispatcher(presenter, 1), kind))
        // When applySchedulers gives null, nothing is subscribed and neither callback will run.
        applySchedulers(request)?.let {
            // Success goes to StoreSearchViewCallbacks kind 8 and failure to kind 9; the
            // subscription joins the presenter's disposables.
            presenter.compositeDisposable.add(it.subscribe(errors.ErrorCallback(StoreSearchViewCallbacks(view, 8), 20), errors.ErrorCallback(StoreSearchViewCallbacks(view, 9), 21)))
        }
    }
}
