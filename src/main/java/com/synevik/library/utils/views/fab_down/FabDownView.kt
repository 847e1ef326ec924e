/*
 * A chat's scroll-to-bottom button: a text view showing an arrow that starts gone. setShown and
 * slideIn both hand off to a FabDownAction built with this view and a mode number. slideIn also
 * makes the view visible and animates its translationY from its own height to 0 over 175 ms.
 * FabDownEndListener calls its action with false when an animation ends.
 */
package com.synevik.library.utils.views.fab_down

import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import app.fab.FabDownAction

/** The button that scrolls the chat down to its newest message; it slides in and out. a: -1 while sliding out. */
class FabDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    @JvmField var a = 0

    init {
        text = "↓"
        visibility = GONE
    }

    /** Shows the button (or hides it: it slides down and out). */
    fun setShown(shown: Boolean) = FabDownAction(this, 1).invoke(shown)

    /** Slides the button up into view. */
    fun slideIn() {
        // This returns early only when the button is visible and not sliding out. While a is
        // nonzero the button is still visible but leaving, so the slide-in runs again.
        if (visibility == VISIBLE && a == 0) return
        FabDownAction(this, 0).invoke(true)
        visibility = VISIBLE
        // Starting at height puts the button one full height below its resting place: a 48 px tall
        // button rises 48 px.
        ObjectAnimator.ofFloat(this, "translationY", height.toFloat(), 0f).setDuration(175L).start()
    }

    companion object {
        /** The Compose stability flag of the class (0: stable). */
        @JvmField
        val d = 0
    }
}

/** Ends the slide-out: the action gets false once the animation is over. */
class FabDownEndListener(private val onEnd: (Boolean) -> Unit) : AnimatorListenerAdapter() {
    /**
     * Android also calls onAnimationEnd after a cancel, so a cancelled slide-out passes false as
     * well.
     */
    override fun onAnimationEnd(animation: android.animation.Animator) {
        onEnd(false)
    }
}
