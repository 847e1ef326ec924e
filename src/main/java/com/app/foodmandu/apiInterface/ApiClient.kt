/*
 * Holds the app's shared OkHttp client, a Branch network interface built on it, and the Retrofit
 * API; the client and the API are lazy and are created on first use. Every request passes through
 * one interceptor that may rewrite the scheme, host and port while keeping the path and query.
 */
package com.app.foodmandu.apiInterface

import io.branch.referral.BranchError
import io.branch.referral.network.BranchRemoteInterface
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.IOException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the app's network clients. The hosts stay as written; the setting "foodmandu.api.host"
 * (a system property such as http://127.0.0.1:8080), when set, sends every request to that host
 * instead, keeping the path.
 */
object ApiClient {
    const val BASE_URL = "https://delivery.example/webapi/api/"

    @JvmStatic
    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            // The property is read on each request, so setting it later redirects the requests
            // that follow; toHttpUrl throws IllegalArgumentException for a malformed value.
            val host = System.getProperty("foodmandu.api.host")?.toHttpUrl()
            if (host == null) chain.proceed(request)
            else chain.proceed(request.newBuilder()
                .url(request.url.newBuilder().scheme(host.scheme).host(host.host).port(host.port).build())
                .build())
        }.build()
    }

    /** Branch's requests go through the same client (its own base URL may only be https), so the same setting points them. */
    @JvmStatic
    val branchRemoteInterface: BranchRemoteInterface = object : BranchRemoteInterface() {
        override fun doRestfulGet(url: String) = send(Request.Builder().url(url).build())

        override fun doRestfulPost(url: String, payload: JSONObject) =
            send(Request.Builder().url(url).post(payload.toString().toRequestBody("application/json".toMediaType())).build())

        private fun send(request: Request) = try {
            // use closes the response once the body is read; the body text is null when there is
            // no body.
            okHttpClient.newCall(request).execute().use { BranchResponse(it.body?.string(), it.code) }
        } catch (e: IOException) {
            // Only IOException is mapped here; other exceptions reach Branch unchanged.
            throw BranchRemoteException(BranchError.ERR_BRANCH_NO_CONNECTIVITY)
        }
    }

    @JvmStatic
    val api: FoodmanduApiInterface by lazy {
        // Relative paths in FoodmanduApiInterface resolve against BASE_URL; Gson parses bodies,
        // and the Rx return types come from the RxJava2 adapter.
        Retrofit.Builder().baseUrl(BASE_URL).client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
            .create(FoodmanduApiInterface::class.java)
    }
}
