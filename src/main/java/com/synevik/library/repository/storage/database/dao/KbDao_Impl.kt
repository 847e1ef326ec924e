/*
 * Keeps knowledge-base viewing and rating history. Paged reads pass searchKey, from and limit to
 * KbPageQueryLambda, with a kind that chooses the query. Both inserts hand this object and the
 * entity to DaoEntityLambda as a write inside a transaction.
 */
package com.synevik.library.repository.storage.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.synevik.library.repository.storage.database.models.kb.rating.DRatingHistory
import com.synevik.library.repository.storage.database.models.kb.viewers.DViewingHistory
import lambdas.DaoEntityLambda

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
class KbDao_Impl(
    val database: RoomDatabase
) : KbDao {
    val insertAdapter = object : EntityInsertAdapter<DViewingHistory>() {
        override fun bind(statement: SQLiteStatement, entity: DViewingHistory) {
            statement.bindText(1, entity.id)
            statement.bindLong(2, entity.viewCount.toLong())
            statement.bindLong(3, entity.lastViewedAt)
        }

        // With OR ABORT, inserting a row that breaks a constraint fails with an error instead of
        // replacing the existing entry.
        override fun createQuery(): String = "INSERT OR ABORT INTO `DViewingHistory` (`id`,`viewCount`,`lastViewedAt`) VALUES (?,?,?)"
    }

    val ratingInsertAdapter = object : EntityInsertAdapter<DRatingHistory>() {
        override fun bind(statement: SQLiteStatement, entity: DRatingHistory) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindText(2, entity.kbId)
            // The nullable answer maps to three states: null becomes NULL, true becomes 1 and
            // false becomes 0.
            val pAnswer = entity.answer
            if (pAnswer == null) {
                statement.bindNull(3)
            } else {
                statement.bindLong(3, if (pAnswer) 1L else 0L)
            }
        }

        // Unlike viewing history, a conflicting rating row is replaced.
        override fun createQuery(): String = "INSERT OR REPLACE INTO `DRatingHistory` (`id`,`kbId`,`answer`) VALUES (?,?,?)"
    }

    override suspend fun getViewsPage(from: Int, limit: Int, searchKey: String): List<DViewingHistory> {
        // Kind 2 selects the views query; the three arguments reach KbPageQueryLambda unchanged.
        return performSuspending(database, true, false, KbPageQueryLambda(searchKey, from, limit, 2)) as List<DViewingHistory>
    }

    override suspend fun getRatingsPage(from: Int, limit: Int, searchKey: String): List<DRatingHistory> {
        // Kind 0 selects the ratings query.
        return performSuspending(database, true, false, KbPageQueryLambda(searchKey, from, limit, 0)) as List<DRatingHistory>
    }

    override suspend fun insertViewingHistory(history: DViewingHistory) {
        // Kind 20 is paired with the viewing-history entity, and 19 below with the rating entity.
        performSuspending(database, false, true, DaoEntityLambda(this, history, 20))
    }

    override suspend fun getHistoryPage(from: Int, limit: Int, searchKey: String): List<DViewingHistory> {
        // Kind 1 returns the same element type as getViewsPage but through a different query kind.
        return performSuspending(database, true, false, KbPageQueryLambda(searchKey, from, limit, 1)) as List<DViewingHistory>
    }

    override suspend fun insertRatingHistory(history: DRatingHistory) {
        performSuspending(database, false, true, DaoEntityLambda(this, history, 19))
    }

    companion object
}
