/*
 * Serves two read-only agent lookups from a RoomDatabase, each by passing a numbered query
 * callback to performSuspending as a read outside a transaction and casting the untyped result.
 */
package com.synevik.library.repository.storage.database.dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
class AgentsDao_Impl(
    val database: RoomDatabase
) : AgentsDao {
    override suspend fun loadAgentIds(): List<Int> {
        return performSuspending(database, true, false, androidx.room.d_2(15)) as List<Int>
    }

    override suspend fun loadAgents(): List<DAgent> {
        return performSuspending(database, true, false, androidx.room.d_2(14)) as List<DAgent>
    }

    companion object
}
