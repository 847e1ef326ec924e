/*
 * Toasts the reset outcome: the response's message on kind 0, otherwise the failure's localized
 * message; a null context passes to the toast as is.
 */
package app.rx.adapter

import android.content.Context
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.util.Util

/** The password-reset request's outcome told to the user: kind 0 the server's message, any other its error. */
class ForgotPasswordConsumer(private val context: Context?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        Util.showToast(context, if (kind == 0) (value as GeneralSuccessResponse).message else (value as Throwable).localizedMessage)
        return Unit
    }
}
