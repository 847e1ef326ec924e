/*
 * A click listener that dismisses its dialog, whichever view was clicked.
 */
package listeners

import android.app.Dialog
import android.view.View

/** A dialog's close button: the dialog goes. */
class DialogDismissListener(private val dialog: Dialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.dismiss()
}
