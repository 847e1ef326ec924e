/*
 * Handler callback that, for any message and either kind, dismisses the fragment's dialog when one
 * exists and then calls the listener's onFinish when a listener is set; returning false leaves the
 * message unconsumed.
 */
package app.cancel.tip

import android.os.Handler
import android.os.Message
import com.app.foodmandu.mvpArch.feature.cart.cancelTip.CancelTipDialogFragment

class CancelTipDismissHandler(private val target: CancelTipDialogFragment, private val kind: Int) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        when (kind) {
            0 -> {
                target.dialog?.dismiss()
                target.cancelTipListener?.onFinish()
            }
            else -> {
                target.dialog?.dismiss()
                target.cancelTipListener?.onFinish()
            }
        }
        return false
    }
}
