/*
 * OkHttp calls this Authenticator on a 401 answer; the request it returns is sent again, and null
 * hands the 401 back to the caller. The token calls are blocking Retrofit Calls because
 * authenticate runs on OkHttp's own thread.
 */
package com.synevik.library.repository.remote

import com.synevik.library.repository.models.remote.auth.NAuthResponse
import com.synevik.library.repository.models.remote.auth.NDeviceAuthRequest
import com.synevik.library.repository.models.remote.auth.NRefreshRequest
import com.synevik.library.repository.remote.api.AuthApi
import com.synevik.library.repository.storage.local.token.SecureRepository
import com.synevik.library.repository.use_cases.HcGetInitDataUseCase
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * When the server refuses the device's token: refresh it, or sign the device in again with the
 * application's credentials, then repeat the request once with the new token.
 */
class HcAuthenticator(
    private val secure: SecureRepository,
    private val initData: HcGetInitDataUseCase,
    private val authApi: Lazy<AuthApi>,
) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        // priorResponse is set when this response already answers a retry, so a second refusal
        // ends with null instead of looping.
        if (response.priorResponse != null) return null
        // One thread at a time refreshes or signs in; a failed refresh falls back to device
        // sign-in, and if both fail the 401 stands.
        val tokens = synchronized(this) { refresh() ?: signIn() } ?: return null
        // Saved before the retry so the requests that follow use the new tokens.
        secure.saveTokens(tokens)
        return response.request.newBuilder().header("Authorization", "Bearer ${tokens.accessToken}").build()
    }

    private fun refresh(): NAuthResponse? {
        val refreshToken = secure.refreshToken ?: return null
        // Any exception, or a non-2xx answer whose body is null, gives null.
        return runCatching { authApi.value.refresh(NRefreshRequest(refreshToken)).execute().body() }.getOrNull()
    }

    private fun signIn(): NAuthResponse? {
        val data = initData() ?: return null
        return runCatching {
            authApi.value.authDevice(NDeviceAuthRequest(data.organization, data.appId, data.secret, secure.deviceUuid)).execute().body()
        }.getOrNull()
    }
}
