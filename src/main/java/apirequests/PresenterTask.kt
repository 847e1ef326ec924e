package apirequests

import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.mvpArch.feature.editShoppingCartDialog.EditShoppingCartDialogPresenter
import com.app.foodmandu.mvpArch.feature.editShoppingCartDialog.EditShoppingCartDialogView
import com.app.foodmandu.util.extensions.applySchedulers
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.mvpArch.feature.signUp.SignUpPresenter
import com.app.foodmandu.mvpArch.feature.signUp.SignUpView

/**
 * A screen's request, chosen by kind: 0 marks the edit-cart dialog's product favourite or not, 1 saves
 * its line's quantity and note; 26 signs the user up with the form's [payload] (a Signup).
 */
class PresenterTask(private val owner: Any, private val payload: Any?, private val kind: Int) : MvpBasePresenter.ViewAction<MvpView> {
    override fun run(mvpView: MvpView) {
        if (kind == 26) return signUp(owner as SignUpPresenter, mvpView as SignUpView)
        val presenter = owner as EditShoppingCartDialogPresenter
        val view = mvpView as EditShoppingCartDialogView
        val repository = presenter.interactor.repository
        val request = presenter.createSingle().flatMap { token ->
            if (kind == 0) repository.makeFoodFavouriteUnFavourite(token, payload as FavouriteItem?, presenter.compositeDisposable)
            else repository.changeCartItem(token, payload as FoodCart?, presenter.compositeDisposable)
        }
        presenter.compositeDisposable.add(applySchedulers(request)!!.subscribe(
            { if (kind == 0) view.hideProgress() else ViewConsumer(view, 0)(it) },
            { ViewConsumer(view, 1)(it) }))
    }

    private fun signUp(presenter: SignUpPresenter, view: SignUpView) {
        view.showProgress()
        val request = presenter.createSingle().flatMap { token ->
            presenter.interactor.signUpRepository.apiRequest<GeneralSuccessResponse>(token, payload, presenter.compositeDisposable, 27)
        }
        presenter.compositeDisposable.add(applySchedulers(request)!!.subscribe(
            { view.hideProgress(); view.onSignUpSuccess(it) }, { view.showErrorMessage(it.message) }))
    }
}
