package apirequests

import android.content.Context
import app.callbacks.ActionCallback
import app.callbacks2.CallbackDispatcher
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.mvpArch.feature.customLocation.MultiResponseCallback
import com.app.foodmandu.mvpArch.feature.editShoppingCartDialog.EditShoppingCartDialogPresenter
import com.app.foodmandu.mvpArch.feature.editShoppingCartDialog.EditShoppingCartDialogView
import com.app.foodmandu.mvpArch.feature.notification.generalNotification.GeneralNotificationPresenter
import com.app.foodmandu.mvpArch.feature.notification.offersNotification.OffersNotificationPresenter
import com.app.foodmandu.util.extensions.applySchedulers
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Single
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.mvpArch.feature.signUp.SignUpPresenter
import com.app.foodmandu.mvpArch.feature.signUp.SignUpView

/**
 * A screen's request, chosen by kind: 0 marks the edit-cart dialog's product favourite or not, 1 saves
 * its line's quantity and note; 26 signs the user up with the form's [payload] (a Signup).
 * Kind 25: a notifications tab (All, General or Offers; [payload] its context) fetches the app info and stores it.
 */
class PresenterTask<V : MvpView>(private val presenter: Any, private val payload: Any?, private val kind: Int) :
    MvpBasePresenter.ViewAction<V> {
    override fun run(view: V) {
        if (kind == 25) return syncAppInfo(presenter as BasePresenter<*>, payload as Context, view)
        if (kind == 26) return signUp(presenter as SignUpPresenter, view as SignUpView)
        val presenter = presenter as EditShoppingCartDialogPresenter
        val view = view as EditShoppingCartDialogView
        val repository = presenter.interactor.repository
        val request = presenter.createSingle().flatMap { token ->
            if (kind == 0) repository.makeFoodFavouriteUnFavourite(token, payload as FavouriteItem?, presenter.compositeDisposable)
            else repository.changeCartItem(token, payload as FoodCart?, presenter.compositeDisposable)
        }
        presenter.compositeDisposable.add(applySchedulers(request)!!.subscribe(
            { if (kind == 0) view.hideProgress() else ViewConsumer(view, 0)(it) },
            { ViewConsumer(view, 1)(it) }))
    }

    /** The tab's fetch, store (MultiResponseCallback) and error branches (callbacks2.CallbackDispatcher). */
    private fun syncAppInfo(presenter: BasePresenter<*>, context: Context, view: MvpView) {
        val (fetch, save, fail) = when (presenter) {
            is GeneralNotificationPresenter -> Triple(9, 11, 8)
            is OffersNotificationPresenter -> Triple(15, 14, 14)
            else -> Triple(6, 9, 5)
        }
        val request = presenter.createSingle().flatMap { CallbackDispatcher(presenter, fetch)(it) as Single<*> }
        presenter.compositeDisposable.add(applySchedulers(request)!!.subscribe(
            { MultiResponseCallback(context, save, presenter, view)(it) }, { CallbackDispatcher(view, fail)(it) }))
    }

    private fun signUp(presenter: SignUpPresenter, view: SignUpView) {
        view.showProgress()
        val request = presenter.createSingle().flatMap { ActionCallback(presenter, payload, 5)(it) as Single<*> }
        presenter.compositeDisposable.add(applySchedulers(request)!!.subscribe(
            { view.hideProgress(); view.onSignUpSuccess(it as GeneralSuccessResponse) }, { view.showErrorMessage(it.message) }))
    }
}
