/*
 * Fetches the signed-in user's profile with the stored session's Authorization header and reports
 * it on the main thread. A successful response with a body is saved through UserInfo.save and
 * passed on with its status code. Any other response passes null, the code and the error body's
 * "message". A transport failure passes null with code 0.
 */
package com.app.foodmandu.feature.http

import android.content.Context
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.model.listener.UserProfileListener
import com.app.foodmandu.util.extensions.toSingle
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject

/** Fetches the signed-in user's profile and keeps it (with its addresses) as the one stored UserInfo row. */
object UserProfileHttpService {
    @JvmStatic
    fun getUserProfileDetails(context: Context, listener: UserProfileListener.UserProfileGetListener) {
        val repository = BaseRepository()
        // With a null api nothing is sent and the listener is not called.
        repository.api?.getUserInfo(repository.authorization())?.toSingle()
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ response ->
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    listener.onGetUserProfile(UserInfo.save(body), response.code(), null)
                } else {
                    // A body that is not JSON makes runCatching give null, so the listener gets a
                    // null message instead of an exception.
                    val message = runCatching { JSONObject(response.errorBody()?.string().orEmpty()).optString("message") }.getOrNull()
                    listener.onGetUserProfile(null, response.code(), message)
                }
            }, { error -> listener.onGetUserProfile(null, 0, error.message) })
    }
}
