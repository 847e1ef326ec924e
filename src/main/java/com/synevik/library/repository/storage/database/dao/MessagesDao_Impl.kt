/*
 * Stores chat messages in the DMessageOutModel table. One insert adapter maps all nineteen
 * columns, and one delete adapter keys on cid. Int-keyed queries go through RoomQueryLambda,
 * string-keyed ones through StringArgDaoLambda, and the rest through numbered callbacks. The two
 * pop methods run the interface's default bodies in a transaction. saveMessage is the only
 * non-suspending, blocking entry point.
 */
package com.synevik.library.repository.storage.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.synevik.library.repository.storage.database.models.chat.messages.DMessageOutModel

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
class MessagesDao_Impl(
    val database: RoomDatabase
) : MessagesDao {
    val insertAdapter = object : EntityInsertAdapter<DMessageOutModel>() {
        // The order of the column list defines the bind indexes below, from 1 for cid through 19
        // for customerId, so adding a column means updating both.
        override fun createQuery(): String = "INSERT OR REPLACE INTO `DMessageOutModel` (`cid`,`id`,`emailSubject`,`contentParts`,`type`,`from`,`time`,`files`,`department`,`article`,`botAnswer`,`timeMilliseconds`,`agentId`,`chatId`,`flagCreateChat`,`flagBotAnswer`,`isBroadcastChat`,`isPrivate`,`customerId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: DMessageOutModel) {
            statement.bindText(1, entity.cid)
            statement.bindLong(2, entity.id.toLong())
            // Each nullable text field is bound as SQL NULL when absent, and the readers in
            // RoomQueryLambda map that back to null.
            val pEmailSubject = entity.emailSubject
            if (pEmailSubject == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, pEmailSubject)
            }
            statement.bindText(4, entity.contentParts)
            statement.bindText(5, entity.type)
            statement.bindText(6, entity.from)
            statement.bindText(7, entity.time)
            val pFiles = entity.files
            if (pFiles == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, pFiles)
            }
            val pDepartment = entity.department
            if (pDepartment == null) {
                statement.bindNull(9)
            } else {
                statement.bindText(9, pDepartment)
            }
            val pArticle = entity.article
            if (pArticle == null) {
                statement.bindNull(10)
            } else {
                statement.bindText(10, pArticle)
            }
            val pBotAnswer = entity.botAnswer
            if (pBotAnswer == null) {
                statement.bindNull(11)
            } else {
                statement.bindText(11, pBotAnswer)
            }
            statement.bindLong(12, entity.timeMilliseconds)
            statement.bindLong(13, entity.agentId.toLong())
            val pChatId = entity.chatId
            // chatId is stored as an integer, which is what RoomQueryLambda's Int-keyed queries
            // compare against.
            statement.bindLong(14, pChatId.toLong())
            // Booleans are stored as 1 or 0, and readers treat any non-zero value as true.
            statement.bindLong(15, if (entity.flagCreateChat) 1L else 0L)
            statement.bindLong(16, if (entity.flagBotAnswer) 1L else 0L)
            statement.bindLong(17, if (entity.isBroadcastChat) 1L else 0L)
            statement.bindLong(18, if (entity.isPrivate) 1L else 0L)
            // customerId is the only nullable integer column, so it gets its own NULL branch.
            val pCustomerId = entity.customerId
            if (pCustomerId == null) {
                statement.bindNull(19)
            } else {
                statement.bindLong(19, pCustomerId.toLong())
            }
        }
    }

    val deleteAdapter = object : EntityDeleteOrUpdateAdapter<DMessageOutModel>() {
        override fun bind(statement: SQLiteStatement, entity: DMessageOutModel) {
            statement.bindText(1, entity.cid)
        }

        // Deletes match only on cid, so two models sharing a cid count as the same row.
        override fun createQuery(): String = "DELETE FROM `DMessageOutModel` WHERE `cid` = ?"
    }

    override suspend fun getLastMessageByChatId(chatId: String): DMessageOutModel? {
        // Passes the chat id as a String with kind 2, unlike getLastMessageForChat, which binds an
        // Int through RoomQueryLambda.
        return performSuspending(database, true, false, StringArgDaoLambda(chatId, 2)) as DMessageOutModel?
    }

    override suspend fun deleteAllMessages() {
        performSuspending(database, false, true, androidx.room.d_2(19))
    }

    override suspend fun popAllNewChatMessages(): List<DMessageOutModel> {
        // Runs the MessagesDao default body inside one transaction, so its reads and any writes it
        // makes happen together or not at all.
        return performInTransactionSuspending(database) {
            super@MessagesDao_Impl.popAllNewChatMessages()
        }
    }

    override suspend fun popMessageByCid(cid: String): DMessageOutModel? {
        // Same transactional wrapping, for a single message chosen by cid.
        return performInTransactionSuspending(database) {
            super@MessagesDao_Impl.popMessageByCid(cid)
        }
    }

    override suspend fun getAllMessages(): List<DMessageOutModel> {
        return performSuspending(database, true, false, androidx.room.d_2(17)) as List<DMessageOutModel>
    }

    override suspend fun clearSentMessages() {
        performSuspending(database, false, true, androidx.room.d_2(20))
    }

    override suspend fun clearHistory() {
        performSuspending(database, false, true, androidx.room.d_2(21))
    }

    override suspend fun deleteMessageByCid(cid: String) {
        // A write with kind 3, whereas kind 2 above is a read.
        performSuspending(database, false, true, StringArgDaoLambda(cid, 3))
    }

    override suspend fun getLastMessageForChat(chatId: Int): DMessageOutModel? {
        // Newest message of the chat by timeMilliseconds, or null when the chat has none.
        return performSuspending(database, true, false, RoomQueryLambda(chatId, 2)) as DMessageOutModel?
    }

    override suspend fun getMessagesForChat(chatId: Int): List<DMessageOutModel> {
        // All messages of the chat, newest first, or an empty list.
        return performSuspending(database, true, false, RoomQueryLambda(chatId, 3)) as List<DMessageOutModel>
    }

    override suspend fun getOutgoingMessages(): List<DMessageOutModel> {
        return performSuspending(database, true, false, androidx.room.d_2(18)) as List<DMessageOutModel>
    }

    override suspend fun insertMessage(model: DMessageOutModel): Long {
        // Kind 0 runs as a suspending write, and its result is cast to Long.
        return performSuspending(database, false, true, MessageDaoLambda(this, model, 0)) as Long
    }

    override fun saveMessage(data: DMessageOutModel) {
        // performBlocking holds the calling thread until the write finishes; this is the only
        // method here that does so.
        performBlocking(database, false, true, MessageDaoLambda(this, data, 1))
    }

    companion object
}
