/*
 * Runs one draft write on the connection Room hands it, using the owning DAO's adapters, and
 * returns Unit so it fits the untyped callback slot.
 */
package com.synevik.library.repository.storage.database.dao

import androidx.sqlite.SQLiteConnection
import com.synevik.library.repository.storage.database.models.chat.draft.DDraftMessage

class DraftMessageWriteLambda(
    private val owner: DraftMessagesDao_Impl,
    private val draft: DDraftMessage,
    private val writeKind: Int,
) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any {
        val sqliteConnection = connection as SQLiteConnection
        // Kind 0 inserts, and every other value deletes.
        if (writeKind == 0) {
            owner.insertAdapter.insert(sqliteConnection, draft)
        } else {
            owner.deleteAdapter.handle(sqliteConnection, draft)
        }
        return Unit
    }
}
