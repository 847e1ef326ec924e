/*
 * Wraps HcSdkDatabase for callers: DAO shortcuts, draft saving that deletes blank drafts, a
 * transactional replacement of the agent table, and a full wipe.
 */
package com.synevik.library.repository.storage.database

import androidx.room.util.performSuspending
import com.synevik.library.repository.storage.database.dao.DAgent
import com.synevik.library.repository.storage.database.dao.write
import com.synevik.library.repository.storage.database.models.chat.draft.DDraftMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The SDK's database for the use cases: drafts, the message outbox and cache, agents, KB history. */
class RoomRepository(private val database: HcSdkDatabase) {
    /**
     * These are getters, not fields: each access asks the database, which returns the same lazily
     * created DAO.
     */
    val drafts get() = database.draftMessagesDao()
    val messages get() = database.messagesDao()
    val kb get() = database.kbDao()

    /** Keeps the chat's draft; an empty text removes it. */
    suspend fun saveDraft(chatId: Int, text: String?) {
        // null, "" and "   " all remove the chat's draft; with no stored draft, nothing happens.
        if (text.isNullOrBlank()) {
            drafts.getDraftByChatId(chatId)?.let { drafts.deleteDraftMessage(it) }
        } else {
            // REPLACE on the chatId key leaves one draft per chat, stamped with the current time.
            drafts.insertDraftMessage(DDraftMessage(text, chatId, System.currentTimeMillis()))
        }
    }

    /** Replaces the stored agents. */
    suspend fun saveAgents(agents: List<DAgent>) {
        // Read-write and in one transaction, so the delete and the inserts land together; an empty
        // list leaves DAgent empty.
        performSuspending(database, false, true) { connection ->
            connection.write("DELETE FROM DAgent")
            agents.forEach { agent ->
                connection.write("INSERT OR REPLACE INTO DAgent (id, name, avatar) VALUES (?, ?, ?)") {
                    bindLong(1, agent.id.toLong())
                    bindText(2, agent.name)
                    if (agent.avatar == null) bindNull(3) else bindText(3, agent.avatar)
                }
            }
        }
    }

    suspend fun loadAgents(): List<DAgent> = database.agentsDao().loadAgents()

    /** Forgets everything the signed-out customer left on the device. */
    suspend fun clear() = withContext(Dispatchers.IO) { database.clearAllTables() }
}
