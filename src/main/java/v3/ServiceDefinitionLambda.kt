/*
 * Builds the chat SDK's APIs, preference files, repositories, coroutine scope, database and screen
 * helpers for Koin, chosen by kind. Preference files come from prefs and are opened by file name.
 * The repositories of kinds 7, 8, 9, 11 and 12 take their preferences by qualifier, and a
 * qualifier with no binding makes Koin fail when that repository is built. Kinds 17 and 21 to 24
 * have no branch and throw IllegalArgumentException, as does any other unknown kind.
 */
package v3

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import com.google.gson.Gson
import com.synevik.library.repository.AgentModelProvider
import com.synevik.library.repository.remote.api.HcApi
import com.synevik.library.repository.storage.database.HcSdkDatabase
import com.synevik.library.repository.storage.database.RoomRepository
import com.synevik.library.repository.storage.in_memory.InMemoryRepository
import com.synevik.library.repository.storage.local.client.CustomerRepository
import com.synevik.library.repository.storage.local.domain.DomainRepository
import com.synevik.library.repository.storage.local.settings.AdvancedSettingsRepository
import com.synevik.library.repository.storage.local.settings.HcSdkOptionsProvider
import com.synevik.library.repository.storage.local.settings.SettingsRepository
import com.synevik.library.repository.storage.local.token.SecureRepository
import com.synevik.library.ui.screens.chat.chat_warden.ChatWarden
import com.synevik.library.ui.screens.chat.delegates.MessagesDelegateImpl
import com.synevik.library.ui.screens.chat.delegates.TestMessagesDelegateImpl
import com.synevik.library.ui.screens.chats_list.ChatsThresholdWarden
import com.synevik.library.ui.screens.chats_list.delegates.ChatsUpdatesDelegate
import com.synevik.library.ui.screens.url.HcUrlWrapper
import com.synevik.library.utils.theme_controller.ThemeController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Koin definitions of the SDK's services, storage and screen helpers; kind picks which one is built. */
class ServiceDefinitionLambda(private val kind: Int) : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? = with(scope) {
        when (kind) {
            // Kinds 0 and 1 build the same API interface over different named clients, so two
            // HcApi bindings can coexist only under distinct qualifiers.
            0 -> api<HcApi>(get(named("device")))
            1 -> api<HcApi>(get(named("organization")))
            // Android returns the same SharedPreferences object for the same file name within a
            // process, so every build for one name shares its state.
            2 -> prefs("hc_secure")
            3 -> InMemoryRepository()
            4 -> prefs("hc_settings")
            5 -> prefs("hc_advanced")
            6 -> prefs("hc_customer")
            7 -> SecureRepository(get(named("secure")))
            8 -> DomainRepository(get(named("settings")))
            9 -> SettingsRepository(get(named("settings")), get())
            10 -> HcSdkOptionsProvider()
            11 -> CustomerRepository(get(named("customer")), get())
            12 -> AdvancedSettingsRepository(get(named("advanced")))
            13 -> ThemeController(get(), get())
            14 -> AgentModelProvider()
            15 -> HcUrlWrapper()
            // SupervisorJob keeps one failed child coroutine from cancelling its siblings or the
            // scope itself, and the work runs on the IO dispatcher.
            16 -> CoroutineScope(SupervisorJob() + Dispatchers.IO)
            // Room's build does not open the database; it is opened on first access, so no disk
            // work happens here.
            18 -> Room.databaseBuilder(androidContext(), HcSdkDatabase::class.java, HcSdkDatabase.NAME).build()
            19 -> RoomRepository(get())
            // The DAO is taken from whatever HcSdkDatabase Koin resolves, so it shares that
            // instance whenever the database is bound once.
            20 -> get<HcSdkDatabase>().filesDao()
            25 -> ChatsThresholdWarden(get())
            26 -> ChatsUpdatesDelegate(get(), get(), get(), get(), get(named("SDKCoroutineScope")))
            // The third argument is the "customer" binding; the rest resolve by type, in
            // constructor order.
            27 -> MessagesDelegateImpl(get(), get(), get(named("customer")), get(), get())
            28 -> ChatWarden(get(), get(), get(), get())
            29 -> TestMessagesDelegateImpl()
            else -> throw IllegalArgumentException("ServiceDefinitionLambda: no definition $kind")
        }
    }

    /**
     * MODE_PRIVATE limits the file to this app.
     */
    private fun Scope.prefs(name: String): SharedPreferences = androidContext().getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * Each call builds a new Retrofit; the base URL is read from DomainRepository at build time,
     * and Gson is resolved from Koin.
     */
    private inline fun <reified T> Scope.api(client: OkHttpClient): T = Retrofit.Builder()
        .baseUrl(get<DomainRepository>().baseUrl()).client(client)
        .addConverterFactory(GsonConverterFactory.create(get<Gson>())).build()
        .create(T::class.java)
}
