/*
 * Two input views a bot message can offer, both built in code: a vertical column of answer buttons
 * and a three-column digit keypad. Every tap goes to a dispatcher object made with the owning view
 * and a number. The public listener fields b and q are where a host plugs in.
 */
package com.synevik.library.utils.views.chat_bot_views

import android.content.Context
import android.view.Gravity
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.clicks.ClickDispatcher
import app.view.listeners.ViewClickDispatcher
import com.synevik.library.ui.models.messages.MessageModel

/** The answers a bot offers, one button each; b hears the one picked. */
class AnswerSelectionView(context: Context) : LinearLayout(context) {
    interface Listener {
        fun a(variant: MessageModel.AnswerVariant)
    }

    @JvmField var b: Listener? = null

    init {
        orientation = VERTICAL
    }

    fun setAnswers(answers: List<MessageModel.AnswerVariant>) {
        // Old buttons are dropped first, so calling setAnswers again replaces the answers rather
        // than stacking them; an empty list leaves the view empty.
        removeAllViews()
        answers.forEach { variant ->
            addView(TextView(context).apply {
                text = variant.text
                gravity = Gravity.CENTER
                setPadding(24, 24, 24, 24)
                // The dispatcher is given the variant itself, so the picked answer travels with
                // the click rather than being looked up by position.
                setOnClickListener(ClickDispatcher(this@AnswerSelectionView, variant, 26))
            })
        }
    }
}

/** Digits for a bot that asks for a number: q gets each digit (b) and each deletion (a). */
class NumericKeyboard(context: Context) : GridLayout(context) {
    interface Listener {
        fun a()

        fun b(text: String)
    }

    @JvmField var q: Listener? = null

    init {
        // Eleven text keys plus the delete image make twelve cells, four rows of three: 1-2-3,
        // 4-5-6, 7-8-9, then a blank key, 0 and delete. The empty string keeps a blank cell so 0
        // sits in the middle column, and that blank key gets a click listener like the others.
        columnCount = 3
        (listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0").map { digit ->
            TextView(context).apply { text = digit; gravity = Gravity.CENTER; setPadding(32, 24, 32, 24) }
        } + ImageView(context).apply { setImageResource(android.R.drawable.ic_input_delete); contentDescription = "⌫" }).forEach { key ->
            key.setOnClickListener(ViewClickDispatcher(this, 4))
            addView(key)
        }
    }
}
