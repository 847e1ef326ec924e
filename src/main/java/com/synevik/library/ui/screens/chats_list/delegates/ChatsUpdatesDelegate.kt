/*
 * Holds a single chats list and keeps it in step with the server. start loads page 1 and begins
 * collecting socket events in the given scope, which it does only once. apply then patches the
 * loaded list in place, or calls reload when an event cannot be applied to it.
 */
package com.synevik.library.ui.screens.chats_list.delegates

import com.synevik.library.repository.models.mappers.chat.NMessageToChatInfoMapper
import com.synevik.library.repository.models.mappers.chat.SChatChangedToChatInfoMapper
import com.synevik.library.repository.models.socket.new_api.HcSocketEvent
import com.synevik.library.repository.use_cases.HcChatsPageUseCase
import com.synevik.library.repository.use_cases.HcObserveSocketEventsUseCase
import com.synevik.library.ui.models.chat.ChatData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The customer's chats (null until loaded), shared by the screens: the first page from the server,
 * then each socket event applied. A new message moves its chat to the top; a message for a chat not
 * in the list, or the deletion of a chat's last message, loads the list again.
 */
class ChatsUpdatesDelegate(
    private val events: HcObserveSocketEventsUseCase,
    private val chatsPage: HcChatsPageUseCase,
    private val messageMapper: NMessageToChatInfoMapper,
    private val changeMapper: SChatChangedToChatInfoMapper,
    private val scope: CoroutineScope,
) {
    val chats = MutableStateFlow<List<ChatData>?>(null)
    private var listening: Job? = null

    /** Loads the list and, the first time, starts following the socket. */
    @Synchronized
    fun start() {
        // Synchronized so that two calls at once cannot both launch a collector; later calls only
        // reload.
        if (listening == null) listening = scope.launch { events().collect(::apply) }
        reload()
    }

    fun reload() {
        // Only page 1 is fetched; a failure leaves chats as it was, null if nothing has loaded
        // yet.
        scope.launch { runCatching { chatsPage(1) }.onSuccess { chats.value = it } }
    }

    private fun apply(event: HcSocketEvent) {
        // Events that arrive before the first list has loaded are dropped.
        val list = chats.value ?: return
        when (event) {
            is HcSocketEvent.NewMessage -> {
                // A message for a chat not in the list calls for the server's rows, so the list is
                // loaded again.
                val row = list.firstOrNull { it.id == event.message.chatId } ?: return reload()
                // The updated row goes first and the old one is removed: [A, B, C] with a message
                // for C becomes [C', A, B].
                chats.value = listOf(messageMapper.map(row, event.message)) + (list - row)
            }
            is HcSocketEvent.ChatChanged -> {
                val changed = changeMapper.map(event.chat)
                // A change to a chat not in the list also reloads; a listed chat is replaced where
                // it stands.
                if (list.none { it.id == changed.id }) return reload()
                chats.value = list.map { if (it.id == changed.id) changed else it }
            }
            is HcSocketEvent.Deleted -> if (list.any { it.lastMessageId == event.deleted.b() }) reload()
            is HcSocketEvent.Typing -> Unit
        }
    }
}
