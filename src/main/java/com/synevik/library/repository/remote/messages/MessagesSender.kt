/*
 * Launches each customer message on the given scope and delivers it through a new
 * SendMessageChain. enqueue decides under a mutex whether a message starts now or waits in the
 * outbox because another new-chat message is already in flight. deliver retries, emits the stored
 * result to sent, and once an opener succeeds re-enqueues the waiting messages with the chat id
 * the server assigned. MessageSenderCache is the shared in-flight state that keeps one delivery
 * per cid.
 */
package com.synevik.library.repository.remote.messages

import com.synevik.library.repository.models.mappers.messages.cache.MessageOutModelFromDbMapper
import com.synevik.library.repository.models.mappers.messages.cache.MessageOutModelToDbMapper
import com.synevik.library.repository.remote.messages.chains.SendMessageChain
import com.synevik.library.repository.remote.messages.model.MessageOutModel
import com.synevik.library.repository.storage.database.RoomRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.UUID

/**
 * Sends the customer's messages, each through a fresh SendMessageChain, retrying a failed one a few
 * times before leaving it in the outbox for the next retry. While a message that opens a new chat
 * is on its way, later ones for the new chat wait in the outbox and follow into the chat it opens.
 */
class MessagesSender(
    private val chains: () -> SendMessageChain,
    private val cache: MessageSenderCache,
    private val room: RoomRepository,
    private val toDb: MessageOutModelToDbMapper,
    private val fromDb: MessageOutModelFromDbMapper,
    private val scope: CoroutineScope,
) {
    /** Every message once the server has it. */
    val sent = MutableSharedFlow<MessageOutModel>(extraBufferCapacity = 16)
    /**
     * Makes the opener check and the cache add one step, so two messages to chat 0 can't both
     * start as openers; the second one is parked in the outbox instead.
     */
    private val newChatLock = Mutex()

    /** Sends a text to the chat (0: a new chat) and returns it as it is queued. */
    fun send(chatId: Int, text: String, customerId: Int?): MessageOutModel {
        val message = MessageOutModel(UUID.randomUUID().toString(), chatId, text, System.currentTimeMillis(), customerId)
        enqueue(message)
        return message
    }

    /** Sends again what stayed in the outbox. */
    fun retryUnsent(messages: List<MessageOutModel>) = messages.forEach(::enqueue)

    private fun enqueue(message: MessageOutModel) {
        scope.launch(Dispatchers.IO) {
            val start = newChatLock.withLock {
                // A parked row keeps id 0 and flagCreateChat, which is exactly what
                // popAllNewChatMessages selects later.
                if (message.flagCreateChat && cache.hasNewChatMessage()) {
                    room.messages.insertMessage(toDb.map(message))
                    false
                } else {
                    // This is false when the cid is already being delivered, for example when
                    // retryUnsent is given a message still in flight, so nothing starts twice.
                    cache.add(message)
                }
            }
            if (start) deliver(message)
        }
    }

    private suspend fun deliver(message: MessageOutModel) {
        var attempt = 0
        while (true) {
            try {
                val done = chains().proceed(message)
                cache.remove(message.cid)
                sent.emit(done)
                // The chain has already rewritten the opener's own row with its server id and the
                // flag cleared, so the pop returns only the messages that waited for it.
                if (message.flagCreateChat) {
                    room.messages.popAllNewChatMessages().forEach {
                        enqueue(fromDb.map(it).copy(chatId = done.chatId, flagCreateChat = false))
                    }
                }
                return
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the scope ends the loop instead of counting as a
                // failed attempt.
                throw e
            } catch (e: Exception) {
                // Three tries in all: it waits 1000 ms after the first failure and 2000 ms after
                // the second, then gives up, leaving whatever the chain wrote to the outbox for
                // retryUnsent.
                if (++attempt >= ATTEMPTS) {
                    cache.remove(message.cid)
                    return
                }
                delay(RETRY_DELAY_MS * attempt)
            }
        }
    }

    private companion object {
        const val ATTEMPTS = 3
        const val RETRY_DELAY_MS = 1000L
    }
}
