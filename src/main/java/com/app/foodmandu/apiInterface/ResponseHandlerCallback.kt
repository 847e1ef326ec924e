/*
 * Passes a Retrofit result to the legacy handler: the status and bodies are read where Retrofit
 * calls back, then exactly one handler call is posted to client.mainThread.
 */
package com.app.foodmandu.apiInterface

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Reads a legacy request's answer off the network thread and tells the handler on the client's main thread. */
class ResponseHandlerCallback(private val handler: AsyncHttpResponseHandler, private val client: AsyncHttpClient) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // Both bodies are drained to strings before posting, so the main thread never reads a
        // network stream.
        val body = response.body()?.string()
        val errorBody = response.errorBody()?.string()
        client.mainThread.post {
            if (response.isSuccessful && body != null) handler.onSuccess(response.code(), body)
            else handler.onFailure(response.code(), errorBody, null)
        }
    }

    override fun onFailure(call: Call<ResponseBody>, error: Throwable) {
        // No HTTP exchange completed, so status 0 marks a transport failure and the throwable
        // carries the cause.
        client.mainThread.post { handler.onFailure(0, null, error) }
    }
}
