/*
 * Acts as one untyped callback for several unrelated jobs, chosen by queryKind. Kinds 0 to 3 run
 * chat queries on the SQLiteConnection that Room passes in, kind 4 tests a CategoryDetailBlock,
 * and any other kind forwards queryArg and a theme builder to HCTheme.Builder. Each query prepares
 * a statement, binds queryArg as the chat id and resolves column positions by name. It then copies
 * rows into model objects and closes the statement in a finally block. The DAOs in this package
 * create an instance with a chat id and a kind and hand it to performSuspending or createFlow.
 */
package com.synevik.library.repository.storage.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.synevik.library.core.options.theme.HCAvatarTheme
import com.synevik.library.core.options.theme.HCMessageAreaTheme
import com.synevik.library.core.options.theme.HCSystemAlertsTheme
import com.synevik.library.core.options.theme.HCTheme
import com.synevik.library.core.options.theme.HCToolbarAreaTheme
import com.synevik.library.repository.storage.database.models.chat.draft.DDraftMessage
import com.synevik.library.repository.storage.database.models.chat.messages.DMessageOutModel
import com.synevik.library.ui.models.knowledge_base.CategoryDetailBlock

/**
 * queryArg is the chat id for kinds 0 to 3 and the category id for kind 4, and for other kinds it
 * is passed to the theme builder calls. queryKind picks the branch in invoke, and any value
 * outside 0 to 7 falls to the system alerts branch. Both values are immutable, so one instance can
 * be invoked again and again, as createFlow does on each table change.
 */
