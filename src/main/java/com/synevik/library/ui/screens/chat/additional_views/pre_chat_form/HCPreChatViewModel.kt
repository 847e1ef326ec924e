/*
 * Builds the form rows once, from the configured fields, when the view model is created. The
 * screen edits each row's value in place and then calls submit, which validates the rows and sends
 * them, moving state to INVALID, or to SENDING and then DONE or FAILED.
 */
package com.synevik.library.ui.screens.chat.additional_views.pre_chat_form

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.synevik.library.repository.use_cases.HcPreChatDataUseCase
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.models.PreChatItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The form asked before a chat starts: the organization's fields, checked (required ones filled,
 * e-mail addresses well formed, consent given) and sent. state: what the form is doing.
 */
class HCPreChatViewModel(private val preChat: HcPreChatDataUseCase) : ViewModel() {
    enum class State { EDITING, INVALID, SENDING, FAILED, DONE }

    val state = MutableStateFlow(State.EDITING)
    /**
     * Places start at 1 because the screen puts its title row at 0. An unknown type string falls
     * back to TEXT, and a GDPR field is always required, even when the server marks it optional.
     */
    val items: List<PreChatItem> = preChat.fields().mapIndexed { i, field ->
        val type = runCatching { PreChatItem.Type.valueOf(field.type.uppercase()) }.getOrDefault(PreChatItem.Type.TEXT)
        PreChatItem(i + 1, type, field.name, field.label, field.required || type == PreChatItem.Type.GDPR)
    }

    /** Whether there is a form to fill in. */
    val needed get() = items.isNotEmpty()

    fun submit() {
        // Consent counts only as the exact string "true". An e-mail address is checked only when
        // it is not blank, so an optional field left empty passes.
        val invalid = items.any {
            (it.required && it.value.isBlank()) || (it.type == PreChatItem.Type.GDPR && it.value != "true") ||
                (it.type == PreChatItem.Type.EMAIL && it.value.isNotBlank() && !Patterns.EMAIL_ADDRESS.matcher(it.value).matches())
        }
        if (invalid) {
            state.value = State.INVALID
            return
        }
        state.value = State.SENDING
        viewModelScope.launch {
            // Values are trimmed and keyed by field name, so a duplicate name keeps its last
            // value. Any exception from the call gives FAILED.
            state.value = if (runCatching { preChat(items.associate { it.name to it.value.trim() }) }.isSuccess) State.DONE else State.FAILED
        }
    }
}
