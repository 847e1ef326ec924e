package apirequests

import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.mvpArch.feature.editShoppingCartDialog.EditShoppingCartDialogPresenter
import com.app.foodmandu.mvpArch.feature.editShoppingCartDialog.EditShoppingCartDialogView
import com.app.foodmandu.util.extensions.applySchedulers
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

/** The edit-cart dialog's requests: kind 0 marks the product favourite or not, kind 1 saves the line's quantity and note. */
class PresenterTask(private val presenter: EditShoppingCartDialogPresenter, private val payload: Any?, private val kind: Int) :
    MvpBasePresenter.ViewAction<EditShoppingCartDialogView> {
    override fun run(view: EditShoppingCartDialogView) {
        val repository = presenter.interactor.repository
        val request = presenter.createSingle().flatMap { token ->
            if (kind == 0) repository.makeFoodFavouriteUnFavourite(token, payload as FavouriteItem?, presenter.compositeDisposable)
            else repository.changeCartItem(token, payload as FoodCart?, presenter.compositeDisposable)
        }
        presenter.compositeDisposable.add(applySchedulers(request)!!.subscribe(
            { if (kind == 0) view.hideProgress() else ViewConsumer(view, 0)(it) },
            { ViewConsumer(view, 1)(it) }))
    }
}
