/*
 * Shows a message above the bottom of the chat and schedules b on the main looper to run three
 * seconds later; a tap goes to MultiClickListener.
 */
package com.synevik.library.utils.cancel_popup

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.TextView
import androidx.compose.material.ripple.a_2
import app.clicks.MultiClickListener
import com.synevik.library.utils.extensions.ViewKt

/** A note over the bottom of the chat that goes away by itself after a while (b), or when tapped. */
class HcBottomPopupView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    @JvmField val a = Handler(Looper.getMainLooper())

    @JvmField val b: Runnable = a_2(this, 15)

    init {
        // Starting gone makes the first fadeIn begin from alpha 0.
        visibility = GONE
        setOnClickListener(MultiClickListener(this, 22))
    }

    fun show(message: CharSequence) {
        text = message
        ViewKt.fadeIn(this, 200L)
        // Removing the pending run first means a new message restarts the three-second countdown,
        // instead of the old run cutting the new message short.
        a.removeCallbacks(b)
        a.postDelayed(b, SHOWN_MS)
    }

    private companion object {
        const val SHOWN_MS = 3000L
    }
}
