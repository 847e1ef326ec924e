/*
 * Rows are keyed by cid, so an insert replaces any earlier copy of the same message. The pop
 * methods read and delete inside one transaction, so a row is handed out only once.
 */
package com.synevik.library.repository.storage.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.synevik.library.repository.storage.database.models.chat.messages.DMessageOutModel

/** The outbox (rows with id 0, not yet on the server) and the cache of sent and received messages. */
@Dao
interface MessagesDao {
    @Query("SELECT * FROM DMessageOutModel WHERE chatId = :chatId ORDER BY timeMilliseconds DESC LIMIT 1")
    suspend fun getLastMessageByChatId(chatId: String): DMessageOutModel?

    @Query("DELETE FROM DMessageOutModel")
    suspend fun deleteAllMessages()

    /** Takes the unsent messages written before their chat existed out of the outbox. */
    @Transaction
    suspend fun popAllNewChatMessages(): List<DMessageOutModel> {
        // Outbox rows come oldest first, so the returned list keeps that order; each one is
        // deleted by cid before the transaction ends.
        val messages = getOutgoingMessages().filter { it.flagCreateChat }
        messages.forEach { deleteMessageByCid(it.cid) }
        return messages
    }

    @Transaction
    suspend fun popMessageByCid(cid: String): DMessageOutModel? {
        // Searches every row in memory rather than by query, and returns null when no row has the
        // cid.
        val message = getAllMessages().firstOrNull { it.cid == cid }
        if (message != null) deleteMessageByCid(cid)
        return message
    }

    @Query("SELECT * FROM DMessageOutModel ORDER BY timeMilliseconds")
    suspend fun getAllMessages(): List<DMessageOutModel>

    /**
     * `from` is quoted because it is an SQL keyword; outbox rows and messages not from the
     * customer stay.
     */
    @Query("DELETE FROM DMessageOutModel WHERE id != 0 AND `from` = 'customer'")
    suspend fun clearSentMessages()

    /**
     * Leaves only the outbox rows.
     */
    @Query("DELETE FROM DMessageOutModel WHERE id != 0")
    suspend fun clearHistory()

    @Query("DELETE FROM DMessageOutModel WHERE cid = :cid")
    suspend fun deleteMessageByCid(cid: String)

    @Query("SELECT * FROM DMessageOutModel WHERE chatId = :chatId ORDER BY timeMilliseconds DESC LIMIT 1")
    suspend fun getLastMessageForChat(chatId: Int): DMessageOutModel?

    @Query("SELECT * FROM DMessageOutModel WHERE chatId = :chatId ORDER BY timeMilliseconds DESC")
    suspend fun getMessagesForChat(chatId: Int): List<DMessageOutModel>

    @Query("SELECT * FROM DMessageOutModel WHERE id = 0 ORDER BY timeMilliseconds")
    suspend fun getOutgoingMessages(): List<DMessageOutModel>

    /**
     * REPLACE on cid: saving a message again overwrites its row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMessage(model: DMessageOutModel): Long

    /**
     * Not suspend, so it blocks its caller; SendMessageChain reaches it on Dispatchers.IO through
     * MessagesSender.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveMessage(data: DMessageOutModel)
}
