/*
 * Copies each frame's animated value from a ValueAnimator into fields of an HCSmoothCheckBox and
 * calls postInvalidate so the box redraws. The type number, which ViewClickDispatcher picks,
 * decides which fields are written.
 */
package app.view.listeners

import android.animation.ValueAnimator
import com.synevik.library.utils.views.HCSmoothCheckBox

class CheckBoxAnimationListener(
    val box: HCSmoothCheckBox,
    val type: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(va: ValueAnimator) {
        when (type) {
            0 -> {
                box.apply {
                    j = va.animatedValue as Float
                    q = HCSmoothCheckBox.a(o, j, HCSmoothCheckBox.w)
                    postInvalidate()
                }
            }

            1 -> {
                box.apply {
                    k = va.animatedValue as Float
                    postInvalidate()
                }
            }

            2 -> {
                box.apply {
                    j = va.animatedValue as Float
                    // Type 2 runs on a 1 to 0 animator, so the argument 1.0f - j climbs from 0 to
                    // 1. For example, at j = 0.25 it passes 0.75.
                    q = HCSmoothCheckBox.a(p, 1.0f - j, o)
                    postInvalidate()
                }
            }

            else -> {
                // Type 1 and every unlisted type behave the same way.
                box.apply {
                    k = va.animatedValue as Float
                    postInvalidate()
                }
            }
        }
    }

}
