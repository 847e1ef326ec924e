/*
 * Gives repositories their API clients, the session's Authorization header and two ways to turn
 * calls into Singles. request unwraps a Retrofit response through answer, and apiRequest hands a
 * numbered request to ApiRequestAction. answer decides each response's outcome, and buildError
 * turns a failed response's body into the Throwable the presenters show.
 */
package com.app.foodmandu.feature.shared.base

import apirequests.ApiRequestAction
import com.app.foodmandu.apiInterface.ApiClient
import com.app.foodmandu.apiInterface.FoodmanduApiInterface
import com.activeandroid.a_2
import com.app.foodmandu.util.Util
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject
import retrofit2.Response

/** Every repository reaches the main API and the auth API through these two clients. */
open class BaseRepository {
    /**
     * Read when the repository is built, so later changes to ApiClient.api don't reach an existing
     * repository.
     */
    @JvmField
    var api: FoodmanduApiInterface? = ApiClient.api

    @JvmField
    var authApi: FoodmanduApiInterface? = ApiClient.api

    /** "Bearer token" of the stored session, as the API's Authorization header takes it. */
    fun authorization(): String = "${Util.getTokenType()} ${Util.getAccessToken()}"

    /** The call's body as a Single: a 503 or another failure ends in an error. */
    fun <T : Any> request(single: Single<Response<T>>?): Single<T> = Single.create { emitter: SingleEmitter<T> ->
        single!!.subscribe({ response ->
            answer(response, emitter)
        }, { error -> emitter.tryOnError(error) })
    }

    /** ApiRequestAction's request [type] from this repository, [argument] and [payload] read as that type reads them. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> apiRequest(argument: Any?, payload: Any?, disposables: CompositeDisposable?, type: Int): Single<T> =
        Single.create(ApiRequestAction(this, argument, payload, disposables, type) as SingleOnSubscribe<T>)

    companion object {
        /** Ends the request's Single with the response's body, a "503" error, or the error the body tells. */
        @JvmStatic
        fun answer(response: Response<*>, emitter: SingleEmitter<*>) = when {
            // Success needs both a 2xx code and a body. A 204 with no body falls to the last
            // branch and reads "Something went wrong (204)".
            response.isSuccessful && response.body() != null -> a_2.v(response, emitter)
            // 503 is handled before any other failure and before its body is read.
            response.code() == 503 -> a_2.s("503", emitter)
            else -> emitter.onError(buildError(response.code(), response.errorBody()?.string()))
        }

        /** The error of a failed response: the body's "message" (or "error_description") if any. */
        @JvmStatic
        fun buildError(code: Int, errorBody: String?): Throwable {
            // {"message":"Out of stock"} gives that text. A body with only "error_description"
            // gives that value. A body that isn't a JSON object, or none at all, gives the
            // fallback below.
            val message = try {
                val json = JSONObject(errorBody ?: "")
                json.optString("message").ifEmpty { json.optString("error_description") }
            } catch (e: Exception) {
                ""
            }
            // With no message found, a 500 reads "Something went wrong (500)".
            return Throwable(message.ifEmpty { "Something went wrong ($code)" })
        }
    }
}
