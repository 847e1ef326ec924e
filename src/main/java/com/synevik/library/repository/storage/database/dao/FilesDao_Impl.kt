/*
 * Persists file records in the DFile table. Inserts replace conflicting rows, and deletes match on
 * id alone. FileDaoLambda and DaoEntityLambda are handed this object along with the entities.
 * Every call runs through performSuspending, with an integer kind choosing the work. updateStatus
 * instead wraps the interface's own default logic in one transaction.
 */
package com.synevik.library.repository.storage.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.synevik.library.repository.storage.database.models.chat.files.DFile
import lambdas.DaoEntityLambda

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
class FilesDao_Impl(
    val database: RoomDatabase
) : FilesDao {
    val insertAdapter = object : EntityInsertAdapter<DFile>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `DFile` (`id`,`uri`,`createdAt`,`size`,`type`,`name`,`status`) VALUES (?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: DFile) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.uri)
            statement.bindLong(3, entity.createdAt)
            statement.bindLong(4, entity.size)
            statement.bindText(5, entity.type)
            val pName = entity.name
            if (pName == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, pName)
            }
            // Status is stored as its enum ordinal, so reordering DFile.Status constants would
            // change the meaning of rows already saved; the third constant, for example, is
            // written as 2.
            val pStatus = entity.status.ordinal
            statement.bindLong(7, pStatus.toLong())
        }
    }

    val deleteAdapter = object : EntityDeleteOrUpdateAdapter<DFile>() {
        override fun bind(statement: SQLiteStatement, entity: DFile) {
            statement.bindText(1, entity.id)
        }

        override fun createQuery(): String = "DELETE FROM `DFile` WHERE `id` = ?"
    }

    override suspend fun getFileById(id: String): DFile? {
        return performSuspending(database, true, false, StringArgDaoLambda(id, this, 0)) as DFile?
    }

    override suspend fun observeFileById(id: String): DFile? {
        // Same read path as getFileById but with kind 1; it returns once and does not emit
        // updates.
        return performSuspending(database, true, false, StringArgDaoLambda(id, this, 1)) as DFile?
    }

    override suspend fun insertFile(file: DFile): Long {
        return performSuspending(database, false, true, FileDaoLambda(this, file, 1)) as Long
    }

    override suspend fun insertFiles(files: List<DFile>): List<Long> {
        // Kind 18 handles the whole list inside one transaction, so a failure partway through
        // rolls back everything written in that call.
        return performSuspending(database, false, true, DaoEntityLambda(this, files, 18)) as List<Long>
    }

    override suspend fun deleteFile(file: DFile) {
        performSuspending(database, false, true, FileDaoLambda(this, file, 0))
    }

    override suspend fun updateStatus(id: String, status: DFile.Status) {
        // Runs the FilesDao default body inside one transaction, so every statement it issues
        // commits or rolls back together.
        performInTransactionSuspending(database) {
            super@FilesDao_Impl.updateStatus(id, status)
        }
    }

    companion object
}
