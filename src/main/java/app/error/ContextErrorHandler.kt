/*
 * Shows a failure's localized message as a toast; the value must be a Throwable, and the handler
 * always returns Unit.
 */
package app.error

import android.content.Context
import com.app.foodmandu.util.Util

/** Shows a failed request's message (kind 1). */
class ContextErrorHandler(private val context: Context, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(error: Any?): Any? {
        Util.showToast(context, (error as Throwable).localizedMessage)
        return Unit
    }
}
