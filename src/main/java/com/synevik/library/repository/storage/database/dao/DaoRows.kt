/*
 * Helpers that run SQL on a raw SQLiteConnection and turn rows into entities, used by the page and
 * write lambdas and by RoomRepository. query prepares a statement, lets the caller bind values by
 * 1-based index, and hands the statement to a reader while it is still open. Each reader resolves
 * its column indexes by name once, then steps through every row.
 */
package com.synevik.library.repository.storage.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.synevik.library.repository.storage.database.models.chat.draft.DDraftMessage
import com.synevik.library.repository.storage.database.models.chat.files.DFile
import com.synevik.library.repository.storage.database.models.chat.messages.DMessageOutModel
import com.synevik.library.repository.storage.database.models.kb.rating.DRatingHistory
import com.synevik.library.repository.storage.database.models.kb.viewers.DViewingHistory

// Row readers for the DAO queries written by hand (the generated _Impl code reads rows the same way).

/** Prepares the SQL, binds its parameters, and reads the result before the statement closes. */
internal fun <T> SQLiteConnection.query(sql: String, bind: SQLiteStatement.() -> Unit = {}, read: (SQLiteStatement) -> T): T =
    prepare(sql).use { statement ->
        statement.bind()
        // The statement closes when use ends, so read must pull all the rows it needs here; this
        // is why every reader below returns a complete list.
        read(statement)
    }

/** Runs a statement that returns no rows. */
internal fun SQLiteConnection.write(sql: String, bind: SQLiteStatement.() -> Unit = {}) {
    // A single step runs an INSERT, UPDATE or DELETE; its boolean result is discarded.
    query(sql, bind) { it.step() }
}

/**
 * Used for the columns created without NOT NULL.
 */
private fun SQLiteStatement.textOrNull(index: Int): String? = if (isNull(index)) null else getText(index)

internal fun readMessages(statement: SQLiteStatement): MutableList<DMessageOutModel> {
    // The columns are looked up by name, so the order of SELECT * doesn't matter, and a missing
    // column throws. The positions in this list must match the DMessageOutModel constructor's
    // argument order.
    val index = listOf(
        "cid", "id", "emailSubject", "contentParts", "type", "from", "time", "files", "department", "article",
        "botAnswer", "timeMilliseconds", "agentId", "chatId", "flagCreateChat", "flagBotAnswer", "isBroadcastChat",
        "isPrivate", "customerId"
    ).map { getColumnIndexOrThrow(statement, it) }
    val result = mutableListOf<DMessageOutModel>()
    // step returns false after the last row, so an empty result gives an empty list.
    while (statement.step()) {
        // INTEGER columns become Int through toInt, the flags become true for any non-zero value,
        // and customerId stays null when its column is NULL.
        result += DMessageOutModel(
            statement.getText(index[0]), statement.getLong(index[1]).toInt(), statement.textOrNull(index[2]),
            statement.getText(index[3]), statement.getText(index[4]), statement.getText(index[5]),
            statement.getText(index[6]), statement.textOrNull(index[7]), statement.textOrNull(index[8]),
            statement.textOrNull(index[9]), statement.textOrNull(index[10]), statement.getLong(index[11]),
            statement.getLong(index[12]).toInt(), statement.getLong(index[13]).toInt(), statement.getLong(index[14]) != 0L,
            statement.getLong(index[15]) != 0L, statement.getLong(index[16]) != 0L, statement.getLong(index[17]) != 0L,
            if (statement.isNull(index[18])) null else statement.getLong(index[18]).toInt()
        )
    }
    return result
}

internal fun readDrafts(statement: SQLiteStatement): MutableList<DDraftMessage> {
    val chatId = getColumnIndexOrThrow(statement, "chatId")
    val text = getColumnIndexOrThrow(statement, "text")
    val timestamp = getColumnIndexOrThrow(statement, "timestamp")
    val result = mutableListOf<DDraftMessage>()
    while (statement.step()) {
        result += DDraftMessage(statement.textOrNull(text), statement.getLong(chatId).toInt(), statement.getLong(timestamp))
    }
    return result
}

internal fun readFiles(statement: SQLiteStatement): MutableList<DFile> {
    // Same pattern as readMessages: indexes are resolved by name, and their positions match
    // DFile's constructor order.
    val index = listOf("id", "uri", "createdAt", "size", "type", "name", "status").map { getColumnIndexOrThrow(statement, it) }
    val result = mutableListOf<DFile>()
    while (statement.step()) {
        // status holds an enum ordinal, so 0 is the first entry. A number past the last entry
        // throws, and reordering the entries would change what stored rows mean.
        result += DFile(
            statement.getText(index[0]), statement.getText(index[1]), statement.getLong(index[2]),
            statement.getLong(index[3]), statement.getText(index[4]), statement.textOrNull(index[5]),
            DFile.Status.entries[statement.getLong(index[6]).toInt()]
        )
    }
    return result
}

internal fun readAgents(statement: SQLiteStatement): MutableList<DAgent> {
    val id = getColumnIndexOrThrow(statement, "id")
    val name = getColumnIndexOrThrow(statement, "name")
    val avatar = getColumnIndexOrThrow(statement, "avatar")
    val result = mutableListOf<DAgent>()
    while (statement.step()) result += DAgent(statement.getLong(id).toInt(), statement.getText(name), statement.textOrNull(avatar))
    return result
}

internal fun readViewingHistory(statement: SQLiteStatement): MutableList<DViewingHistory> {
    val id = getColumnIndexOrThrow(statement, "id")
    val viewCount = getColumnIndexOrThrow(statement, "viewCount")
    val lastViewedAt = getColumnIndexOrThrow(statement, "lastViewedAt")
    val result = mutableListOf<DViewingHistory>()
    while (statement.step()) {
        result += DViewingHistory(statement.getText(id), statement.getLong(viewCount).toInt(), statement.getLong(lastViewedAt))
    }
    return result
}

internal fun readRatingHistory(statement: SQLiteStatement): MutableList<DRatingHistory> {
    val id = getColumnIndexOrThrow(statement, "id")
    val kbId = getColumnIndexOrThrow(statement, "kbId")
    val answer = getColumnIndexOrThrow(statement, "answer")
    val result = mutableListOf<DRatingHistory>()
    while (statement.step()) {
        // answer reads as null when NULL was stored; otherwise a non-zero value is true and 0 is
        // false.
        result += DRatingHistory(
            statement.getLong(id).toInt(), statement.getText(kbId),
            if (statement.isNull(answer)) null else statement.getLong(answer) != 0L
        )
    }
    return result
}
