/*
 * Implements HcSdkDatabase for Room. The open delegate creates or drops the six tables and records
 * the identity hash, and the invalidation tracker watches the same tables so that observing
 * queries refresh after writes. Each DAO is built lazily around this database. TABLES and
 * CREATE_TABLES are the single list of tables that creation, dropping, clearing and tracking all
 * share, so a new entity has to be added to both.
 */
package com.synevik.library.repository.storage.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.synevik.library.repository.storage.database.dao.AgentsDao
import com.synevik.library.repository.storage.database.dao.AgentsDao_Impl
import com.synevik.library.repository.storage.database.dao.DraftMessagesDao
import com.synevik.library.repository.storage.database.dao.DraftMessagesDao_Impl
import com.synevik.library.repository.storage.database.dao.FilesDao
import com.synevik.library.repository.storage.database.dao.FilesDao_Impl
import com.synevik.library.repository.storage.database.dao.KbDao
import com.synevik.library.repository.storage.database.dao.KbDao_Impl
import com.synevik.library.repository.storage.database.dao.MessagesDao
import com.synevik.library.repository.storage.database.dao.MessagesDao_Impl
import kotlin.reflect.KClass

/** Room's implementation of HcSdkDatabase, written by hand the way the annotation processor would. */
class HcSdkDatabase_Impl : HcSdkDatabase() {
    /**
     * lazy is synchronized by default, so concurrent first calls still get one DAO instance per
     * database.
     */
    private val draftMessagesDao = lazy { DraftMessagesDao_Impl(this) }
    private val messagesDao = lazy { MessagesDao_Impl(this) }
    private val filesDao = lazy { FilesDao_Impl(this) }
    private val agentsDao = lazy { AgentsDao_Impl(this) }
    private val kbDao = lazy { KbDao_Impl(this) }

    override fun createOpenDelegate(): RoomOpenDelegate = object : RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
        override fun createAllTables(connection: SQLiteConnection) {
            CREATE_TABLES.forEach { connection.execSQL(it) }
            // Room reads this hash back on later opens to check that the stored schema is the one
            // this code expects.
            connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
        }

        override fun dropAllTables(connection: SQLiteConnection) {
            // Only the entity tables are dropped; room_master_table stays, and createAllTables
            // overwrites its row.
            TABLES.forEach { connection.execSQL("DROP TABLE IF EXISTS `$it`") }
        }

        override fun onCreate(connection: SQLiteConnection) {
        }

        override fun onOpen(connection: SQLiteConnection) {
            // Without this, the tracker never sees writes, and Flow queries such as
            // getDraftMessages would not re-emit.
            internalInitInvalidationTracker(connection)
        }

        override fun onPreMigrate(connection: SQLiteConnection) {
        }

        override fun onPostMigrate(connection: SQLiteConnection) {
        }

        override fun onValidateSchema(connection: SQLiteConnection): ValidationResult = ValidationResult(true, null)
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), *TABLES)

    override fun clearAllTables() {
        // false tells Room there are no foreign keys to switch off while it deletes the rows of
        // every table.
        performClear(false, *TABLES)
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = emptyMap()

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = emptySet()

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> = emptyList()

    override fun draftMessagesDao(): DraftMessagesDao = draftMessagesDao.value
    override fun messagesDao(): MessagesDao = messagesDao.value
    override fun filesDao(): FilesDao = filesDao.value
    override fun agentsDao(): AgentsDao = agentsDao.value
    override fun kbDao(): KbDao = kbDao.value

    private companion object {
        const val IDENTITY_HASH = "6b1f1d4c2a6e9b7f3c5d8e0a1b2c3d4e"
        /**
         * Dropping, clearing and tracking all iterate this array, so an entity left out of it
         * would keep its rows on clear and never notify observers.
         */
        val TABLES = arrayOf("DDraftMessage", "DMessageOutModel", "DFile", "DAgent", "DViewingHistory", "DRatingHistory")
        /**
         * Column names here must match what the readers in DaoRows look up. For example, the 19
         * DMessageOutModel columns are the 19 names readMessages resolves. Flags are INTEGER NOT
         * NULL and are read as non-zero; nullable columns are read with isNull checks.
         */
        val CREATE_TABLES = listOf(
            "CREATE TABLE IF NOT EXISTS `DDraftMessage` (`text` TEXT, `chatId` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`chatId`))",
            "CREATE TABLE IF NOT EXISTS `DMessageOutModel` (`cid` TEXT NOT NULL, `id` INTEGER NOT NULL, `emailSubject` TEXT, " +
                "`contentParts` TEXT NOT NULL, `type` TEXT NOT NULL, `from` TEXT NOT NULL, `time` TEXT NOT NULL, `files` TEXT, " +
                "`department` TEXT, `article` TEXT, `botAnswer` TEXT, `timeMilliseconds` INTEGER NOT NULL, `agentId` INTEGER NOT NULL, " +
                "`chatId` INTEGER NOT NULL, `flagCreateChat` INTEGER NOT NULL, `flagBotAnswer` INTEGER NOT NULL, " +
                "`isBroadcastChat` INTEGER NOT NULL, `isPrivate` INTEGER NOT NULL, `customerId` INTEGER, PRIMARY KEY(`cid`))",
            "CREATE TABLE IF NOT EXISTS `DFile` (`id` TEXT NOT NULL, `uri` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, " +
                "`size` INTEGER NOT NULL, `type` TEXT NOT NULL, `name` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `DAgent` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `avatar` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `DViewingHistory` (`id` TEXT NOT NULL, `viewCount` INTEGER NOT NULL, " +
                "`lastViewedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `DRatingHistory` (`id` INTEGER NOT NULL, `kbId` TEXT NOT NULL, `answer` INTEGER, PRIMARY KEY(`id`))"
        )
    }
}
