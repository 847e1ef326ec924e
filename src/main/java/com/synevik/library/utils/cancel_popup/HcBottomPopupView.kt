package com.synevik.library.utils.cancel_popup

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.TextView
import com.synevik.library.utils.extensions.ViewKt
import com.synevik.library.utils.extensions.b

/** A note over the bottom of the chat that goes away by itself after a while (b), or when tapped. */
class HcBottomPopupView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    @JvmField val a = Handler(Looper.getMainLooper())

    // What androidx.compose.material.ripple.a_2(this, 15) does, until that runnable is in the build.
    @JvmField val b = Runnable {
        b(100L)
        a.removeCallbacksAndMessages(null)
    }

    init {
        visibility = GONE
        // What app.clicks.MultiClickListener(this, 22) does, until that listener is in the build.
        setOnClickListener {
            ViewKt.b(this, 100L)
            a.removeCallbacksAndMessages(null)
            a.removeCallbacks(b)
        }
    }

    fun show(message: CharSequence) {
        text = message
        ViewKt.h(this, 200L)
        a.removeCallbacks(b)
        a.postDelayed(b, SHOWN_MS)
    }

    private companion object {
        const val SHOWN_MS = 3000L
    }
}
