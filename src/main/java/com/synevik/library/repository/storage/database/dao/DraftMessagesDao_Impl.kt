/*
 * Stores and reads chat drafts in the DDraftMessage table. Writes go through
 * DraftMessageWriteLambda, which calls insertAdapter or deleteAdapter on this object, so both
 * adapters must stay visible to it. Single-draft reads and the per-chat flow share
 * RoomQueryLambda, keyed by chatId. The full-list flow uses a numbered callback.
 */
package com.synevik.library.repository.storage.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.synevik.library.repository.storage.database.models.chat.draft.DDraftMessage
import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
class DraftMessagesDao_Impl(
    val database: RoomDatabase
) : DraftMessagesDao {
    val insertAdapter = object : EntityInsertAdapter<DDraftMessage>() {
        // On a constraint conflict the old row is replaced instead of the insert failing, so a
        // later insert that collides with an existing row overwrites it.
        override fun createQuery(): String = "INSERT OR REPLACE INTO `DDraftMessage` (`chatId`,`text`,`timestamp`) VALUES (?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: DDraftMessage) {
            val pChatId = entity.chatId.toLong()
            statement.bindLong(1, pChatId)
            val pText = entity.text
            // A null draft text is stored as SQL NULL, which RoomQueryLambda reads back as null.
            if (pText == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, pText)
            }
            val pTimestamp = entity.timestamp
            statement.bindLong(3, pTimestamp)
        }
    }

    val deleteAdapter = object : EntityDeleteOrUpdateAdapter<DDraftMessage>() {
        override fun bind(statement: SQLiteStatement, entity: DDraftMessage) {
            val pChatId = entity.chatId.toLong()
            statement.bindLong(1, pChatId)
        }

        // Only chatId is bound, so the delete removes the row carrying the draft's chatId,
        // whatever its text or timestamp.
        override fun createQuery(): String = "DELETE FROM `DDraftMessage` WHERE `chatId` = ?"
    }

    override suspend fun insertDraftMessage(message: DDraftMessage) {
        // Passed as a write (read-only false) inside a transaction; kind 0 selects the insert
        // path.
        performSuspending(database, false, true, DraftMessageWriteLambda(this, message, 0))
    }

    override suspend fun deleteDraftMessage(message: DDraftMessage) {
        performSuspending(database, false, true, DraftMessageWriteLambda(this, message, 1))
    }

    override fun getDraftMessages(): Flow<List<DDraftMessage>> {
        // createFlow re-runs the callback whenever the DDraftMessage table changes and emits the
        // fresh list.
        return createFlow(database, false, arrayOf("DDraftMessage"), androidx.room.d_2(16)) as Flow<List<DDraftMessage>>
    }

    override fun observeDraftByChatId(chatId: Int): Flow<DDraftMessage?> {
        // Kind 1 with the chatId as argument; emits null while the chat has no draft.
        return createFlow(database, false, arrayOf("DDraftMessage"), RoomQueryLambda(chatId, 1)) as Flow<DDraftMessage?>
    }

    override suspend fun getDraftByChatId(chatId: Int): DDraftMessage? {
        return performSuspending(database, true, false, RoomQueryLambda(chatId, 0)) as DDraftMessage?
    }

    companion object
}
