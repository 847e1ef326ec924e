/*
 * Reads the cached agents; the agent rows are written by RoomRepository.saveAgents.
 */
package com.synevik.library.repository.storage.database.dao

import androidx.room.Dao
import androidx.room.Query

@Dao
interface AgentsDao {
    @Query("SELECT id FROM DAgent")
    suspend fun loadAgentIds(): List<Int>

    @Query("SELECT * FROM DAgent")
    suspend fun loadAgents(): List<DAgent>
}
