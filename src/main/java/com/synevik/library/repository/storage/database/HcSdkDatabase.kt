/*
 * Declares the SDK's Room database with six entity tables at schema version 1 and one DAO accessor
 * per area; HcSdkDatabase_Impl supplies the tables and the DAO instances.
 */
package com.synevik.library.repository.storage.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.synevik.library.repository.storage.database.dao.AgentsDao
import com.synevik.library.repository.storage.database.dao.DAgent
import com.synevik.library.repository.storage.database.dao.DraftMessagesDao
import com.synevik.library.repository.storage.database.dao.FilesDao
import com.synevik.library.repository.storage.database.dao.KbDao
import com.synevik.library.repository.storage.database.dao.MessagesDao
import com.synevik.library.repository.storage.database.models.chat.draft.DDraftMessage
import com.synevik.library.repository.storage.database.models.chat.files.DFile
import com.synevik.library.repository.storage.database.models.chat.messages.DMessageOutModel
import com.synevik.library.repository.storage.database.models.kb.rating.DRatingHistory
import com.synevik.library.repository.storage.database.models.kb.viewers.DViewingHistory

/** The SDK's own database: drafts, the message outbox and cache, attachments, agents, KB history. */
@Database(
    entities = [
        DDraftMessage::class, DMessageOutModel::class, DFile::class, DAgent::class,
        DViewingHistory::class, DRatingHistory::class
    ],
    version = 1
)
/**
 * The entity list must match TABLES and CREATE_TABLES in HcSdkDatabase_Impl, which creates, clears
 * and tracks only those tables.
 */
abstract class HcSdkDatabase : RoomDatabase() {
    /**
     * Each accessor returns the same DAO instance on every call, created on first use in
     * HcSdkDatabase_Impl.
     */
    abstract fun draftMessagesDao(): DraftMessagesDao
    abstract fun messagesDao(): MessagesDao
    abstract fun filesDao(): FilesDao
    abstract fun agentsDao(): AgentsDao
    abstract fun kbDao(): KbDao

    companion object {
        const val NAME = "hc_sdk_database"
    }
}
