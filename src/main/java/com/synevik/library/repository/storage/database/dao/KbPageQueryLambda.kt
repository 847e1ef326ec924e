/*
 * Runs one knowledge-base history page query on the SQLiteConnection it receives and returns the
 * rows as a list, using the same SQL as KbDao's page queries.
 */
package com.synevik.library.repository.storage.database.dao

import androidx.sqlite.SQLiteConnection

/** One page of knowledge-base history: kind 0 ratings, 1 views by recency, 2 views by count. */
class KbPageQueryLambda(
    private val searchKey: String,
    private val from: Int,
    private val limit: Int,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val connection = p1 as SQLiteConnection
        // Placeholders are bound in SQL order (1 the LIKE pattern, 2 the limit, 3 the offset), an
        // order all three queries share.
        val bind: androidx.sqlite.SQLiteStatement.() -> Unit = {
            bindText(1, searchKey)
            bindLong(2, limit.toLong())
            bindLong(3, from.toLong())
        }
        // Any kind other than 0 or 1 pages views by count.
        return when (kind) {
            0 -> connection.query(
                "SELECT * FROM DRatingHistory WHERE kbId LIKE ? ORDER BY id DESC LIMIT ? OFFSET ?", bind, ::readRatingHistory
            )
            1 -> connection.query(
                "SELECT * FROM DViewingHistory WHERE id LIKE ? ORDER BY lastViewedAt DESC LIMIT ? OFFSET ?", bind, ::readViewingHistory
            )
            else -> connection.query(
                "SELECT * FROM DViewingHistory WHERE id LIKE ? ORDER BY viewCount DESC LIMIT ? OFFSET ?", bind, ::readViewingHistory
            )
        }
    }
}
