/*
 * The knowledge-base search field, inflated from its binding into this frame. Every text change
 * cancels and re-posts the same runnable on this view. The search wrapped from b_2(this, 8)
 * therefore runs only once typing has stopped for 400 ms.
 */
package com.synevik.library.utils.views.search_view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.room.b_2
import com.synevik.library.databinding.ViewHcKbSearchFieldBinding

/** The knowledge base's search field: tells [onQuery] the query once typing pauses. */
class SearchFieldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val binding = ViewHcKbSearchFieldBinding.inflate(LayoutInflater.from(context), this)
    var onQuery: ((String) -> Unit)? = null

    /**
     * One Runnable instance is kept so that removeCallbacks can find and cancel the pending post.
     */
    private val send = b_2(this, 8).let { search -> Runnable { search() } }

    init {
        binding.hcKbSearchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                removeCallbacks(send)
                // Typing "abc" quickly posts three times but runs once, 400 ms after the c.
                postDelayed(send, DEBOUNCE_MS)
            }
        })
    }

    private companion object {
        const val DEBOUNCE_MS = 400L
    }
}
