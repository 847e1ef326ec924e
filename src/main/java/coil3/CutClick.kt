/*
 * A click callback that, for kind 2, lets the events cutter decide whether to run onClick; any
 * other kind does nothing.
 */
package coil3

import com.app.foodmandu.util.MultipleEventsCutter

/** A click lambda; kind 2 passes the click through the events cutter. */
class CutClick(private val eventsCutter: MultipleEventsCutter, private val onClick: () -> Unit, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> eventsCutter.processEvent(onClick)
        }
    }
}