class RoomQueryLambda(
    private val queryArg: Int,
    private val queryKind: Int,
) : (Any?) -> Any? {

    /**
     * p1 must match the kind: a SQLiteConnection for 0 to 3, a CategoryDetailBlock for 4, the
     * named builder for 5 to 7, and HCSystemAlertsTheme.Builder otherwise; a mismatch throws
     * ClassCastException. For example, RoomQueryLambda(42, 3) invoked with a connection returns
     * every message of chat 42.
     */
    override fun invoke(p1: Any?): Any? = when (queryKind) {
        0 -> getDraftByChatId(p1)
        1 -> observeDraftByChatId(p1)
        2 -> getLastMessageForChat(p1)
        3 -> getMessagesForChat(p1)
        4 -> matchesCategoryId(p1)
        5 -> HCTheme.Builder.configureAvatarTheme(queryArg, p1 as HCAvatarTheme.Builder)
        6 -> HCTheme.Builder.configureMessageAreaTheme(queryArg, p1 as HCMessageAreaTheme.Builder)
        7 -> HCTheme.Builder.configureToolbarAreaTheme(queryArg, p1 as HCToolbarAreaTheme.Builder)
        else -> HCTheme.Builder.configureSystemAlertsTheme(queryArg, p1 as HCSystemAlertsTheme.Builder)
    }

    /**
     * Returns the single draft for queryArg's chat, or null when the chat has none.
     */
    private fun getDraftByChatId(p1: Any?): DDraftMessage? {
        val connection = p1 as SQLiteConnection
        // LIMIT 1 stops after the first match, so only one row is mapped even if several match.
        val statement = connection.prepare("SELECT * FROM DDraftMessage WHERE chatId = ? LIMIT 1")
        try {
            // Index 1 binds the only placeholder, and the Int chat id is widened to Long for
            // SQLite.
            statement.bindLong(1, queryArg.toLong())
            // Positions are looked up by name because SELECT * fixes no column order; a missing
            // column throws before any row is read.
            val chatIdIndex = getColumnIndexOrThrow(statement, "chatId")
            val textIndex = getColumnIndexOrThrow(statement, "text")
            val timestampIndex = getColumnIndexOrThrow(statement, "timestamp")
            // step() returns false on an empty result, which gives null rather than an exception.
            val result: DDraftMessage?
            if (statement.step()) {
                val _tmpChatId: Int
                // The value is stored as an integer and narrowed back to Int, so a stored value
                // beyond Int range would wrap.
                _tmpChatId = statement.getLong(chatIdIndex).toInt()
                // The text column may be NULL, so it is checked before getText.
                val _tmpText: String?
                if (statement.isNull(textIndex)) {
                    _tmpText = null
                } else {
                    _tmpText = statement.getText(textIndex)
                }
                val _tmpTimestamp: Long
                _tmpTimestamp = statement.getLong(timestampIndex)
                // The constructor order is text, chatId, timestamp, which is not the column order;
                // keep it aligned with DDraftMessage.
                result = DDraftMessage(_tmpText, _tmpChatId, _tmpTimestamp)
            } else {
                result = null
            }
            return result
        } finally {
            // Closing in finally releases the statement even when binding, lookup or mapping
            // throws.
            statement.close()
        }
    }

    /**
     * Same query and mapping as getDraftByChatId. DraftMessagesDao_Impl runs this kind inside
     * createFlow, so it re-runs on each DDraftMessage change and emits null once the draft is
     * removed.
     */
    private fun observeDraftByChatId(p1: Any?): DDraftMessage? {
        val connection = p1 as SQLiteConnection
        val statement = connection.prepare("SELECT * FROM DDraftMessage WHERE chatId = ? LIMIT 1")
        try {
            statement.bindLong(1, queryArg.toLong())
            val chatIdIndex = getColumnIndexOrThrow(statement, "chatId")
            val textIndex = getColumnIndexOrThrow(statement, "text")
            val timestampIndex = getColumnIndexOrThrow(statement, "timestamp")
            val result: DDraftMessage?
            if (statement.step()) {
                val _tmpChatId: Int
                _tmpChatId = statement.getLong(chatIdIndex).toInt()
                val _tmpText: String?
                if (statement.isNull(textIndex)) {
                    _tmpText = null
                } else {
                    _tmpText = statement.getText(textIndex)
                }
                val _tmpTimestamp: Long
                _tmpTimestamp = statement.getLong(timestampIndex)
                result = DDraftMessage(_tmpText, _tmpChatId, _tmpTimestamp)
            } else {
                result = null
            }
            return result
        } finally {
            statement.close()
        }
    }

    /**
     * Returns the newest message of the chat by timeMilliseconds; with rows at 1000, 3000 and 2000
     * it maps the 3000 row. When two rows tie on the newest time, SQL leaves it undefined which
     * one comes first.
     */
    private fun getLastMessageForChat(p1: Any?): DMessageOutModel? {
        val connection = p1 as SQLiteConnection
        val statement = connection.prepare("SELECT * FROM DMessageOutModel WHERE chatId = ? ORDER BY timeMilliseconds DESC LIMIT 1")
        try {
            statement.bindLong(1, queryArg.toLong())
            // All nineteen column positions are resolved once per call, before stepping.
            val cidIndex = getColumnIndexOrThrow(statement, "cid")
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val emailSubjectIndex = getColumnIndexOrThrow(statement, "emailSubject")
            val contentPartsIndex = getColumnIndexOrThrow(statement, "contentParts")
            val typeIndex = getColumnIndexOrThrow(statement, "type")
            val fromIndex = getColumnIndexOrThrow(statement, "from")
            val timeIndex = getColumnIndexOrThrow(statement, "time")
            val filesIndex = getColumnIndexOrThrow(statement, "files")
            val departmentIndex = getColumnIndexOrThrow(statement, "department")
            val articleIndex = getColumnIndexOrThrow(statement, "article")
            val botAnswerIndex = getColumnIndexOrThrow(statement, "botAnswer")
            val timeMillisecondsIndex = getColumnIndexOrThrow(statement, "timeMilliseconds")
            val agentIdIndex = getColumnIndexOrThrow(statement, "agentId")
            val chatIdIndex = getColumnIndexOrThrow(statement, "chatId")
            val flagCreateChatIndex = getColumnIndexOrThrow(statement, "flagCreateChat")
            val flagBotAnswerIndex = getColumnIndexOrThrow(statement, "flagBotAnswer")
            val isBroadcastChatIndex = getColumnIndexOrThrow(statement, "isBroadcastChat")
            val isPrivateIndex = getColumnIndexOrThrow(statement, "isPrivate")
            val customerIdIndex = getColumnIndexOrThrow(statement, "customerId")
            val result: DMessageOutModel?
            if (statement.step()) {
                val _tmpCid: String
                // Columns that are non-null in the model are read without an isNull check.
                _tmpCid = statement.getText(cidIndex)
                val _tmpId: Int
                _tmpId = statement.getLong(idIndex).toInt()
                // Nullable text columns map SQL NULL to null, and the same pattern repeats for
                // files, department, article and botAnswer.
                val _tmpEmailSubject: String?
                if (statement.isNull(emailSubjectIndex)) {
                    _tmpEmailSubject = null
                } else {
                    _tmpEmailSubject = statement.getText(emailSubjectIndex)
                }
                val _tmpContentParts: String
                _tmpContentParts = statement.getText(contentPartsIndex)
                val _tmpType: String
                _tmpType = statement.getText(typeIndex)
                val _tmpFrom: String
                _tmpFrom = statement.getText(fromIndex)
                val _tmpTime: String
                _tmpTime = statement.getText(timeIndex)
                val _tmpFiles: String?
                if (statement.isNull(filesIndex)) {
                    _tmpFiles = null
                } else {
                    _tmpFiles = statement.getText(filesIndex)
                }
                val _tmpDepartment: String?
                if (statement.isNull(departmentIndex)) {
                    _tmpDepartment = null
                } else {
                    _tmpDepartment = statement.getText(departmentIndex)
                }
                val _tmpArticle: String?
                if (statement.isNull(articleIndex)) {
                    _tmpArticle = null
                } else {
                    _tmpArticle = statement.getText(articleIndex)
                }
                val _tmpBotAnswer: String?
                if (statement.isNull(botAnswerIndex)) {
                    _tmpBotAnswer = null
                } else {
                    _tmpBotAnswer = statement.getText(botAnswerIndex)
                }
                val _tmpTimeMilliseconds: Long
                // The millisecond time keeps its full Long width, unlike the id columns, which are
                // narrowed to Int.
                _tmpTimeMilliseconds = statement.getLong(timeMillisecondsIndex)
                val _tmpAgentId: Int
                _tmpAgentId = statement.getLong(agentIdIndex).toInt()
                val _tmpChatId: Int
                _tmpChatId = statement.getLong(chatIdIndex).toInt()
                // Flags come back as integers; any non-zero value, such as 1 or 2, becomes true,
                // and 0 becomes false.
                val _tmpFlagCreateChat: Boolean
                val _tmp: Int
                _tmp = statement.getLong(flagCreateChatIndex).toInt()
                _tmpFlagCreateChat = _tmp != 0
                val _tmpFlagBotAnswer: Boolean
                val _tmp_1: Int
                _tmp_1 = statement.getLong(flagBotAnswerIndex).toInt()
                _tmpFlagBotAnswer = _tmp_1 != 0
                val _tmpIsBroadcastChat: Boolean
                val _tmp_2: Int
                _tmp_2 = statement.getLong(isBroadcastChatIndex).toInt()
                _tmpIsBroadcastChat = _tmp_2 != 0
                val _tmpIsPrivate: Boolean
                val _tmp_3: Int
                _tmp_3 = statement.getLong(isPrivateIndex).toInt()
                _tmpIsPrivate = _tmp_3 != 0
                // NULL must be checked before getLong, because reading a NULL integer would
                // otherwise give 0 instead of null.
                val _tmpCustomerId: Int?
                if (statement.isNull(customerIdIndex)) {
                    _tmpCustomerId = null
                } else {
                    _tmpCustomerId = statement.getLong(customerIdIndex).toInt()
                }
                // Arguments follow the table's column order, from cid through customerId, matching
                // the insert adapter's bind order.
                result = DMessageOutModel(_tmpCid, _tmpId, _tmpEmailSubject, _tmpContentParts, _tmpType, _tmpFrom, _tmpTime, _tmpFiles, _tmpDepartment, _tmpArticle, _tmpBotAnswer, _tmpTimeMilliseconds, _tmpAgentId, _tmpChatId, _tmpFlagCreateChat, _tmpFlagBotAnswer, _tmpIsBroadcastChat, _tmpIsPrivate, _tmpCustomerId)
            } else {
                result = null
            }
            return result
        } finally {
            statement.close()
        }
    }

    /**
     * Returns every message of the chat, newest first, and an empty list, never null, when the
     * chat has none.
     */
    private fun getMessagesForChat(p1: Any?): List<DMessageOutModel> {
        val connection = p1 as SQLiteConnection
        // Same ordering as getLastMessageForChat but without LIMIT, so the whole chat is loaded at
        // once.
        val statement = connection.prepare("SELECT * FROM DMessageOutModel WHERE chatId = ? ORDER BY timeMilliseconds DESC")
        try {
            statement.bindLong(1, queryArg.toLong())
            val cidIndex = getColumnIndexOrThrow(statement, "cid")
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val emailSubjectIndex = getColumnIndexOrThrow(statement, "emailSubject")
            val contentPartsIndex = getColumnIndexOrThrow(statement, "contentParts")
            val typeIndex = getColumnIndexOrThrow(statement, "type")
            val fromIndex = getColumnIndexOrThrow(statement, "from")
            val timeIndex = getColumnIndexOrThrow(statement, "time")
            val filesIndex = getColumnIndexOrThrow(statement, "files")
            val departmentIndex = getColumnIndexOrThrow(statement, "department")
            val articleIndex = getColumnIndexOrThrow(statement, "article")
            val botAnswerIndex = getColumnIndexOrThrow(statement, "botAnswer")
            val timeMillisecondsIndex = getColumnIndexOrThrow(statement, "timeMilliseconds")
            val agentIdIndex = getColumnIndexOrThrow(statement, "agentId")
            val chatIdIndex = getColumnIndexOrThrow(statement, "chatId")
            val flagCreateChatIndex = getColumnIndexOrThrow(statement, "flagCreateChat")
            val flagBotAnswerIndex = getColumnIndexOrThrow(statement, "flagBotAnswer")
            val isBroadcastChatIndex = getColumnIndexOrThrow(statement, "isBroadcastChat")
            val isPrivateIndex = getColumnIndexOrThrow(statement, "isPrivate")
            val customerIdIndex = getColumnIndexOrThrow(statement, "customerId")
            // A new list is created on each call, so callers never share a returned list.
            val _result: MutableList<DMessageOutModel> = mutableListOf<DMessageOutModel>()
            // Each step() advances one row, and the loop ends when it returns false after the last
            // row.
            while (statement.step()) {
                val _item: DMessageOutModel
                // The per-row mapping mirrors getLastMessageForChat field by field, so a change to
                // one mapping must be made in both.
                val _tmpCid: String
                _tmpCid = statement.getText(cidIndex)
                val _tmpId: Int
                _tmpId = statement.getLong(idIndex).toInt()
                val _tmpEmailSubject: String?
                if (statement.isNull(emailSubjectIndex)) {
                    _tmpEmailSubject = null
                } else {
                    _tmpEmailSubject = statement.getText(emailSubjectIndex)
                }
                val _tmpContentParts: String
                _tmpContentParts = statement.getText(contentPartsIndex)
                val _tmpType: String
                _tmpType = statement.getText(typeIndex)
                val _tmpFrom: String
                _tmpFrom = statement.getText(fromIndex)
                val _tmpTime: String
                _tmpTime = statement.getText(timeIndex)
                val _tmpFiles: String?
                if (statement.isNull(filesIndex)) {
                    _tmpFiles = null
                } else {
                    _tmpFiles = statement.getText(filesIndex)
                }
                val _tmpDepartment: String?
                if (statement.isNull(departmentIndex)) {
                    _tmpDepartment = null
                } else {
                    _tmpDepartment = statement.getText(departmentIndex)
                }
                val _tmpArticle: String?
                if (statement.isNull(articleIndex)) {
                    _tmpArticle = null
                } else {
                    _tmpArticle = statement.getText(articleIndex)
                }
                val _tmpBotAnswer: String?
                if (statement.isNull(botAnswerIndex)) {
                    _tmpBotAnswer = null
                } else {
                    _tmpBotAnswer = statement.getText(botAnswerIndex)
                }
                val _tmpTimeMilliseconds: Long
                _tmpTimeMilliseconds = statement.getLong(timeMillisecondsIndex)
                val _tmpAgentId: Int
                _tmpAgentId = statement.getLong(agentIdIndex).toInt()
                val _tmpChatId: Int
                _tmpChatId = statement.getLong(chatIdIndex).toInt()
                val _tmpFlagCreateChat: Boolean
                val _tmp: Int
                _tmp = statement.getLong(flagCreateChatIndex).toInt()
                _tmpFlagCreateChat = _tmp != 0
                val _tmpFlagBotAnswer: Boolean
                val _tmp_1: Int
                _tmp_1 = statement.getLong(flagBotAnswerIndex).toInt()
                _tmpFlagBotAnswer = _tmp_1 != 0
                val _tmpIsBroadcastChat: Boolean
                val _tmp_2: Int
                _tmp_2 = statement.getLong(isBroadcastChatIndex).toInt()
                _tmpIsBroadcastChat = _tmp_2 != 0
                val _tmpIsPrivate: Boolean
                val _tmp_3: Int
                _tmp_3 = statement.getLong(isPrivateIndex).toInt()
                _tmpIsPrivate = _tmp_3 != 0
                val _tmpCustomerId: Int?
                if (statement.isNull(customerIdIndex)) {
                    _tmpCustomerId = null
                } else {
                    _tmpCustomerId = statement.getLong(customerIdIndex).toInt()
                }
                _item = DMessageOutModel(_tmpCid, _tmpId, _tmpEmailSubject, _tmpContentParts, _tmpType, _tmpFrom, _tmpTime, _tmpFiles, _tmpDepartment, _tmpArticle, _tmpBotAnswer, _tmpTimeMilliseconds, _tmpAgentId, _tmpChatId, _tmpFlagCreateChat, _tmpFlagBotAnswer, _tmpIsBroadcastChat, _tmpIsPrivate, _tmpCustomerId)
                _result.add(_item)
            }
            // Rows are added in query order, so index 0 holds the newest message.
            return _result
        } finally {
            statement.close()
        }
    }

    /**
     * Not a database query: it checks a CategoryDetailBlock against queryArg. The result is true
     * only when categoryId equals queryArg and the block is active, so with queryArg 7 an inactive
     * block with id 7 gives false.
     */
    private fun matchesCategoryId(p1: Any?): Boolean {
        val receiver = p1 as CategoryDetailBlock
        return receiver.categoryId == queryArg && receiver.isActive
    }
}
