/*
 * A function object that runs one file write on the SQLiteConnection it is invoked with, through
 * FilesDao_Impl's adapters.
 */
package com.synevik.library.repository.storage.database.dao

import androidx.sqlite.SQLiteConnection
import com.synevik.library.repository.storage.database.models.chat.files.DFile

/** Writes one file row: kind 0 deletes it, 1 inserts (or replaces) it and returns its row id. */
class FileDaoLambda(
    private val owner: FilesDao_Impl,
    private val file: DFile,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val connection = p1 as SQLiteConnection
        // Any kind other than 0 inserts, not only 1; an argument that isn't an SQLiteConnection
        // fails the cast.
        return if (kind == 0) {
            owner.deleteAdapter.handle(connection, file)
            Unit
        } else {
            owner.insertAdapter.insertAndReturnId(connection, file)
        }
    }
}
