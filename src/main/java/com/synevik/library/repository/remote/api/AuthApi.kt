/*
 * Declares the two token endpoints as Retrofit Calls rather than suspend functions, so callers
 * choose where to block: HcAuthenticator executes them on OkHttp's thread, and the repository on
 * the IO dispatcher.
 */
package com.synevik.library.repository.remote.api

import com.synevik.library.repository.models.remote.auth.NAuthResponse
import com.synevik.library.repository.models.remote.auth.NDeviceAuthRequest
import com.synevik.library.repository.models.remote.auth.NRefreshRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** Device sign-in and token refresh (plain calls: the authenticator runs them synchronously). */
interface AuthApi {
    @POST("auth/device")
    fun authDevice(@Body body: NDeviceAuthRequest): Call<NAuthResponse>

    @POST("auth/refresh")
    fun refresh(@Body body: NRefreshRequest): Call<NAuthResponse>
}
