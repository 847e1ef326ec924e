/*
 * Wraps one of a few fixed SQL statements, each bound to one text argument, as a function that a
 * database runner calls with its SQLiteConnection; the query result or the write result comes back
 * as Any?.
 */
package com.synevik.library.repository.storage.database.dao

import androidx.sqlite.SQLiteConnection

/**
 * A DAO query with one String argument, run on the connection it is given. Kinds 0 and 1 read a
 * file by id (FilesDao), 2 the newest message of a chat, 3 deletes a message by its cid.
 */
class StringArgDaoLambda(
    private val arg: String,
    private val kind: Int,
) : (Any?) -> Any? {
    constructor(arg: String, owner: FilesDao_Impl, kind: Int) : this(arg, kind)

    override fun invoke(p1: Any?): Any? {
        val connection = p1 as SQLiteConnection
        // Any kind other than 0, 1 or 2 runs the delete.
        return when (kind) {
            0, 1 -> connection.query("SELECT * FROM DFile WHERE id = ?", { bindText(1, arg) }) { readFiles(it).firstOrNull() }
            2 -> connection.query(
                "SELECT * FROM DMessageOutModel WHERE chatId = ? ORDER BY timeMilliseconds DESC LIMIT 1",
                { bindText(1, arg) }
            ) { readMessages(it).firstOrNull() }
            else -> connection.write("DELETE FROM DMessageOutModel WHERE cid = ?") { bindText(1, arg) }
        }
    }
}
