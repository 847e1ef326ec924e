/*
 * Runs one of six request flows chosen by kind, casting first and second to the objects that flow
 * expects. Kinds 1, 2, 3 and the fallback read msg.what to either act now, schedule a runnable 500
 * ms later, or start an access-token refresh that is given the same callback and payload. Kind 0
 * ignores the message and submits a cancel-tip request through Rx. Kind 4 relabels a held message
 * as code 2 and passes it on.
 */
package app.cancel.tip

import android.content.Context
import android.os.Handler
import android.os.Message
import app.feature.callbacks.CallbackDispatcher
import com.app.foodmandu.apiInterface.ResponseHandlerCallback
import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.apiInterface.RequestParams
import com.app.foodmandu.feature.http.InsertPredectionResponseHandler
import com.app.foodmandu.feature.shared.repository.CancelTipResponseHandler
import com.app.foodmandu.model.CancelTipFeedback
import com.app.foodmandu.model.request.CancelTipRequest
import com.app.foodmandu.mvpArch.feature.cart.cancelTip.CancelTipDialogFragment
import com.app.foodmandu.network.FoodManduRestClient
import com.app.foodmandu.network.ResendPrediction
import com.app.foodmandu.network.ResendCartItem
import com.app.foodmandu.network.ResendCancelTip
import com.app.foodmandu.network.EmitRefreshedAuthorization
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.applySchedulers
import com.app.foodmandu.util.prefs.Prefs
import com.google.gson.GsonBuilder
import io.reactivex.SingleEmitter
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleCreate
import app.menusearch.MenuSearchResetRunnable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import app.repository.SwitchingCallback
import retry.DelayedMessageRunnable

/**
 * Handler callbacks for several request flows; [kind] selects the flow.
 * Message codes: 1 sends the request, 2 retries after a delay, 4 refreshes the Google access token.
 */
