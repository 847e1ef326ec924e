/*
 * Stores attachment rows keyed by id, with single and batch inserts that replace on conflict and a
 * status update.
 */
package com.synevik.library.repository.storage.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.synevik.library.repository.storage.database.models.chat.files.DFile

@Dao
interface FilesDao {
    @Query("SELECT * FROM DFile WHERE id = :id")
    suspend fun getFileById(id: String): DFile?

    @Query("SELECT * FROM DFile WHERE id = :id")
    suspend fun observeFileById(id: String): DFile?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFile(file: DFile): Long

    /**
     * The returned row ids follow the order of the given files.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFiles(files: List<DFile>): List<Long>

    @Delete
    suspend fun deleteFile(file: DFile)

    /**
     * The read and the rewrite run in one transaction, so no other write lands between them, and
     * an unknown id does nothing. REPLACE rewrites the whole row with only status changed.
     */
    @Transaction
    suspend fun updateStatus(id: String, status: DFile.Status) {
        val file = getFileById(id) ?: return
        insertFile(file.copy(status = status))
    }
}
