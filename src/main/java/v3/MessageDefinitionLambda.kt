/*
 * Builds the chat SDK's network stack, message mappers and sending objects for Koin, one kind per
 * definition. HTTP clients come from backendClient, which always adds HcHostInterceptor and, when
 * asked, a bearer-token interceptor. The Retrofit APIs of kinds 18 to 20 are made by api from a
 * named client, the base URL from DomainRepository and the Gson binding. Named qualifiers pick
 * among several bindings of one type, so each named(...) must match a registered name. Kind 11 has
 * no branch and throws like any unknown kind.
 */
package v3

import com.gapps.library.api.VideoService
import com.google.gson.Gson
import com.synevik.library.core.SyneVikViewModel
import com.synevik.library.repository.models.mappers.MessageMappers
import com.synevik.library.repository.models.mappers.chat.NChatDataToChatInfoMapper
import com.synevik.library.repository.models.mappers.chat.NMessageToChatInfoMapper
import com.synevik.library.repository.models.mappers.chat.SChatChangedToChatInfoMapper
import com.synevik.library.repository.models.mappers.messages.MessageOutModelToMessageItemMapper
import com.synevik.library.repository.models.mappers.messages.MessageSocketEditToMessageItemMapper
import com.synevik.library.repository.models.mappers.messages.NMessageToMessageItemMapper
import com.synevik.library.repository.models.mappers.messages.NTechToMessageTechMapper
import com.synevik.library.repository.models.mappers.messages.utils.TextParsingTools
import com.synevik.library.repository.models.mappers.user_model.NCustomerToHcUserModelMapper
import com.synevik.library.repository.remote.HcAuthenticator
import com.synevik.library.repository.remote.HcHostInterceptor
import com.synevik.library.repository.remote.HcRemoteRepository
import com.synevik.library.repository.remote.api.AuthApi
import com.synevik.library.repository.remote.api.BotApi
import com.synevik.library.repository.remote.api.KbApi
import com.synevik.library.repository.remote.messages.MessageSenderCache
import com.synevik.library.repository.remote.messages.MessagesSender
import com.synevik.library.repository.remote.messages.chains.SendMessageChain
import com.synevik.library.repository.remote.socket.HcSocketClient
import com.synevik.library.repository.storage.local.domain.DomainRepository
import com.synevik.library.repository.storage.local.token.SecureRepository
import com.synevik.library.ui.screens.chat.chat.HcChatViewModel
import com.synevik.library.ui.screens.main.SyneVikMainViewModel
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File

/** Koin definitions of the network layer, the message mappers and sending; kind picks which one is built. */
class MessageDefinitionLambda(private val kind: Int) : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? = with(scope) {
        when (kind) {
            0 -> TextParsingTools()
            1 -> NMessageToMessageItemMapper()
            2 -> MessageOutModelToMessageItemMapper()
            // The positional get() calls follow the constructor's parameter order. The ninth is
            // the "customer" binding and the twelfth the "SDKCoroutineScope" binding; all the
            // others resolve by type.
            3 -> SyneVikViewModel(
                get(), get(), get(), get(), get(), get(), get(), get(), get(named("customer")), get(), get(),
                get(named("SDKCoroutineScope"))
            )
            4 -> MessageSocketEditToMessageItemMapper()
            5 -> MessageMappers(get(), get())
            6 -> NCustomerToHcUserModelMapper()
            7 -> NChatDataToChatInfoMapper(get())
            8 -> NMessageToChatInfoMapper()
            9 -> SChatChangedToChatInfoMapper(get())
            10 -> NTechToMessageTechMapper()
            // The first argument is a lambda, so the "customer" SendMessageChain is looked up each
            // time the sender calls it, not when the sender is built.
            12 -> MessagesSender(
                { get<SendMessageChain>(named("customer")) }, get(named("customer")), get(), get(), get(),
                get(named("SDKCoroutineScope"))
            )
            13 -> SendMessageChain(get(), get(), get())
            14 -> HcChatViewModel(get(), get(), get(), get(), get(), get(), get(), get())
            15 -> MessageSenderCache()
            16 -> SyneVikMainViewModel(get())
            // The cache lives in the app's cache directory under hc_http_cache and holds at most
            // CACHE_SIZE bytes. OkHttp evicts the least recently used entries beyond that.
            17 -> Cache(File(androidContext().cacheDir, "hc_http_cache"), CACHE_SIZE)
            // Each API is built over a different named client, so auth, knowledge-base and bot
            // calls can differ in interceptors and caching.
            18 -> api<AuthApi>(get(named("auth")))
            19 -> api<KbApi>(get(named("kb")))
            20 -> api<BotApi>(get(named("organization")))
            21 -> VideoService(get(named("video")))
            22 -> HcRemoteRepository(
                get(named("device")), get(named("organization")), get(named("auth")), get(named("kb")), get(named("gateway")),
                HcSocketClient(get(named("device")), get(), get(named("SDKCoroutineScope"))), get()
            )
            23 -> Gson()
            // lazy defers resolving the auth API until the authenticator first uses it, so
            // building the authenticator does not build that API and its client.
            24 -> HcAuthenticator(get(), get(), lazy { get<AuthApi>(named("auth")) })
            // Kinds 25 to 29 differ in their add-ons. 25 adds the authenticator. 26 has the cache
            // but neither the host nor the token interceptor. 27 has host and token. 28 adds the
            // cache. 29 sends no token.
            25 -> backendClient(withToken = true).authenticator(get()).build()
            26 -> OkHttpClient.Builder().cache(get()).build()
            27 -> backendClient(withToken = true).build()
            28 -> backendClient(withToken = true).cache(get()).build()
            29 -> backendClient(withToken = false).build()
            else -> throw IllegalArgumentException("MessageDefinitionLambda: no definition $kind")
        }
    }

    /** A client for the chat backend: sent to the host setting when set, with the device's token if asked. */
    private fun Scope.backendClient(withToken: Boolean): OkHttpClient.Builder {
        // OkHttp runs application interceptors in the order they are added, so the host
        // interceptor runs before the token one on each request.
        val builder = OkHttpClient.Builder().addInterceptor(HcHostInterceptor())
        if (withToken) {
            // The repository is resolved once, when the builder is made. The token is read on
            // every request, so a token saved later is used without rebuilding the client.
            val secure = get<SecureRepository>()
            builder.addInterceptor { chain ->
                val token = secure.accessToken
                val request = chain.request()
                // With no token the request goes out unchanged. With token abc it carries
                // "Authorization: Bearer abc"; header replaces any Authorization value already
                // set.
                chain.proceed(if (token == null) request else request.newBuilder().header("Authorization", "Bearer $token").build())
            }
        }
        return builder
    }

    /**
     * Each call builds a new Retrofit over the given client, and the base URL is read at that
     * moment, so a later change does not reach APIs already built. Retrofit throws if the base
     * URL's path does not end in a slash.
     */
    private inline fun <reified T> Scope.api(client: OkHttpClient): T = Retrofit.Builder()
        .baseUrl(get<DomainRepository>().baseUrl()).client(client)
        .addConverterFactory(GsonConverterFactory.create(get<Gson>())).build()
        .create(T::class.java)

    private companion object {
        // 10 × 1024 × 1024 = 10,485,760 bytes, that is 10 MiB.
        const val CACHE_SIZE = 10L * 1024 * 1024
    }
}
