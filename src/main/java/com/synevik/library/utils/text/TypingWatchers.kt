/*
 * Two TextWatchers that react only in afterTextChanged: each records when the text changed and
 * posts a delayed runnable on the main looper.
 */
package com.synevik.library.utils.text

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import androidx.compose.material.ripple.a_2

/** Runs b once the text has not changed for a (ms); c: when it last changed. */
class DebounceTypingWatcher(@JvmField val a: Long, @JvmField val b: () -> Unit) : TextWatcher {
    @JvmField var c = 0L
    private val handler = Handler(Looper.getMainLooper())

    override fun afterTextChanged(s: Editable?) {
        c = System.currentTimeMillis()
        // Earlier posts are not removed, so a burst of edits leaves several runnables pending, and
        // c holds the time of the latest edit.
        handler.postDelayed(a_2(this, 8), a)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}

/** Tells a that the customer types (once, as they start) and that they stopped (a second after the last change). */
class ThrottleTypingWatcher(@JvmField val a: Listener) : TextWatcher {
    interface Listener {
        fun a(typing: Boolean)
    }

    @JvmField var c = false
    @JvmField var d = 0L
    private val handler = Handler(Looper.getMainLooper())

    override fun afterTextChanged(s: Editable?) {
        d = System.currentTimeMillis()
        // c stays true until something else clears it, so a burst of edits reports typing only
        // once.
        if (!c) {
            c = true
            a.a(true)
        }
        // Each edit posts another one-second check, and d holds the time of the latest edit.
        handler.postDelayed(a_2(this, 9), 1000L)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
