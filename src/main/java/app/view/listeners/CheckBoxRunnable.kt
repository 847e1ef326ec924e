/*
 * A Runnable posted for the check box; only kind 1 acts, updating the box's state and calling
 * postInvalidate, which asks for a redraw from any thread.
 */
package app.view.listeners

import com.synevik.library.utils.views.HCSmoothCheckBox

/** Posted work of the check box; kind 1 draws the tick once the box has turned. */
class CheckBoxRunnable(private val box: HCSmoothCheckBox, private val kind: Int) : Runnable {
    override fun run() {
        if (kind != 1) return
        box.t = true
        box.i = 1f
        box.postInvalidate()
    }
}
