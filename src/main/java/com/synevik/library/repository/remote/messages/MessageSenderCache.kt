/*
 * Tracks in-flight outgoing messages by cid. MessagesSender adds a message before delivering it
 * and removes it when delivery ends, so a resend of the same cid is refused in the meantime.
 */
package com.synevik.library.repository.remote.messages

import com.synevik.library.repository.remote.messages.model.MessageOutModel
import java.util.concurrent.ConcurrentHashMap

/** The messages being sent right now, by cid, so that none is sent twice at once. */
class MessageSenderCache {
    /**
     * putIfAbsent in add makes the check and the insert one atomic step, so two coroutines can't
     * both claim a cid.
     */
    private val sending = ConcurrentHashMap<String, MessageOutModel>()

    /** False when the message is already being sent. */
    fun add(message: MessageOutModel): Boolean = sending.putIfAbsent(message.cid, message) == null

    fun remove(cid: String) {
        sending.remove(cid)
    }

    /** Whether a message that opens a new chat is on its way (the chat has no id yet). */
    fun hasNewChatMessage(): Boolean = sending.values.any { it.flagCreateChat }
}
