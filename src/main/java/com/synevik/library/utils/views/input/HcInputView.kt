/*
 * The chat's input row: an attach label, an EditText and a send label, all vertically centred.
 * Each child gets a fixed resource id so it can be found by id. A click on the row itself goes to
 * a ViewClickDispatcher built with this view and 16.
 */
package com.synevik.library.utils.views.input

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.view.listeners.ViewClickDispatcher
import com.app.foodmandu.R

/** Where the customer writes: attach, the text (editText) and send. A tap anywhere on it puts the cursor in the text. */
class HcInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    @JvmField val editText = EditText(context).apply { setHint(R.string.hc_input_hint); id = R.id.hc_input_text }
    val attach = TextView(context).apply { text = "📎"; setPadding(24, 24, 24, 24); id = R.id.hc_input_attach }
    val send = TextView(context).apply { setText(R.string.hc_input_send); setPadding(24, 24, 24, 24); id = R.id.hc_input_send }

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(attach)
        // Width 0 with weight 1 lets the text field take all the width the two labels leave.
        addView(editText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(send)
        setOnClickListener(ViewClickDispatcher(this, 16))
    }
}
