/*
 * Older network entry points gathered in one object. Requests go through the shared
 * AsyncHttpClient with a response handler, through a main-thread Handler message, or through send.
 * send builds an OkHttp POST with the stored token, runs it blocking and reports to the request's
 * listener. GetAccessTokenTask renews the stored tokens on a worker thread and then calls back on
 * the main thread.
 */
package com.app.foodmandu.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.app.foodmandu.apiInterface.ApiClient
import com.app.foodmandu.apiInterface.AsyncHttpClient
import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.apiInterface.RequestParams
import com.app.foodmandu.model.request.CancelTipRequest
import com.app.foodmandu.feature.http.MatchPredictionHttpService
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryMessageHandler
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.prefs.Prefs
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import app.network.ApiRequestTask
import request.RestRequest
import java.io.IOException

/** The legacy client: posts a request's values as JSON with the session's token, on the calling thread. */
object FoodManduRestClient {
    /** The client of the legacy requests that answer a response handler (see [execute]). */
    @JvmField
    val client = AsyncHttpClient()

    /** Runs a request's message handler on the main thread with the "send" message (what 1). */
    @JvmStatic
    fun execute(callback: Handler.Callback) {
        // A new Handler each call; the callback runs later on the main loop, not inside this call.
        Handler(Looper.getMainLooper(), callback).sendEmptyMessage(1)
    }

    /** Sends the request off the main thread; its listener is told there. */
    @JvmStatic
    fun execute(request: RestRequest) {
        // Each request gets its own thread, so send calls the listener on that thread, not the
        // main one.
        Thread { send(request) }.start()
    }

    /** Sends the task's request; its handler is told on the main thread. */
    @JvmStatic
    fun enqueue(task: ApiRequestTask) {
        val url = ApiClient.BASE_URL + task.tag
        // Method 1 is a GET; any other value is a POST with a JSON content type. Both send empty
        // params.
        if (task.method == 1) client.get(task.handler, RequestParams(), url) else client.post(url, RequestParams(), "application/json", task.handler)
    }

    @JvmStatic
    fun send(request: RestRequest) {
        // The header joins the stored token type and access token with a space; null params send
        // an empty JSON object.
        val httpRequest = Request.Builder()
            .url(ApiClient.BASE_URL + request.endpoint)
            .header("Authorization", "${Util.getTokenType()} ${Util.getAccessToken()}")
            .post((request.params?.toJson() ?: "{}").toRequestBody("application/json".toMediaType()))
            .build()
        try {
            // Blocks the calling thread; use closes the response even if the listener throws.
            ApiClient.okHttpClient.newCall(httpRequest).execute().use { response ->
                val body = response.body?.string()
                // Success needs a 2xx code and a body; any other answer goes to onFailure with the
                // message that BaseRepository.buildError derives from the code and body.
                if (response.isSuccessful && body != null) request.listener.onSuccess(body)
                else request.listener.onFailure(BaseRepository.buildError(response.code, body).message)
            }
        } catch (e: IOException) {
            // Only IOException is caught here, and its message may be null.
            request.listener.onFailure(e.message)
        }
    }

    /** Asks (again) for today's matches of Predict & Win; the answer goes to [handler]. */
    @JvmStatic
    fun dispatchMatchList(handler: AsyncHttpResponseHandler) =
        execute(OrderHistoryMessageHandler(handler, MatchPredictionHttpService.MATCH_LIST))

    /** Posts why the user cancels the order's rider tip (the reasons' ids and a remark). */
    @JvmStatic
    fun cancelTip(handler: AsyncHttpResponseHandler, request: CancelTipRequest) {
        val params = RequestParams().apply {
            put("OrderId", request.orderId)
            put("Fids", request.fids)
            put("Remarks", request.remarks)
        }
        // Posted with the shared client and a JSON content type; the answer goes to the given
        // handler.
        client.post(ApiClient.BASE_URL + "order/UpdateCancelTipReasons", params, "application/json", handler)
    }

    /**
     * Gets the app a new session with the kept Google sign-in token, then runs [onRefreshed] on the
     * main thread; without a new session the waiting request ends there.
     */
    class GetAccessTokenTask(private val context: Context?, private val onRefreshed: () -> Unit) {
        fun execute() = Thread {
            val login = try {
                // Runs blocking on the worker thread; the stored sign-in token may be null and is
                // sent as is.
                ApiClient.api.socialLogin(Util.getDeviceId(context), Util.getSocialLogin()?.token, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "google")
                    .execute().body()
            } catch (e: IOException) {
                null
            }
            // A network failure or a non-2xx answer leaves no token, so nothing is stored and
            // onRefreshed never runs.
            if (login?.accessToken != null) {
                Prefs.putString("key_prefs_access_token", login.accessToken)
                Prefs.putString("key_prefs_token_type", login.tokenType)
                // Both values are stored before onRefreshed is posted, so onRefreshed runs after
                // the new tokens are saved.
                Handler(Looper.getMainLooper()).post { onRefreshed() }
            }
        }.start()
    }
}
