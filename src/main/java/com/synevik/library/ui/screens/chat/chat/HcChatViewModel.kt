/*
 * Connects the chat screen to the messages delegate, the typing warden and the draft and agent use
 * cases. start must run once with the chat id before the screen collects anything. It starts the
 * delegate and two collectors: one follows the chat id, the other the newest sent message.
 */
package com.synevik.library.ui.screens.chat.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.synevik.library.repository.remote.helpers.ReadMessagesHandler
import com.synevik.library.repository.use_cases.HcGetAgentUseCase
import com.synevik.library.repository.use_cases.HcObserveAgentsUseCase
import com.synevik.library.repository.use_cases.HcObserveDraftMessageUseCase
import com.synevik.library.repository.use_cases.HcReadChatUseCase
import com.synevik.library.repository.use_cases.HcSaveDraftMessageUseCase
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.ui.screens.chat.chat_warden.ChatWarden
import com.synevik.library.ui.screens.chat.delegates.MessagesDelegateImpl
import com.synevik.library.ui.screens.chats_list.ChatsThresholdWarden
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The conversation screen: the chat's messages (delegate), who is typing (warden), the agents and
 * their online state, the draft kept per chat, reading what arrives and sending what is written.
 */
class HcChatViewModel(
    val delegate: MessagesDelegateImpl,
    val warden: ChatWarden,
    private val threshold: ChatsThresholdWarden,
    observeAgents: HcObserveAgentsUseCase,
    private val getAgent: HcGetAgentUseCase,
    private val observeDraft: HcObserveDraftMessageUseCase,
    private val saveDraft: HcSaveDraftMessageUseCase,
    readChat: HcReadChatUseCase,
) : ViewModel() {
    val agents: StateFlow<List<HcUserModel>> = observeAgents()
    private val reader = ReadMessagesHandler(readChat, viewModelScope)
    private var started = false

    fun start(chatId: Int) {
        // The view model outlives the fragment's view, so a recreated view calls start again; this
        // guard makes that second call do nothing.
        if (started) return
        started = true
        delegate.start(viewModelScope, chatId)
        // Every chat id emitted is passed to the warden, including the switch from 0 when a new
        // chat gets created.
        viewModelScope.launch { delegate.chatId.collect { warden.watch(viewModelScope, it) } }
        viewModelScope.launch {
            // Marks the chat as read up to the newest message that has a server id. Messages still
            // being sent have id 0 and are skipped.
            delegate.messages.collect { list -> list.firstOrNull { it.a != 0 }?.let { reader.read(it.chatId, it.a) } }
        }
    }

    fun agent(id: Int): HcUserModel? = getAgent(id)

    /**
     * A new chat (id 0) has no draft. Otherwise only the first stored value is taken.
     */
    suspend fun draft(): String? = delegate.chatId.value.takeIf { it != 0 }?.let { observeDraft(it).first() }

    fun keepDraft(text: String) {
        val chatId = delegate.chatId.value
        // Drafts are saved only for chats that already exist; chat 0 keeps none.
        if (chatId != 0) viewModelScope.launch { saveDraft(chatId, text) }
    }

    fun send(text: String) {
        if (text.isBlank()) return
        // Only the very first message of a new chat reports a chat creation to the threshold
        // warden.
        if (delegate.chatId.value == 0 && delegate.messages.value.isEmpty()) threshold.onCreated()
        delegate.send(text.trim())
        // Clears the saved draft once the text is sent.
        keepDraft("")
    }

    /**
     * The warden stops when the view model is cleared.
     */
    override fun onCleared() = warden.stop()
}
