/*
 * Small view helpers: one installs a window insets listener through ViewCompat, the other animates
 * a view's top margin.
 */
package com.app.foodmandu.util.extensions

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.compose.animation.core.a_2
import androidx.core.view.ViewCompat

/** Set the window insets listener on the view**/
fun setWindowInsetsListener(it : View?) {
    // A null view is ignored.
    it?.run {
        ViewCompat.setOnApplyWindowInsetsListener(this, a_2(28))
    }
}

/** Animate view top margin**/
fun View.animateTopMargin(targetMargin: Int, duration: Long) {
     // The view's layout params must support margins, or the cast throws.
     val params = layoutParams as ViewGroup.MarginLayoutParams
     val animator = ValueAnimator.ofInt(params.topMargin, targetMargin)
     animator.addUpdateListener { animation ->
         params.topMargin = animation.animatedValue as Int
         // Reassigning layoutParams makes the view lay out again; for example, going from 0 to 48
         // the margin climbs fast, then slows near 48.
         this.layoutParams = params
     }
     animator.interpolator = DecelerateInterpolator()
     animator.duration = duration
     animator.start()
}
