/*
 * Wraps the Retrofit APIs and the socket client in calls that unwrap the server's envelopes.
 * Organization and agents go through organizationApi and the customer's calls through deviceApi;
 * authDevice alone runs a blocking Call, on the IO dispatcher. Socket events and status are read
 * from the client, and the socket's URL is fetched from the domain repository at each connect.
 */
package com.synevik.library.repository.remote

import com.synevik.library.repository.models.remote.auth.NAuthResponse
import com.synevik.library.repository.models.remote.auth.NCustomer
import com.synevik.library.repository.models.remote.auth.NDeviceAuthRequest
import com.synevik.library.repository.models.remote.auth.NSignInRequest
import com.synevik.library.repository.models.remote.chats.NAgent
import com.synevik.library.repository.models.remote.chats.NChatData
import com.synevik.library.repository.models.remote.chats.NChatsPage
import android.util.Base64
import com.synevik.library.repository.models.remote.chats.NFileRequest
import com.synevik.library.repository.models.remote.chats.NMessage
import com.synevik.library.repository.models.remote.chats.NReadRequest
import com.synevik.library.repository.models.remote.chats.NSendMessageRequest
import com.synevik.library.repository.models.remote.organization.Attributes
import com.synevik.library.repository.models.socket.new_api.HcSocketEvent
import com.synevik.library.repository.models.socket.new_api.STyping
import com.synevik.library.repository.remote.api.AuthApi
import com.synevik.library.repository.remote.api.BotApi
import com.synevik.library.repository.remote.api.HcApi
import com.synevik.library.repository.remote.api.KbApi
import com.synevik.library.repository.remote.socket.HcSocketClient
import com.synevik.library.repository.storage.local.domain.DomainRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/** Everything the SDK asks of the chat backend: REST through the APIs, live events through the socket. */
class HcRemoteRepository(
    private val deviceApi: HcApi,
    private val organizationApi: HcApi,
    private val authApi: AuthApi,
    val kbApi: KbApi,
    val botApi: BotApi,
    private val socket: HcSocketClient,
    private val domain: DomainRepository,
) {
    /**
     * A getter, so each access reads the client's stream anew.
     */
    val socketEvents get() = socket.events
    val socketStatus get() = socket.status

    /**
     * A missing body, as on a non-2xx answer, becomes an HttpException carrying the response.
     */
    suspend fun authDevice(request: NDeviceAuthRequest): NAuthResponse = withContext(Dispatchers.IO) {
        val response = authApi.authDevice(request).execute()
        response.body() ?: throw HttpException(response)
    }

    /**
     * Retrofit's suspend calls throw HttpException on a non-2xx answer, so callers of this and the
     * calls below see failures as exceptions.
     */
    suspend fun signIn(userId: String, name: String?): NCustomer = deviceApi.signIn(NSignInRequest(userId, name))

    suspend fun customerData(values: Map<String, String>): NCustomer = deviceApi.customerData(values)

    suspend fun organization(): Attributes = organizationApi.organization().data.attributes

    suspend fun agents(): List<NAgent> = organizationApi.agents().data

    suspend fun chats(page: Int, limit: Int): NChatsPage = deviceApi.chats(page, limit)

    /**
     * Unwraps the NData envelope to the bare list of messages.
     */
    suspend fun messages(chatId: Int, before: Int?, limit: Int): List<NMessage> = deviceApi.messages(chatId, before, limit).data

    suspend fun sendMessage(chatId: Int?, cid: String, text: String): NMessage =
        deviceApi.sendMessage(NSendMessageRequest(chatId, cid, text))

    /**
     * The whole file is encoded in memory; NO_WRAP keeps the base64 on one line inside the JSON
     * string.
     */
    suspend fun sendFile(chatId: Int?, name: String, type: String, bytes: ByteArray): NMessage =
        deviceApi.sendFile(NFileRequest(chatId, name, type, Base64.encodeToString(bytes, Base64.NO_WRAP)))

    suspend fun readChat(chatId: Int, messageId: Int): NChatData = deviceApi.readChat(chatId, NReadRequest(messageId))

    /**
     * Returns only the count from NUnread.
     */
    suspend fun unreadCount(): Int = deviceApi.unread().count

    suspend fun logout() = deviceApi.logout()

    /**
     * Asks the domain repository for the URL on every connect.
     */
    fun connectSocket() = socket.connect(domain.socketUrl())

    fun disconnectSocket() = socket.disconnect()

    fun ping(): Boolean = socket.send("ping", null)

    /**
     * The agent id is 0 because this is the customer's own typing state.
     */
    fun sendTyping(chatId: Int, typing: Boolean): Boolean = socket.send("typing", STyping(chatId, 0, typing))

    /** Puts an event of the SDK's own into the socket's event stream. */
    fun emitInner(event: HcSocketEvent) = socket.events.tryEmit(event)
}
