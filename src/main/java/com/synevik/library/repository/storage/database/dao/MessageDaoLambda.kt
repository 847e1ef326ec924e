/*
 * A function object that inserts or replaces one message row on the SQLiteConnection it is invoked
 * with, through MessagesDao_Impl's insert adapter.
 */
package com.synevik.library.repository.storage.database.dao

import androidx.sqlite.SQLiteConnection
import com.synevik.library.repository.storage.database.models.chat.messages.DMessageOutModel

/** Writes one message row (insert or replace): kind 0 returns its row id, 1 returns nothing. */
class MessageDaoLambda(
    private val owner: MessagesDao_Impl,
    private val message: DMessageOutModel,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val connection = p1 as SQLiteConnection
        // Any kind other than 0 inserts without returning the row id.
        return if (kind == 0) {
            owner.insertAdapter.insertAndReturnId(connection, message)
        } else {
            owner.insertAdapter.insert(connection, message)
            Unit
        }
    }
}
