/*
 * An empty-chat placeholder: a greeting between two spacer views that start at height 0. A
 * layout-change listener works out how tall each spacer must be to centre the greeting, and posts
 * the resize through a_2 with this view and 4.
 */
package com.synevik.library.utils.views.placeholder

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.room.a_2
import com.app.foodmandu.R

/** What an empty chat shows: a greeting between two spacers (c.d above, c.h below) that keep it in the middle. */
class HcPlaceholderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    class Views(@JvmField val d: View, @JvmField val h: View)

    @JvmField val c = Views(View(context), View(context))
    private val greeting = TextView(context).apply { setText(R.string.hc_chat_empty); gravity = Gravity.CENTER }

    init {
        orientation = VERTICAL
        addView(c.d, LayoutParams(LayoutParams.MATCH_PARENT, 0))
        addView(greeting)
        addView(c.h, LayoutParams(LayoutParams.MATCH_PARENT, 0))
        addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
            val spacer = maxOf(0, (bottom - top - greeting.height) / 2)
            // A post happens only when the height differs, so the layout that follows the resize
            // doesn't post again.
            if (c.d.layoutParams.height != spacer) post { a_2(this, 4)(spacer) }
        }
    }
}
