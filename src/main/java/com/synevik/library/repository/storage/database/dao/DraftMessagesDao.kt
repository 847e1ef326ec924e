/*
 * Stores at most one draft per chat, keyed by chatId, with one-shot and observable reads.
 */
package com.synevik.library.repository.storage.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.synevik.library.repository.storage.database.models.chat.draft.DDraftMessage
import kotlinx.coroutines.flow.Flow

@Dao
interface DraftMessagesDao {
    /**
     * REPLACE overwrites the chat's existing draft instead of failing on the key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDraftMessage(message: DDraftMessage)

    @Delete
    suspend fun deleteDraftMessage(message: DDraftMessage)

    @Query("SELECT * FROM DDraftMessage")
    fun getDraftMessages(): Flow<List<DDraftMessage>>

    /**
     * Emits null while the chat has no draft, and emits again after every write to DDraftMessage.
     */
    @Query("SELECT * FROM DDraftMessage WHERE chatId = :chatId LIMIT 1")
    fun observeDraftByChatId(chatId: Int): Flow<DDraftMessage?>

    @Query("SELECT * FROM DDraftMessage WHERE chatId = :chatId LIMIT 1")
    suspend fun getDraftByChatId(chatId: Int): DDraftMessage?
}
