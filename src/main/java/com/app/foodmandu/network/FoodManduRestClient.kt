package com.app.foodmandu.network

import android.os.Handler
import android.os.Looper
import com.app.foodmandu.apiInterface.ApiClient
import com.app.foodmandu.util.Util
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.Response
import request.RestRequest
import java.io.IOException

/** The legacy REST client: GET requests with the session's Authorization, answered on the main thread. */
object FoodManduRestClient {
    private val mainThread = Handler(Looper.getMainLooper())

    @JvmStatic
    fun send(request: RestRequest) {
        val url = (ApiClient.BASE_URL + request.path).toHttpUrl().newBuilder()
        request.params.values.forEach { (key, value) -> url.addQueryParameter(key, value) }
        val call = Request.Builder().url(url.build()).header("Authorization", "${Util.getTokenType()} ${Util.getAccessToken()}").build()
        ApiClient.okHttpClient.newCall(call).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainThread.post { request.handler.onFailure(0, e.message) }
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.body?.string()
                mainThread.post {
                    if (response.isSuccessful && body != null) request.handler.onSuccess(body)
                    else request.handler.onFailure(response.code, body)
                }
            }
        })
    }
}
