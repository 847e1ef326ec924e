/*
 * Runs on every request and reads the property each time, so setting or clearing it takes effect
 * on the next call.
 */
package com.synevik.library.repository.remote

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The chat backend's hosts stay as written; the setting "synevik.api.host" (a system property such
 * as http://127.0.0.1:8081), when set, sends every request and the socket to that host instead,
 * keeping the path.
 */
class HcHostInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // With the property unset, the request passes unchanged; a value that isn't a valid URL
        // makes toHttpUrl throw.
        val host = System.getProperty("synevik.api.host")?.toHttpUrl() ?: return chain.proceed(request)
        // Scheme, host and port come from the property while the path and query stay; a property
        // without a port gets its scheme's default port.
        val url = request.url.newBuilder().scheme(host.scheme).host(host.host).port(host.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
