/*
 * Sends read marks from the given scope, skipping ids already in c and those at or below the last
 * successful mark.
 */
package com.synevik.library.repository.remote.helpers

import app.callbacks4.ActionDispatcher
import com.synevik.library.repository.use_cases.HcReadChatUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Marks the chat read up to the messages the customer has seen; c: the ids being marked now. */
class ReadMessagesHandler(private val readChat: HcReadChatUseCase, private val scope: CoroutineScope) {
    @JvmField val c: MutableSet<Int> = mutableSetOf()
    private var lastRead = 0

    fun read(chatId: Int, messageId: Int) {
        // Skips chat 0, ids at or below lastRead and ids already in c; the add both checks for and
        // records the id.
        if (chatId == 0 || messageId <= lastRead || !c.add(messageId)) return
        scope.launch {
            // lastRead only grows, and only after a successful call: with marks for 12 and 11 in
            // flight and 12 succeeding first, lastRead stays 12.
            runCatching { readChat(chatId, messageId) }.onSuccess { lastRead = maxOf(lastRead, messageId) }
            // Runs whether the call succeeded or failed.
            ActionDispatcher(this@ReadMessagesHandler, 15)(messageId)
        }
    }
}
