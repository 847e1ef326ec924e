/*
 * Reads pages of knowledge-base view and rating history and writes single entries.
 */
package com.synevik.library.repository.storage.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.synevik.library.repository.storage.database.models.kb.rating.DRatingHistory
import com.synevik.library.repository.storage.database.models.kb.viewers.DViewingHistory

/** Knowledge-base history; searchKey is a LIKE pattern over the article id (ratings: the kb id). */
@Dao
interface KbDao {
    /**
     * from is an offset: from = 20 with limit = 10 returns rows 21 to 30 in most-viewed order.
     */
    @Query("SELECT * FROM DViewingHistory WHERE id LIKE :searchKey ORDER BY viewCount DESC LIMIT :limit OFFSET :from")
    suspend fun getViewsPage(from: Int, limit: Int, searchKey: String): List<DViewingHistory>

    /**
     * Highest id first, paged by the same from and limit.
     */
    @Query("SELECT * FROM DRatingHistory WHERE kbId LIKE :searchKey ORDER BY id DESC LIMIT :limit OFFSET :from")
    suspend fun getRatingsPage(from: Int, limit: Int, searchKey: String): List<DRatingHistory>

    /**
     * With ABORT, a second view entry with an existing id fails with a constraint error instead of
     * replacing the first.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertViewingHistory(history: DViewingHistory)

    @Query("SELECT * FROM DViewingHistory WHERE id LIKE :searchKey ORDER BY lastViewedAt DESC LIMIT :limit OFFSET :from")
    suspend fun getHistoryPage(from: Int, limit: Int, searchKey: String): List<DViewingHistory>

    /**
     * REPLACE keeps one rating per id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRatingHistory(history: DRatingHistory)
}
