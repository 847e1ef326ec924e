package com.app.foodmandu.apiInterface

import android.os.Handler
import android.os.Looper
import com.app.foodmandu.util.Util
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The legacy client's requests: full URLs, the session's token, the answer handed to a response handler. */
class AsyncHttpClient {
    @JvmField
    val apiInterface: FoodmanduApiInterface = ApiClient.api

    /** Posts the values as JSON when [contentType] is "application/json", else as a form. */
    fun post(url: String, params: RequestParams, contentType: String, handler: AsyncHttpResponseHandler) {
        val body = if (contentType == "application/json") params.toJson().toRequestBody(contentType.toMediaType())
        else FormBody.Builder().apply { params.toMap().forEach { (key, value) -> add(key, value) } }.build()
        apiInterface.post(authorization(), url, body).enqueue(ResponseCallback(handler))
    }

    /** Gets the URL with the values as its query. */
    fun get(handler: AsyncHttpResponseHandler, params: RequestParams, url: String) {
        apiInterface.get(authorization(), url, params.toMap()).enqueue(ResponseCallback(handler))
    }

    private fun authorization() = "${Util.getTokenType()} ${Util.getAccessToken()}"

    /** Reads the answer off the network thread and tells the handler on the main thread. */
    private class ResponseCallback(private val handler: AsyncHttpResponseHandler) : Callback<ResponseBody> {
        private val mainThread = Handler(Looper.getMainLooper())

        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            val body = response.body()?.string()
            val errorBody = response.errorBody()?.string()
            mainThread.post {
                if (response.isSuccessful && body != null) handler.onSuccess(response.code(), body)
                else handler.onFailure(response.code(), errorBody, null)
            }
        }

        override fun onFailure(call: Call<ResponseBody>, error: Throwable) {
            mainThread.post { handler.onFailure(0, null, error) }
        }
    }
}
