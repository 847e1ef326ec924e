/*
 * Retrofit suspend endpoints for the knowledge base. The category, article and search calls take a
 * locale query parameter, and the answers map straight to the UI's knowledge base models.
 */
package com.synevik.library.repository.remote.api

import com.synevik.library.ui.models.knowledge_base.KbArticle
import com.synevik.library.ui.models.knowledge_base.KbCategory
import com.synevik.library.ui.models.knowledge_base.KbCategoryDetails
import com.synevik.library.ui.models.knowledge_base.KbConfigData
import com.synevik.library.ui.models.knowledge_base.KbSearchItem
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The knowledge base's endpoints (sent with the device's token, answers cached). */
interface KbApi {
    @GET("kb/config")
    suspend fun config(): KbConfigData

    /**
     * A POST with no body, answered with the same config type as kb/config.
     */
    @POST("kb/sign-in")
    suspend fun signIn(): KbConfigData

    @GET("kb/categories")
    suspend fun categories(@Query("locale") locale: String): List<KbCategory>

    @GET("kb/categories/{id}")
    suspend fun category(@Path("id") id: Int, @Query("locale") locale: String): KbCategoryDetails

    @GET("kb/articles/{id}")
    suspend fun article(@Path("id") id: Int, @Query("locale") locale: String): KbArticle

    @GET("kb/search")
    suspend fun search(@Query("query") query: String, @Query("locale") locale: String): List<KbSearchItem>

    /**
     * Body and answer are NKbRating; with no SerializedName, Gson uses the property name, so the
     * JSON is {"helpful": true} or false.
     */
    @POST("kb/articles/{id}/rating")
    suspend fun rate(@Path("id") id: Int, @Body body: NKbRating): NKbRating

    /**
     * Sends no body; the answer carries the viewer count.
     */
    @POST("kb/articles/{id}/viewers")
    suspend fun view(@Path("id") id: Int): NKbViewers

    data class NKbRating(val helpful: Boolean)

    data class NKbViewers(val viewers: Int)
}