@Suppress("UNCHECKED_CAST")
class RequestMessageHandler(private val first: Any, private val second: Any, private val kind: Int) :
    Handler.Callback {
    /**
     * The casts are unchecked, so each kind must be paired with matching objects. A wrong pairing
     * throws ClassCastException at the first cast, but the generic list cast fails only when an
     * element is read.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (kind) {
            0 -> {
                val dialogFragment = first as CancelTipDialogFragment
                val tips = second as ArrayList<CancelTipFeedback>
                // Without a presenter the flow stops here and no request is built.
                val presenter = dialogFragment.presenter ?: return false
                val orderId = dialogFragment.orderId
                val ui = dialogFragment.binding
                val remarks = ui?.etComment?.text?.toString()
                // fids is comma-joined. The loop appends indices 0 through size minus 2, each
                // followed by a comma, so a single selection runs it zero times. One more fid is
                // then appended without a comma. The emptiness check keeps fids empty and skips
                // that final lookup when nothing is selected.
                var fids = ""
                if (tips.isNotEmpty()) {
                    for (i in 0 until tips.size - 1) {
                        fids = androidx.compose.foundation.text.modifiers.TextBuilders.startingWith(fids)
                            .append(tips[i].fid).append(',').toString()
                    }
                    fids = androidx.compose.foundation.text.modifiers.TextBuilders.startingWith(fids)
                        .append((android.support.v4.media.MessageText.fromEnd(1, tips) as CancelTipFeedback).fid)
                        .toString()
                }
                val request = CancelTipRequest(orderId, fids, remarks)

                // applySchedulers can yield null, and then nothing is subscribed and the request
                // is never sent.
                val single = SingleCreate(SwitchingCallback(request, 22)).applySchedulers()
                if (single != null) {
                    // Both outcomes go to CancelTipCallback on the presenter, with kind 0 for
                    // success and 1 for error. CallbackDispatcher kinds 1 and 2 both forward
                    // accept to that callback.
                    val onSuccess = CallbackDispatcher(CancelTipCallback(presenter, 0), 1)
                    val onError = CallbackDispatcher(CancelTipCallback(presenter, 1), 2)
                    single.subscribe(ConsumerSingleObserver(onSuccess, onError))
                }
            }
            1 -> {
                val requestParams = first as RequestParams
                val fmClientPostCallBack = second as InsertPredectionResponseHandler
                when (msg.what) {
                    1 -> FoodManduRestClient.client.post(
                        "https://delivery.example/webapi/api/" + "WC2018/AddMatchPredictions",
                        requestParams,
                        "",
                        fmClientPostCallBack
                    )
                    // Handler() without a Looper argument binds to the calling thread's Looper and
                    // throws if that thread has none. This flow passes flag 1 to the runnable,
                    // while the cart and cancel-tip flows pass 0 and 2.
                    2 -> Handler().postDelayed(
                        DelayedMessageRunnable(
                            requestParams,
                            fmClientPostCallBack,
                            1
                        ), 500
                    )
                    // Code 4 does nothing unless the user is logged in and the stored Google login
                    // flag is true.
                    4 -> if (Util.isLoggedIn() && Prefs.getBoolean(
                            "prefs_lg_type_google",
                            false
                        )
                    ) {
                        // No context is passed here, unlike the fallback flow. ResendPrediction
                        // receives the same response handler and params.
                        FoodManduRestClient.GetAccessTokenTask(
                            null,
                            ResendPrediction(fmClientPostCallBack, requestParams)
                        ).execute()
                    }
                }
            }
            2 -> {
                val postJsonParams = first as RequestParams
                val handler = second as AsyncHttpResponseHandler
                when (msg.what) {
                    1 -> FoodManduRestClient.client.post(
                        "https://delivery.example/webapi/api/v2/" + "ShoppingCart/Item",
                        postJsonParams,
                        "application/json",
                        handler
                    )
                    2 -> Handler().postDelayed(
                        DelayedMessageRunnable(
                            postJsonParams,
                            handler,
                            0
                        ), 500
                    )
                    4 -> if (Util.isLoggedIn() && Prefs.getBoolean(
                            "prefs_lg_type_google",
                            false
                        )
                    ) {
                        // The token value is read and discarded, but the non-null assertion still
                        // throws before the refresh if no social login is stored.
                        Util.getSocialLogin()!!.token
                        FoodManduRestClient.GetAccessTokenTask(
                            null,
                            ResendCartItem(handler, postJsonParams)
                        ).execute()
                    }
                }
            }
            3 -> {
                val cartSummary = first
                val listener = second as CancelTipResponseHandler
                when (msg.what) {
                    1 -> {
                        val url = "https://delivery.example/webapi/api/v2/" + "order/UpdateCancelTipReasons "
                        val client = FoodManduRestClient.client
                        // The header is the token type, a space, then the access token; for
                        // example, type Bearer and token abc give "Bearer abc".
                        val authorization = "${Util.getTokenType()} ${Util.getAccessToken()}"
                        // Gson serializes whatever object first holds by reflection, since this
                        // flow never casts it.
                        val json = GsonBuilder().create().toJson(cartSummary)
                        val type = "application/json".toMediaType()
                        val call = client.apiInterface.post(authorization, url, json.toRequestBody(type))
                        // Nothing is sent if the interface returns null. Otherwise the call runs
                        // asynchronously and its response reaches listener through
                        // ResponseHandlerCallback.
                        call?.enqueue(ResponseHandlerCallback(listener, client))
                    }
                    2 -> Handler().postDelayed(DelayedMessageRunnable(cartSummary, listener, 2), 500)
                    4 -> if (Util.isLoggedIn() && Prefs.getBoolean(
                            "prefs_lg_type_google",
                            false
                        )
                    ) {
                        Util.getSocialLogin()!!.token
                        FoodManduRestClient.GetAccessTokenTask(
                            null,
                            ResendCancelTip(listener, cartSummary)
                        ).execute()
                    }
                }
            }
            4 -> {
                // Only code 3 acts. It rewrites the held message's what to 2 in place, so every
                // holder of that object sees the change, and the wrapped callback then handles it
                // at once on this thread.
                val messageObj = first as Message
                val callback = second as Handler.Callback
                if (msg.what == 3) {
                    messageObj.what = 2
                    callback.handleMessage(messageObj)
                }
            }
            else -> {
                // Code 1 completes the emitter with the current authorization string. Code 2 posts
                // a MenuSearchResetRunnable instead of retrying the emitter. Code 4 passes the
                // context and the emitter to the token task.
                val emitter = first as SingleEmitter<String>
                val context = second as Context
                when (msg.what) {
                    1 -> emitter.onSuccess("${Util.getTokenType()} ${Util.getAccessToken()}")
                    2 -> Handler().postDelayed(MenuSearchResetRunnable(context), 500)
                    4 -> if (Util.isLoggedIn() && Prefs.getBoolean(
                            "prefs_lg_type_google",
                            false
                        )
                    ) {
                        FoodManduRestClient.GetAccessTokenTask(
                            context,
                            EmitRefreshedAuthorization(emitter)
                        ).execute()
                    }
                }
            }
        }
        // Every branch ends with false, so the message counts as unhandled and the Handler's own
        // handleMessage still runs.
        return false
    }
}
