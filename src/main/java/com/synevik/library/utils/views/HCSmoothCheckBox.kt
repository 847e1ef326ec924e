/*
 * Draws a round check box: an outer circle in the checked or unchecked colour, an inner circle in
 * q scaled by j, and a tick whose length follows i. The companion's a blends two ARGB colours
 * channel by channel.
 */
package com.synevik.library.utils.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.view.listeners.ViewClickDispatcher
import com.synevik.library.core.options.theme.HCTheme

/**
 * A round check box whose colour and size animate as it turns: s checked, m the animation's length,
 * j the inner circle's scale, k the whole box's scale, q the colour now, o the checked colour, p the
 * unchecked one, t whether the tick is drawn, i how much of it.
 */
class HCSmoothCheckBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    @JvmField var s = false
    @JvmField var m = 300
    @JvmField var j = 1f
    @JvmField var k = 1f
    @JvmField var o = HCTheme.DEFAULT_MAIN_COLOR
    @JvmField var p = Color.LTGRAY
    @JvmField var q = w
    @JvmField var t = false
    @JvmField var i = 0f
    var onChecked: ((Boolean) -> Unit)? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        minimumWidth = 56
        minimumHeight = 56
        setOnClickListener(ViewClickDispatcher(this, 0))
    }

    fun toggle() {
        s = !s
        onChecked?.invoke(s)
    }

    override fun onDraw(canvas: Canvas) {
        // The radius is half the shorter side times k: a 56 by 56 box with k at 1 gives 28.
        val r = minOf(width, height) / 2f * k
        paint.color = if (s) o else p
        canvas.drawCircle(width / 2f, height / 2f, r, paint)
        paint.color = q
        // Four pixels inside the outer circle, so at j 1 a ring of the outer colour shows.
        canvas.drawCircle(width / 2f, height / 2f, (r - 4) * j, paint)
        if (t) {
            paint.color = Color.WHITE
            paint.strokeWidth = 6f
            // The tick starts 30% across and halfway down and grows with i; at i 1 on a 56-pixel
            // box it ends at (25.2, 36.4).
            canvas.drawLine(width * 0.3f, height * 0.5f, width * (0.3f + 0.15f * i), height * (0.5f + 0.15f * i), paint)
        }
    }

    companion object {
        /** The inside of an unchecked box. */
        @JvmField
        val w = Color.WHITE

        /** The colour the fraction of the way from one colour to the other. */
        @JvmStatic
        fun a(from: Int, fraction: Float, to: Int): Int {
            // Each channel moves fraction of the way from from to to: black to white at 0.5 gives
            // 127 for each colour channel and 255 for alpha, so 0xFF7F7F7F.
            fun mix(shift: Int) = (((from shr shift) and 0xFF) + (((to shr shift) and 0xFF) - ((from shr shift) and 0xFF)) * fraction).toInt() shl shift
            return mix(24) or mix(16) or mix(8) or mix(0)
        }
    }
}
