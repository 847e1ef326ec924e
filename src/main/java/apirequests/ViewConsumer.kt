package apirequests

import com.app.foodmandu.mvpArch.feature.editShoppingCartDialog.EditShoppingCartDialogView

/** The edit-cart dialog's request result: kind 0 the changed cart, any other kind the error. */
class ViewConsumer(private val view: EditShoppingCartDialogView, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        view.hideProgress()
        if (kind == 0) view.onCartUpdated() else view.showErrorMessage((value as Throwable).message)
        return Unit
    }
}
