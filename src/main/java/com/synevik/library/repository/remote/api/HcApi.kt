/*
 * Retrofit suspend endpoints for the customer's side of the chat backend. The organization, agents
 * and messages answers arrive wrapped in NData and are unwrapped by the repository, while the
 * others come bare. Paths are relative, so the base URL of the Retrofit instance that builds this
 * interface decides the host.
 */
package com.synevik.library.repository.remote.api

import com.synevik.library.repository.models.remote.auth.NCustomer
import com.synevik.library.repository.models.remote.auth.NData
import com.synevik.library.repository.models.remote.auth.NSignInRequest
import com.synevik.library.repository.models.remote.chats.NAgent
import com.synevik.library.repository.models.remote.chats.NChatData
import com.synevik.library.repository.models.remote.chats.NChatsPage
import com.synevik.library.repository.models.remote.chats.NFileRequest
import com.synevik.library.repository.models.remote.chats.NMessage
import com.synevik.library.repository.models.remote.chats.NReadRequest
import com.synevik.library.repository.models.remote.chats.NSendMessageRequest
import com.synevik.library.repository.models.remote.chats.NUnread
import com.synevik.library.repository.models.remote.organization.NOrganizationData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The chat backend as this device's customer sees it (sent with the device's token). */
interface HcApi {
    @POST("customers/sign-in")
    suspend fun signIn(@Body body: NSignInRequest): NCustomer

    @GET("organization")
    suspend fun organization(): NData<NOrganizationData>

    @GET("agents")
    suspend fun agents(): NData<List<NAgent>>

    /**
     * page and limit go as query parameters, and the answer carries a total besides the page's
     * chats.
     */
    @GET("chats")
    suspend fun chats(@Query("page") page: Int, @Query("limit") limit: Int): NChatsPage

    /**
     * A null before is left out of the query string.
     */
    @GET("chats/{id}/messages")
    suspend fun messages(@Path("id") chatId: Int, @Query("before") before: Int?, @Query("limit") limit: Int): NData<List<NMessage>>

    @POST("messages")
    suspend fun sendMessage(@Body body: NSendMessageRequest): NMessage

    @POST("messages/file")
    suspend fun sendFile(@Body body: NFileRequest): NMessage

    /**
     * The chat comes back as the server has it after the read mark.
     */
    @POST("chats/{id}/read")
    suspend fun readChat(@Path("id") chatId: Int, @Body body: NReadRequest): NChatData

    @GET("chats/unread")
    suspend fun unread(): NUnread

    /**
     * Sent as one flat JSON object of string keys and string values.
     */
    @POST("customers/data")
    suspend fun customerData(@Body body: Map<String, String>): NCustomer

    /**
     * A suspend function returning Unit reads no body from the answer.
     */
    @POST("auth/logout")
    suspend fun logout()
}
