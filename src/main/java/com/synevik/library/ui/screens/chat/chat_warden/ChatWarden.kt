/*
 * Tracks one open chat at a time. watch switches chats by first undoing the old one with stop,
 * then marking the new one current and collecting its typing events into agentTyping in the
 * caller's scope. customerTyping forwards the customer's typing only while a non-zero chat is
 * held.
 */
package com.synevik.library.ui.screens.chat.chat_warden

import com.synevik.library.repository.use_cases.HcEmitTypingEventsUseCase
import com.synevik.library.repository.use_cases.HcSetCurrentChatStateUseCase
import com.synevik.library.repository.use_cases.HcSubscribeOnTypingEventsUseCase
import com.synevik.library.repository.use_cases.HcUnsubscribeFromTypingEventsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Watches the open chat for the conversation screen: marks it as the open chat, follows which
 * agent is typing in it (agentTyping: the agent's id, 0: nobody) and tells the agent when the
 * customer types.
 */
class ChatWarden(
    private val setCurrentChat: HcSetCurrentChatStateUseCase,
    private val subscribeTyping: HcSubscribeOnTypingEventsUseCase,
    private val unsubscribeTyping: HcUnsubscribeFromTypingEventsUseCase,
    private val emitTyping: HcEmitTypingEventsUseCase,
) {
    val agentTyping = MutableStateFlow(0)
    private var chatId = 0
    private var typing: Job? = null

    fun watch(scope: CoroutineScope, chatId: Int) {
        // Watching the chat already watched does nothing, so repeated calls keep the single
        // running subscription.
        if (chatId == this.chatId) return
        stop()
        this.chatId = chatId
        setCurrentChat(chatId)
        // Chat 0 has nothing to follow: it is only marked as current, with no subscription. For
        // example, watch(0) after watch(42) unsubscribes 42 and stops there.
        if (chatId == 0) return
        // Each event sets agentTyping to its agent's id while typing is true and back to 0 when it
        // ends; the job ends with the scope or when stop cancels it.
        typing = scope.launch { subscribeTyping(chatId).collect { agentTyping.value = if (it.typing) it.agentId else 0 } }
    }

    fun customerTyping(typing: Boolean) {
        if (chatId != 0) emitTyping(chatId, typing)
    }

    fun stop() {
        typing?.cancel()
        if (chatId != 0) unsubscribeTyping(chatId)
        setCurrentChat(0)
        agentTyping.value = 0
    }
}
