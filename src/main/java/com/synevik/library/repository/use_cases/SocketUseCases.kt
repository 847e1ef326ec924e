/*
 * Exposes the remote repository's socket connection, event stream and status as use cases. It adds
 * per-chat typing subscriptions, tracked in InMemoryRepository's typingChats set, which each
 * returned typing flow checks on every event.
 */
package com.synevik.library.repository.use_cases

import com.synevik.library.repository.models.socket.new_api.HcSocketEvent
import com.synevik.library.repository.models.socket.new_api.STyping
import com.synevik.library.repository.models.socket.new_api.SocketStatus
import com.synevik.library.repository.remote.HcRemoteRepository
import com.synevik.library.repository.storage.in_memory.InMemoryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

// The socket: connecting, its events and status, typing.

class HcInitSocketRepositoryUseCase(private val remote: HcRemoteRepository) {
    /**
     * Only starts the connection; events and status arrive through the two observe use cases.
     */
    operator fun invoke() = remote.connectSocket()
}

class HcDisconnectSocketUseCase(private val remote: HcRemoteRepository) {
    operator fun invoke() = remote.disconnectSocket()
}

class HcObserveSocketEventsUseCase(private val remote: HcRemoteRepository) {
    operator fun invoke(): SharedFlow<HcSocketEvent> = remote.socketEvents
}

class HcObserveSocketStatusUseCase(private val remote: HcRemoteRepository) {
    operator fun invoke(): StateFlow<SocketStatus> = remote.socketStatus
}

class HcEmitInnerSocketEventUseCase(private val remote: HcRemoteRepository) {
    operator fun invoke(event: HcSocketEvent) = remote.emitInner(event)
}

/** Checks the socket is alive: the server answers "pong". */
class HcPingUseCase(private val remote: HcRemoteRepository) {
    operator fun invoke(): Boolean = remote.ping()
}

/** The agents' typing in the chat, until unsubscribed. */
class HcSubscribeOnTypingEventsUseCase(private val remote: HcRemoteRepository, private val inMemory: InMemoryRepository) {
    operator fun invoke(chatId: Int): Flow<STyping> {
        inMemory.typingChats += chatId
        // The chat is added to the set when the flow is made, not when it is collected. Each
        // Typing event passes only for this chat and only while the chat stays in the set, so
        // after unsubscribe the flow stays open but emits nothing.
        return remote.socketEvents.filterIsInstance<HcSocketEvent.Typing>().map { it.typing }
            .filter { it.chatId == chatId && chatId in inMemory.typingChats }
    }
}

class HcUnsubscribeFromTypingEventsUseCase(private val inMemory: InMemoryRepository) {
    operator fun invoke(chatId: Int) {
        // The set holds each chat only once, so this call silences every typing flow made for that
        // chat.
        inMemory.typingChats -= chatId
    }
}

/** Tells the agent whether the customer is typing in the chat. */
class HcEmitTypingEventsUseCase(private val remote: HcRemoteRepository) {
    operator fun invoke(chatId: Int, typing: Boolean): Boolean = remote.sendTyping(chatId, typing)
}
