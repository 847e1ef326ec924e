/*
 * Keeps the open chat's messages in messages, newest at index 0, merging three sources. loadMore
 * appends pages of older messages at the end. Socket events and the sender's confirmations are
 * folded in through add. start must run first, because it stores the scope that the other methods
 * launch in; calling them before that throws.
 */
package com.synevik.library.ui.screens.chat.delegates

import androidx.room.a_2
import com.synevik.library.repository.models.mappers.MessageMappers
import com.synevik.library.repository.models.socket.new_api.HcSocketEvent
import com.synevik.library.repository.remote.messages.MessagesSender
import com.synevik.library.repository.use_cases.HcCurrentCustomerIdUseCase
import com.synevik.library.repository.use_cases.HcMessagesPageUseCase
import com.synevik.library.repository.use_cases.HcObserveSocketEventsUseCase
import com.synevik.library.ui.models.messages.MessageModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The open chat's messages, newest first: paged in from the server, kept up to date from the socket
 * (new ones added, deleted ones filtered out) and the customer's own shown at once while they are
 * sent. chatId is 0 for a new chat until its first message creates it.
 */
class MessagesDelegateImpl(
    private val page: HcMessagesPageUseCase,
    private val events: HcObserveSocketEventsUseCase,
    private val sender: MessagesSender,
    private val mappers: MessageMappers,
    private val customerId: HcCurrentCustomerIdUseCase,
) {
    val messages = MutableStateFlow<List<MessageModel>>(emptyList())
    val loading = MutableStateFlow(false)
    val chatId = MutableStateFlow(0)
    private var endReached = false
    private lateinit var scope: CoroutineScope

    fun start(scope: CoroutineScope, chatId: Int) {
        this.scope = scope
        this.chatId.value = chatId
        // A chat not created yet has no history, so paging stays off until joined or a confirmed
        // message gives it an id.
        endReached = chatId == 0
        scope.launch { events().collect(::apply) }
        scope.launch {
            // Only confirmations for messages this list already shows, matched by cid, are
            // handled; any other sent message is ignored. The first confirmation of a new chat
            // also gives the chat its id.
            sender.sent.collect { sent ->
                if (messages.value.none { it.cid == sent.cid }) return@collect
                if (this@MessagesDelegateImpl.chatId.value == 0) this@MessagesDelegateImpl.chatId.value = sent.chatId
                add(mappers.fromOutgoing.map(sent))
            }
        }
        loadMore()
    }

    /** The next page of older messages, unless one is on its way or there are no more. */
    fun loadMore() {
        // Stops two pages from loading at once, and stops further requests once a page came back
        // empty.
        if (loading.value || endReached) return
        loading.value = true
        scope.launch {
            // The cursor is the a of the last (oldest) message whose a is non-zero, or null for
            // the first page; a failed call leaves the list and endReached as they were and only
            // clears loading.
            runCatching { page(chatId.value, messages.value.lastOrNull { it.a != 0 }?.a) }.onSuccess { older ->
                endReached = older.isEmpty()
                // Older messages go to the end, skipping any whose a is already in the list.
                messages.value = messages.value + older.filter { old -> messages.value.none { it.a == old.a } }
            }
            loading.value = false
        }
    }

    /** A new chat was opened by a file sent from the picker: this is its id now. */
    fun joined(chatId: Int) {
        // Only a chat still at 0 takes the id; paging is turned back on and the first page
        // requested.
        if (this.chatId.value == 0) {
            this.chatId.value = chatId
            endReached = false
            loadMore()
        }
    }

    /**
     * The message shows at once from what send returns; a customer id of 0 is passed as null.
     */
    fun send(text: String) = add(mappers.fromOutgoing.map(sender.send(chatId.value, text, customerId().takeIf { it != 0 })))

    @Suppress("UNCHECKED_CAST")
    private fun apply(event: HcSocketEvent) {
        when (event) {
            is HcSocketEvent.NewMessage -> if (event.message.chatId == chatId.value) add(mappers.fromServer.map(event.message))
            is HcSocketEvent.Deleted -> messages.value = messages.value.filterNot(a_2(event.deleted, 18) as (MessageModel) -> Boolean)
            else -> Unit
        }
    }

    /** Adds the message, or puts it in place of the one with its id or cid. */
    private fun add(message: MessageModel) {
        val list = messages.value
        // A match by a counts only when the new message's a is non-zero, and a match by cid only
        // when it has a cid, so two messages with a at 0 or a null cid are never taken as the
        // same.
        val same = list.indexOfFirst { (message.a != 0 && it.a == message.a) || (message.cid != null && it.cid == message.cid) }
        // Example: in [x(a=9), y(cid=k)], an incoming message with cid k and a=12 replaces y at
        // index 1 and keeps its place; a message matching nothing goes to index 0.
        messages.value = if (same < 0) listOf(message) + list else list.toMutableList().also { it[same] = message }
    }
}
