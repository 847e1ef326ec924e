/*
 * Each class is a no-argument function object that holds what a request needs and is run later.
 * The three Resend classes keep a request's parameters or body and its handler. They wrap these in
 * a RequestMessageHandler with a kind code (1, 2 or 3) and pass it to FoodManduRestClient.execute,
 * so the request is sent again. EmitRefreshedAuthorization instead completes a waiting Single with
 * the header value.
 */
package com.app.foodmandu.network

import app.cancel.tip.RequestMessageHandler
import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.apiInterface.RequestParams
import com.app.foodmandu.feature.http.InsertPredectionResponseHandler
import com.app.foodmandu.feature.shared.repository.CancelTipResponseHandler
import com.app.foodmandu.util.Util
import io.reactivex.SingleEmitter

// Run once GetAccessTokenTask has a new session: each sends its request again with the new token.

class ResendPrediction(private val handler: InsertPredectionResponseHandler, private val params: RequestParams) : () -> Unit {
    override fun invoke() = FoodManduRestClient.execute(RequestMessageHandler(params, handler, 1))
}

class ResendCartItem(private val handler: AsyncHttpResponseHandler, private val params: RequestParams) : () -> Unit {
    override fun invoke() = FoodManduRestClient.execute(RequestMessageHandler(params, handler, 2))
}

class ResendCancelTip(private val listener: CancelTipResponseHandler, private val body: Any) : () -> Unit {
    override fun invoke() = FoodManduRestClient.execute(RequestMessageHandler(body, listener, 3))
}

/** The waiting request gets the new session's Authorization value. */
class EmitRefreshedAuthorization(private val emitter: SingleEmitter<String>) : () -> Unit {
    /**
     * Token type and token are read when invoked, not when built, so this must run after the new
     * token is stored; type "bearer" and token "abc" emit "bearer abc".
     */
    override fun invoke() = emitter.onSuccess("${Util.getTokenType()} ${Util.getAccessToken()}")
}
