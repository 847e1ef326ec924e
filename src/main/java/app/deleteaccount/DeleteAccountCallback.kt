/*
 * Sends the outcome of delete-account requests to the view, using the type fixed at construction
 * to read the argument as an error, a form or a deletion result. Every branch hides progress after
 * updating the view.
 */
package app.deleteaccount

import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.deleteAccount.DeleteAccountFormResponse
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount.DeleteAccountView

class DeleteAccountCallback(private val view: DeleteAccountView, private val type: Int) : (Any?) -> Unit{
    override fun invoke(it: Any?) {
        when(type){
            // Types 0 and 2 behave the same: both show the Throwable's localized message.
            0 ->{
                // If the cast fails, it throws before hideProgress runs, so progress stays
                // visible. The same holds in every branch.
                view.showErrorMessage(((it as Throwable).localizedMessage))
                view.hideProgress()
            }
            1 ->{
                // The form cast is nullable, so a null response is passed to the view rather than
                // throwing.
                view.showDeleteAccountForm(it as DeleteAccountFormResponse?)
                view.hideProgress()
            }
            2 ->{
                view.showErrorMessage(((it as Throwable).localizedMessage))
                view.hideProgress()
            }
            else -> {
                // This cast is non-null, so a null argument throws here.
                view.onAccountDeleted(it as GeneralSuccessResponse)
                view.hideProgress()
            }
        }
    }

}
