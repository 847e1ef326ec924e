/*
 * Holds at most one child under the chat: the answer list when the message has answers, else the
 * numeric keyboard when it is numeric, else nothing. show records that choice in o and swaps the
 * child. Picking an answer passes its index to ActionDispatcher and then clears the container.
 */
package com.synevik.library.utils.views.additional_chat_container

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.callbacks4.ActionDispatcher
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.utils.views.chat_bot_views.AnswerSelectionView
import com.synevik.library.utils.views.chat_bot_views.NumericKeyboard

/**
 * The space under the chat for what the bot's last message asks: its answers or a numeric
 * keyboard. o: what is shown; n hears the answer picked (by its index).
 */
class AdditionalChatContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    enum class State { NONE, ANSWERS, KEYBOARD }

    interface Listener {
        fun c(index: Int)
    }

    @JvmField var o = State.NONE
    @JvmField var n: Listener? = null
    /**
     * Public, and the same instance is added on every keyboard show.
     */
    val keyboard = NumericKeyboard(context)
    private val answers = AnswerSelectionView(context)

    init {
        answers.b = object : AnswerSelectionView.Listener {
            override fun a(variant: MessageModel.AnswerVariant) {
                ActionDispatcher(this@AdditionalChatContainer, 8)(variant.index)
                show(null)
            }
        }
    }

    /** Shows what the message asks for (nothing for null or an ordinary message). */
    fun show(message: MessageModel?) {
        o = when {
            message == null -> State.NONE
            // Answers are checked first, so a numeric message that also has answers shows the
            // answers.
            message.answers.isNotEmpty() -> State.ANSWERS
            message.numeric -> State.KEYBOARD
            else -> State.NONE
        }
        // Clearing first keeps a single child when the state changes, including a change back to
        // NONE.
        removeAllViews()
        // The !! holds because ANSWERS is chosen only for a non-null message.
        if (o == State.ANSWERS) addView(answers.apply { setAnswers(message!!.answers) })
        if (o == State.KEYBOARD) addView(keyboard)
    }
}
