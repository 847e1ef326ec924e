/*
 * Turns remote chat, message, agent and unread-count data into UI models, and keeps the local
 * pieces in step: the haveChats flag, the agent cache in Room with the shared agent provider, and
 * drafts and unsent messages in Room. Agent lists flow from HcGetAgentsListUseCase into
 * IAgentModelProvider, which HcObserveAgentsUseCase and HcGetAgentUseCase then read.
 */
package com.synevik.library.repository.use_cases

import com.synevik.library.repository.models.mappers.MessageMappers
import com.synevik.library.repository.models.mappers.chat.NChatDataToChatInfoMapper
import com.synevik.library.repository.models.mappers.messages.cache.MessageOutModelFromDbMapper
import com.synevik.library.repository.models.socket.new_api.HcSocketEvent
import com.synevik.library.repository.remote.HcRemoteRepository
import com.synevik.library.repository.remote.messages.model.MessageOutModel
import com.synevik.library.repository.storage.IAgentModelProvider
import com.synevik.library.repository.storage.database.RoomRepository
import com.synevik.library.repository.storage.database.dao.DAgent
import com.synevik.library.repository.storage.database.models.chat.draft.DDraftMessage
import com.synevik.library.repository.storage.local.client.CustomerRepository
import com.synevik.library.ui.models.chat.ChatData
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.ui.models.messages.MessageModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

// Chats, messages, agents, drafts and unread counts.

/** One page (from 1) of the customer's chats, most recent first. */
class HcChatsPageUseCase(
    private val remote: HcRemoteRepository,
    private val mapper: NChatDataToChatInfoMapper,
    private val customer: CustomerRepository,
) {
    suspend operator fun invoke(page: Int): List<ChatData> {
        val answer = remote.chats(page, PAGE_SIZE)
        // The flag is updated from the server's total on every page, so any page load refreshes
        // it; a total of 0 sets it to false.
        customer.haveChats = answer.total > 0
        return answer.data.map(mapper::map)
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}

/** One page of a chat's messages older than before (null: the newest), newest first. */
class HcMessagesPageUseCase(private val remote: HcRemoteRepository, private val mappers: MessageMappers) {
    /**
     * Asks the server for PAGE_SIZE (20) messages and maps each one with the server mapper; a null
     * before asks for the newest.
     */
    suspend operator fun invoke(chatId: Int, before: Int?): List<MessageModel> =
        remote.messages(chatId, before, PAGE_SIZE).map(mappers.fromServer::map)

    private companion object {
        const val PAGE_SIZE = 20
    }
}

/** Marks the chat read up to the message; answers the chat as it is now. */
class HcReadChatUseCase(private val remote: HcRemoteRepository, private val mapper: NChatDataToChatInfoMapper) {
    /**
     * The server's updated chat is mapped the same way as the chat-list items, so callers can put
     * it in place of the list entry.
     */
    suspend operator fun invoke(chatId: Int, messageId: Int): ChatData = mapper.map(remote.readChat(chatId, messageId))
}

class HcUnreadChatsCountUseCase(private val remote: HcRemoteRepository) {
    suspend operator fun invoke(): Int = remote.unreadCount()
}

/** The unread count, asked again whenever a message arrives or a chat changes. */
class HcObserveChatsStateCounterUseCase(
    private val remote: HcRemoteRepository,
    private val unreadCount: HcUnreadChatsCountUseCase,
) {
    /**
     * A cold flow: each collector fetches the count once at the start and again for every
     * NewMessage or ChatChanged event, one request per event. An exception from unreadCount ends
     * the flow for that collector.
     */
    operator fun invoke(): Flow<Int> = flow {
        emit(unreadCount())
        remote.socketEvents.filter { it is HcSocketEvent.NewMessage || it is HcSocketEvent.ChatChanged }
            .collect { emit(unreadCount()) }
    }
}

/** Loads the organization's agents and keeps them; offline, the ones kept last time. */
class HcGetAgentsListUseCase(
    private val remote: HcRemoteRepository,
    private val room: RoomRepository,
    private val provider: IAgentModelProvider,
) {
    suspend operator fun invoke(): List<HcUserModel> {
        // Any exception, including one thrown while saving to Room, falls back to the cached
        // agents. Cached rows keep no online state, so cached agents all show as offline.
        val agents = try {
            remote.agents().map { HcUserModel(it.id, it.name, it.avatar, it.online) }
                .also { list -> room.saveAgents(list.map { DAgent(it.id, it.name, it.avatar) }) }
        } catch (e: Exception) {
            room.loadAgents().map { HcUserModel(it.id, it.name, it.avatar, false) }
        }
        // The provider gets whichever list was produced, so observers see the fallback list too.
        provider.update(agents)
        return agents
    }
}

class HcObserveAgentsUseCase(private val provider: IAgentModelProvider) {
    operator fun invoke(): StateFlow<List<HcUserModel>> = provider.agents
}

class HcGetAgentUseCase(private val provider: IAgentModelProvider) {
    operator fun invoke(id: Int): HcUserModel? = provider.getAgent(id)
}

/** The messages that stayed in the outbox. */
class GetUnsentMessagesUseCase(private val room: RoomRepository, private val fromDb: MessageOutModelFromDbMapper) {
    /**
     * Maps each outbox row from Room back to a MessageOutModel with the database mapper.
     */
    suspend operator fun invoke(): List<MessageOutModel> = room.messages.getOutgoingMessages().map(fromDb::map)
}

class HcSaveDraftMessageUseCase(private val room: RoomRepository) {
    suspend operator fun invoke(chatId: Int, text: String?) = room.saveDraft(chatId, text)
}

class HcObserveDraftMessageUseCase(private val room: RoomRepository) {
    /**
     * Emits null both when the chat has no draft row and when the row's text is null.
     */
    operator fun invoke(chatId: Int): Flow<String?> = room.drafts.observeDraftByChatId(chatId).map { it?.text }
}

class HcObserveAllDraftMessagesUseCase(private val room: RoomRepository) {
    operator fun invoke(): Flow<List<DDraftMessage>> = room.drafts.getDraftMessages()
}
