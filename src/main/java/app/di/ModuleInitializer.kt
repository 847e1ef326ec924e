/*
 * Supplies one-argument callbacks for the app's dependency setup and UI code through a single
 * Function1 class, where switchId picks the behaviour when the instance is built. Branches 17 to
 * 26 receive a Koin Module and fill it with bean definitions for SDK view models, mappers,
 * storage, networking, use cases and chat helpers, and each of them touches ModuleKt.a before
 * registering anything. The other branches handle throwables, log entries, theme builders,
 * DisplayPair items, strings and booleans. Every branch first casts its argument to the type it
 * expects, so callers must pair each switchId with a matching argument. All definitions collect
 * inside the Module that is passed in.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "UNUSED_EXPRESSION", "UNUSED_VARIABLE")

package app.di

import android.content.SharedPreferences
import com.app.foodmandu.model.DisplayPair
import com.app.foodmandu.model.LogActionDto
import com.app.foodmandu.mvpArch.feature.voucherVault.VoucherVaultActivity
import com.app.foodmandu.util.ChatUseCaseDefinitionLambda
import com.gapps.library.api.VideoService
import com.google.gson.Gson
import com.synevik.library.core.SyneVikViewModel
import com.synevik.library.core.options.theme.HCAvatarTheme
import com.synevik.library.core.options.theme.HCChatAreaTheme
import com.synevik.library.core.options.theme.HCMessageAreaTheme
import com.synevik.library.core.options.theme.HCPreChatTheme
import com.synevik.library.core.options.theme.HCSystemAlertsTheme
import com.synevik.library.core.options.theme.HCTheme
import com.synevik.library.core.options.theme.HCToolbarAreaTheme
import com.synevik.library.di.ModuleKt
import com.synevik.library.di.HcChatsListViewModelDefinition
import com.synevik.library.di.HCPreChatViewModelDefinition
import com.synevik.library.di.HcKbArticleViewModelDefinition
import com.synevik.library.di.HcKbCategoriesViewModelDefinition
import com.synevik.library.di.HcKbCategoryDetailsViewModelDefinition
import com.synevik.library.di.HcKbBaseViewModelDefinition
import com.synevik.library.di.MediaPickerBottomSheetViewModelDefinition
import com.synevik.library.di.HcParseUrlViewModelDefinition
import com.synevik.library.di.HcKbAuthenticationViewModelDefinition
import com.synevik.library.repository.AgentModelProvider
import com.synevik.library.repository.models.mappers.MessageMappers
import com.synevik.library.repository.models.mappers.chat.NChatDataToChatInfoMapper
import com.synevik.library.repository.models.mappers.chat.NMessageToChatInfoMapper
import com.synevik.library.repository.models.mappers.chat.SChatChangedToChatInfoMapper
import com.synevik.library.repository.models.mappers.messages.MessageOutModelToMessageItemMapper
import com.synevik.library.repository.models.mappers.messages.MessageSocketEditToMessageItemMapper
import com.synevik.library.repository.models.mappers.messages.NMessageToMessageItemMapper
import com.synevik.library.repository.models.mappers.messages.NTechToMessageTechMapper
import com.synevik.library.repository.models.mappers.messages.cache.MessageOutModelFromDbMapper
import com.synevik.library.repository.models.mappers.messages.cache.MessageOutModelToDbMapper
import com.synevik.library.repository.models.mappers.messages.content.NContentItemToMessageContentMapper
import com.synevik.library.repository.models.mappers.messages.content.TextBundleToMessagePartMapper
import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.BooleanParserPlaceholderStrategy
import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.DateParserPlaceholderStrategy
import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.DefaultParserPlaceholderStrategy
import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.SystemParserPlaceholderStrategyI
import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.TechParserPlaceholderStrategy
import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.TextParserFactory
import com.synevik.library.repository.models.mappers.messages.utils.TextParsingTools
import com.synevik.library.repository.models.mappers.user_model.NCustomerToHcUserModelMapper
import com.synevik.library.repository.remote.HcRemoteRepository
import com.synevik.library.repository.remote.api.AuthApi
import com.synevik.library.repository.remote.api.BotApi
import com.synevik.library.repository.remote.api.HcApi
import com.synevik.library.repository.remote.api.KbApi
import com.synevik.library.repository.remote.messages.MessageSenderCache
import com.synevik.library.repository.remote.messages.MessagesSender
import com.synevik.library.repository.remote.messages.chains.SendMessageChain
import com.synevik.library.repository.storage.IAgentModelProvider
import com.synevik.library.repository.storage.database.HcSdkDatabase
import com.synevik.library.repository.storage.database.RoomRepository
import com.synevik.library.repository.storage.database.dao.FilesDao
import com.synevik.library.repository.storage.in_memory.InMemoryRepository
import com.synevik.library.repository.storage.local.client.CustomerRepository
import com.synevik.library.repository.storage.local.domain.DomainRepository
import com.synevik.library.repository.storage.local.settings.AdvancedSettingsRepository
import com.synevik.library.repository.storage.local.settings.HcSdkOptionsProvider
import com.synevik.library.repository.storage.local.settings.SettingsRepository
import com.synevik.library.repository.storage.local.token.SecureRepository
import com.synevik.library.repository.use_cases.EnableDebugModeUseCase
import com.synevik.library.repository.use_cases.GetUnsentMessagesUseCase
import com.synevik.library.repository.use_cases.HcAuthUseCase
import com.synevik.library.repository.use_cases.HcChatsPageUseCase
import com.synevik.library.repository.use_cases.HcCurrentCustomerIdUseCase
import com.synevik.library.repository.use_cases.HcCurrentDeviceIdUseCase
import com.synevik.library.repository.use_cases.HcCustomerInitializedUseCase
import com.synevik.library.repository.use_cases.HcDisconnectSocketUseCase
import com.synevik.library.repository.use_cases.HcEmitInnerSocketEventUseCase
import com.synevik.library.repository.use_cases.HcEmitTypingEventsUseCase
import com.synevik.library.repository.use_cases.HcEndChatUseCase
import com.synevik.library.repository.use_cases.HcGetAdvancedSettingsUseCase
import com.synevik.library.repository.use_cases.HcGetAgentUseCase
import com.synevik.library.repository.use_cases.HcGetAgentsListUseCase
import com.synevik.library.repository.use_cases.HcGetArticlePreviewUseCase
import com.synevik.library.repository.use_cases.HcGetChatsCreationThresholdUseCase
import com.synevik.library.repository.use_cases.HcGetInitDataUseCase
import com.synevik.library.repository.use_cases.HcGetKbArticleUseCase
import com.synevik.library.repository.use_cases.HcGetKbCategoriesUseCase
import com.synevik.library.repository.use_cases.HcGetKbCategoryUseCase
import com.synevik.library.repository.use_cases.HcGetKbConfigUseCase
import com.synevik.library.repository.use_cases.HcGetKbLocaleUseCase
import com.synevik.library.repository.use_cases.HcGetKbPrimaryLocaleUseCase
import com.synevik.library.repository.use_cases.HcGetLastChatModelUseCase
import com.synevik.library.repository.use_cases.HcGetLastChatUrlUseCase
import com.synevik.library.repository.use_cases.HcGetSdkConfigUseCase
import com.synevik.library.repository.use_cases.HcGetSdkStateUseCase
import com.synevik.library.repository.use_cases.HcGetUserDeviceDataUseCase
import com.synevik.library.repository.use_cases.HcGetUserModelUseCase
import com.synevik.library.repository.use_cases.HcInitSocketRepositoryUseCase
import com.synevik.library.repository.use_cases.HcLoadApplicationUseCase
import com.synevik.library.repository.use_cases.HcLoadChatUseCase
import com.synevik.library.repository.use_cases.HcLoadDepartmentsUseCase
import com.synevik.library.repository.use_cases.HcLogoutUseCase
import com.synevik.library.repository.use_cases.HcMessagesPageUseCase
import com.synevik.library.repository.use_cases.HcObserveAgentsUseCase
import com.synevik.library.repository.use_cases.HcObserveAllDraftMessagesUseCase
import com.synevik.library.repository.use_cases.HcObserveChatsStateCounterUseCase
import com.synevik.library.repository.use_cases.HcObserveCurrentChatStateUseCase
import com.synevik.library.repository.use_cases.HcObserveDraftMessageUseCase
import com.synevik.library.repository.use_cases.HcObserveSdkStateUseCase
import com.synevik.library.repository.use_cases.HcObserveSocketEventsUseCase
import com.synevik.library.repository.use_cases.HcObserveSocketStatusUseCase
import com.synevik.library.repository.use_cases.HcParseUrlUseCase
import com.synevik.library.repository.use_cases.HcPingUseCase
import com.synevik.library.repository.use_cases.HcPreChatDataUseCase
import com.synevik.library.repository.use_cases.HcRateArticleUseCase
import com.synevik.library.repository.use_cases.HcRateChatUseCase
import com.synevik.library.repository.use_cases.HcReadChatUseCase
import com.synevik.library.repository.use_cases.HcSaveDraftMessageUseCase
import com.synevik.library.repository.use_cases.HcSaveInitDataUseCase
import com.synevik.library.repository.use_cases.HcSaveLastChatIdUseCase
import com.synevik.library.repository.use_cases.HcSaveOptionsUseCase
import com.synevik.library.repository.use_cases.HcSaveScreenTagUseCase
import com.synevik.library.repository.use_cases.HcSaveUserDataModelUseCase
import com.synevik.library.repository.use_cases.HcSearchKbUseCase
import com.synevik.library.repository.use_cases.HcSendCustomerEventUseCase
import com.synevik.library.repository.use_cases.HcSetAutoMessageClickedUseCase
import com.synevik.library.repository.use_cases.HcSetAutoMessageOpenedUseCase
import com.synevik.library.repository.use_cases.HcSetAutoMessageRepliedUseCase
import com.synevik.library.repository.use_cases.HcSetChatVisibilityUseCase
import com.synevik.library.repository.use_cases.HcSetChatVisibleUseCase
import com.synevik.library.repository.use_cases.HcSetCurrentChatStateUseCase
import com.synevik.library.repository.use_cases.HcSetCustomerHaveChatsUseCase
import com.synevik.library.repository.use_cases.HcSetKbLocaleUseCase
import com.synevik.library.repository.use_cases.HcSetManualMessageClickedUseCase
import com.synevik.library.repository.use_cases.HcSetManualMessageOpenedUseCase
import com.synevik.library.repository.use_cases.HcSetManualMessageRepliedUseCase
import com.synevik.library.repository.use_cases.HcSetOrganizationOnlineUseCase
import com.synevik.library.repository.use_cases.HcSetSdkStateUseCase
import com.synevik.library.repository.use_cases.HcSignInKbUseCase
import com.synevik.library.repository.use_cases.HcSubscribeOnTypingEventsUseCase
import com.synevik.library.repository.use_cases.HcUnreadChatsCountUseCase
import com.synevik.library.repository.use_cases.HcUnsubscribeFromTypingEventsUseCase
import com.synevik.library.repository.use_cases.HcUpdateArticleViewersUseCase
import com.synevik.library.repository.use_cases.HcUpdateUserUseCase
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.HCPreChatViewModel
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.holders.TitleHolder
import com.synevik.library.ui.screens.chat.chat.HcChatViewModel
import com.synevik.library.ui.screens.chat.chat_warden.ChatWarden
import com.synevik.library.ui.screens.chat.delegates.LogsAccumulatorImpl
import com.synevik.library.ui.screens.chat.delegates.MessagesDelegateImpl
import com.synevik.library.ui.screens.chat.delegates.TestMessagesDelegateImpl
import com.synevik.library.ui.screens.chats_list.ChatsThresholdWarden
import com.synevik.library.ui.screens.chats_list.HcChatsListViewModel
import com.synevik.library.ui.screens.chats_list.delegates.ChatsUpdatesDelegate
import com.synevik.library.ui.screens.file_picker.MediaPickerBottomSheetViewModel
import com.synevik.library.ui.screens.knowledge_base.article.HcKbArticleViewModel
import com.synevik.library.ui.screens.knowledge_base.base.HcKbBaseViewModel
import com.synevik.library.ui.screens.knowledge_base.categories.details.HcKbCategoryDetailsViewModel
import com.synevik.library.ui.screens.knowledge_base.categories.list.HcKbCategoriesViewModel
import com.synevik.library.ui.screens.knowledge_base.restrictions.HcKbAuthenticationViewModel
import com.synevik.library.ui.screens.main.SyneVikMainViewModel
import com.synevik.library.ui.screens.url.HcParseUrlViewModel
import com.synevik.library.ui.screens.url.HcUrlWrapper
import com.synevik.library.utils.theme_controller.ThemeController
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry
import org.koin.dsl.bind
import v3.MapperDefinitionLambda
import v3.MessageDefinitionLambda
import v3.ServiceDefinitionLambda
import v3.SocketUseCaseDefinitionLambda
import v3.UseCaseDefinitionLambda

/**
 * The only state is switchId, which is fixed at construction and read on every invoke call, so an
 * instance always runs the same branch. Two instances with the same switchId behave identically.
 * Values from 0 to 27 each select a dedicated branch. Any other value, negative ones included,
 * reaches the else branch, which still expects a Boolean argument.
 */
class ModuleInitializer(val switchId: Int) : Function1<Any?, Any?> {

    /**
     * Adds the SDK's view model definitions to the given module, all with Kind.Factory, so Koin
     * runs the definition each time one is requested. Koin's own viewModel DSL declares view
     * models the same way. Keeping one instance per screen is left to the Android ViewModelStore,
     * not to Koin. Called only from branch 22 of invoke.
     */
    private fun registerShopAppViewModel(module: Module) {
        // forces initialization of ModuleKt
        ModuleKt.a
        // Koin loads modules passed to includes together with this one. Their definitions become
        // resolvable alongside these, and the caller does not have to list them separately when
        // starting Koin.
        module.includes(ModuleKt.m)
        val factoryKind = Kind.Factory
        // An empty secondary-type list means each definition here is found only by its primary
        // class, plus its qualifier when one is given. A definition answers for other types only
        // through a bind call on its KoinDefinition, as done in the storage, theme and parser
        // registrations of this class.
        val secondaryTypes = emptyList<KClass<*>>()
        // The root scope qualifier puts every definition in Koin's root scope. They resolve from
        // any scope for as long as the Koin application runs, instead of being tied to a scoped
        // lifecycle.
        val rootQualifier = ScopeRegistry.rootScopeQualifier
        // BeanDefinition takes, in order: the scope qualifier, the primary class, an optional
        // qualifier, the definition that builds the instance, the kind and the secondary types.
        // The qualifier is null here, so a plain request for SyneVikViewModel matches. The
        // KoinDefinition that pairs the module with the registered factory is dropped because
        // nothing is bound to it; only definitions followed by bind keep it.
        KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, SyneVikViewModel::class, null, MessageDefinitionLambda(3), factoryKind, secondaryTypes), module))
        KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcChatViewModel::class, null, MessageDefinitionLambda(14), factoryKind, secondaryTypes), module))
        KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, SyneVikMainViewModel::class, null, MessageDefinitionLambda(16), factoryKind, secondaryTypes), module))
        // From this definition on, construction comes from per-view-model definition classes in
        // the SDK's di package rather than a numbered lambda class. Only the fourth argument
        // changes; the kind, scope and empty secondary types stay the same.
        KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcChatsListViewModel::class, null, HcChatsListViewModelDefinition(), factoryKind, secondaryTypes), module))
        KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HCPreChatViewModel::class, null, HCPreChatViewModelDefinition(), factoryKind, secondaryTypes), module))
        KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcKbArticleViewModel::class, null, HcKbArticleViewModelDefinition(), factoryKind, secondaryTypes), module))
        KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcKbCategoriesViewModel::class, null, HcKbCategoriesViewModelDefinition(), factoryKind, secondaryTypes), module))
        KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcKbCategoryDetailsViewModel::class, null, HcKbCategoryDetailsViewModelDefinition(), factoryKind, secondaryTypes), module))
        KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcKbBaseViewModel::class, null, HcKbBaseViewModelDefinition(), factoryKind, secondaryTypes), module))
        KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, MediaPickerBottomSheetViewModel::class, null, MediaPickerBottomSheetViewModelDefinition(), factoryKind, secondaryTypes), module))
        KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcParseUrlViewModel::class, null, HcParseUrlViewModelDefinition(), factoryKind, secondaryTypes), module))
        KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcKbAuthenticationViewModel::class, null, HcKbAuthenticationViewModelDefinition(), factoryKind, secondaryTypes), module))
    }

    /**
     * Registers chat helper objects with mixed lifetimes. ChatsThresholdWarden,
     * ChatsUpdatesDelegate and LogsAccumulatorImpl are singletons, so every consumer gets the same
     * object and any state it keeps. MessagesDelegateImpl, ChatWarden, TestMessagesDelegateImpl
     * and EnableDebugModeUseCase are factories, so each injection gets a new object that shares
     * nothing with the others. Called only from branch 24 of invoke.
     */
    private fun registerChatModules(module: Module) {
        // forces initialization of ModuleKt
        ModuleKt.a
        val singleKind = Kind.Singleton
        val secondaryTypes = emptyList<KClass<*>>()
        val rootQualifier = ScopeRegistry.rootScopeQualifier
        KoinDefinition(module, DefinitionRegistrar.registerSingle(BeanDefinition(rootQualifier, ChatsThresholdWarden::class, null, ServiceDefinitionLambda(25), singleKind, secondaryTypes), module))
        KoinDefinition(module, DefinitionRegistrar.registerSingle(BeanDefinition(rootQualifier, ChatsUpdatesDelegate::class, null, ServiceDefinitionLambda(26), singleKind, secondaryTypes), module))
        // Throughout the class, each BeanDefinition's kind is paired with the matching
        // registration call: Kind.Singleton with registerSingle and Kind.Factory with
        // registerFactory. To change a definition's lifetime, change both together so they do not
        // disagree.
        val factoryKind = Kind.Factory
        KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, MessagesDelegateImpl::class, null, ServiceDefinitionLambda(27), factoryKind, secondaryTypes), module))
        KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, ChatWarden::class, null, ServiceDefinitionLambda(28), factoryKind, secondaryTypes), module))
        KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, TestMessagesDelegateImpl::class, null, ServiceDefinitionLambda(29), factoryKind, secondaryTypes), module))
        KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, EnableDebugModeUseCase::class, null, UseCaseDefinitionLambda(0), factoryKind, secondaryTypes), module))
        KoinDefinition(module, DefinitionRegistrar.registerSingle(BeanDefinition(rootQualifier, LogsAccumulatorImpl::class, null, UseCaseDefinitionLambda(1), singleKind, secondaryTypes), module))
    }

    /**
     * Registers the database layer as three singletons, so HcSdkDatabase, RoomRepository and
     * FilesDao are each built once and shared afterwards. Room is normally kept as one database
     * instance per process, because each instance manages its own SQLite connections. Called only
     * from branch 25 of invoke.
     */
    private fun registerDatabaseModule(module: Module) {
        // forces initialization of ModuleKt
        ModuleKt.a
        val singleKind = Kind.Singleton
        val secondaryTypes = emptyList<KClass<*>>()
        val rootQualifier = ScopeRegistry.rootScopeQualifier
        // Registration order does not by itself decide build order. Koin builds a definition when
        // it is first needed and resolves that definition's own dependencies at that moment.
        KoinDefinition(module, DefinitionRegistrar.registerSingle(BeanDefinition(rootQualifier, HcSdkDatabase::class, null, ServiceDefinitionLambda(18), singleKind, secondaryTypes), module))
        KoinDefinition(module, DefinitionRegistrar.registerSingle(BeanDefinition(rootQualifier, RoomRepository::class, null, ServiceDefinitionLambda(19), singleKind, secondaryTypes), module))
        KoinDefinition(module, DefinitionRegistrar.registerSingle(BeanDefinition(rootQualifier, FilesDao::class, null, ServiceDefinitionLambda(20), singleKind, secondaryTypes), module))
    }

    /**
     * Registers local persistence. Four SharedPreferences singletons share one primary class and
     * differ only by string qualifier. Callers must ask with the same name, for example
     * named("settings"), because a plain request for SharedPreferences matches none of them and
     * fails. Called only from branch 26 of invoke.
     */
    private fun registerStorageModule(module: Module) {
        // forces initialization of ModuleKt
        ModuleKt.a
        val singleKind = Kind.Singleton
        val secondaryTypes = emptyList<KClass<*>>()
        val rootQualifier = ScopeRegistry.rootScopeQualifier
        // Koin keys each definition by primary class, qualifier and scope, which is why these four
        // SharedPreferences entries can coexist. Reusing one qualifier value for this class would
        // put two definitions on the same key.
        KoinDefinition(module, DefinitionRegistrar.registerSingle(BeanDefinition(rootQualifier, SharedPreferences::class, StringQualifier("secure"), ServiceDefinitionLambda(2), singleKind, secondaryTypes), module))
        KoinDefinition(module, DefinitionRegistrar.registerSingle(BeanDefinition(rootQualifier, SharedPreferences::class, StringQualifier("settings"), ServiceDefinitionLambda(4), singleKind, secondaryTypes), module))
        KoinDefinition(module, DefinitionRegistrar.registerSingle(BeanDefinition(rootQualifier, SharedPreferences::class, StringQualifier("advanced"), ServiceDefinitionLambda(5), singleKind, secondaryTypes), module))
        KoinDefinition(module, DefinitionRegistrar.registerSingle(BeanDefinition(rootQualifier, SharedPreferences::class, StringQualifier("customer"), ServiceDefinitionLambda(6), singleKind, secondaryTypes), module))
        // SecureRepository, DomainRepository and the repositories after them are unqualified
        // singletons. A plain request for each class finds it, and every consumer shares the one
        // instance.
        KoinDefinition(module, DefinitionRegistrar.registerSingle(BeanDefinition(rootQualifier, SecureRepository::class, null, ServiceDefinitionLambda(7), singleKind, secondaryTypes), module))
        KoinDefinition(module, DefinitionRegistrar.registerSingle(BeanDefinition(rootQualifier, DomainRepository::class, null, ServiceDefinitionLambda(8), singleKind, secondaryTypes), module))
        (KoinDefinition(module, DefinitionRegistrar.registerSingle(BeanDefinition(rootQualifier, SettingsRepository::class, null, ServiceDefinitionLambda(9), singleKind, secondaryTypes), module)) as KoinDefinition<ThemeController.DefaultThemeProvider>)
            .bind(ThemeController.DefaultThemeProvider::class)
        KoinDefinition(module, DefinitionRegistrar.registerSingle(BeanDefinition(rootQualifier, HcSdkOptionsProvider::class, null, ServiceDefinitionLambda(10), singleKind, secondaryTypes), module))
        KoinDefinition(module, DefinitionRegistrar.registerSingle(BeanDefinition(rootQualifier, CustomerRepository::class, null, ServiceDefinitionLambda(11), singleKind, secondaryTypes), module))
        KoinDefinition(module, DefinitionRegistrar.registerSingle(BeanDefinition(rootQualifier, AdvancedSettingsRepository::class, null, ServiceDefinitionLambda(12), singleKind, secondaryTypes), module))
        KoinDefinition(module, DefinitionRegistrar.registerSingle(BeanDefinition(rootQualifier, InMemoryRepository::class, null, ServiceDefinitionLambda(3), singleKind, secondaryTypes), module))
    }

    /**
     * Dispatches on switchId in a when expression whose value becomes the function result. Each
     * branch starts with an as-cast, so an argument of the wrong type, or null, throws before any
     * other work. Branches that only have side effects end with Unit. The theme branches return
     * whatever their builder helper returns, and branch 10 returns a Boolean, so callers must
     * expect the result type of their branch.
     */
    override fun invoke(p1: Any?): Any? = when (switchId) {
        // Expects a Throwable argument and returns Unit whatever the throwable holds.
        0 -> {
            val it = p1 as Throwable
            it.localizedMessage
            Unit
        }
        // Expects a LogActionDto argument and returns Unit; branch 13 takes the same type and
        // returns the same result.
        1 -> {
            val it = p1 as LogActionDto
            it.msgText
            Unit
        }
        // Prints the throwable's stack trace to standard error and returns Unit, which fits a
        // (Throwable) -> Unit error callback. Branches 11, 12, 14 and 15 do the same thing.
        2 -> {
            val it = p1 as Throwable
            it.printStackTrace()
            Unit
        }
        // Hands the avatar builder to HCChatAreaTheme.Builder.defaultAvatars and returns its
        // result. Branches 7 and 9 also take an HCAvatarTheme.Builder but call
        // HCTheme.Builder.defaultAvatarTheme and HCToolbarAreaTheme.Builder.defaultAvatars.
        // Choosing the wrong id among these three therefore applies another helper's defaults
        // without any type error.
        3 -> {
            val it = p1 as HCAvatarTheme.Builder
            HCChatAreaTheme.Builder.defaultAvatars(it)
        }
        // Accepts only an HCSystemAlertsTheme.Builder, passes it to
        // HCTheme.Builder.defaultSystemAlertsTheme and returns that call's result.
        4 -> {
            val it = p1 as HCSystemAlertsTheme.Builder
            HCTheme.Builder.defaultSystemAlertsTheme(it)
        }
        // Branches 5 and 6 both take an HCPreChatTheme.Builder, but branch 5 calls
        // defaultFieldsColor and branch 6 calls defaultButtonColor. Because the argument type is
        // the same, swapping the two ids still compiles and runs; only the applied HCTheme.Builder
        // helper changes.
        5 -> {
            val it = p1 as HCPreChatTheme.Builder
            HCTheme.Builder.defaultFieldsColor(it)
        }
        6 -> {
            val it = p1 as HCPreChatTheme.Builder
            HCTheme.Builder.defaultButtonColor(it)
        }
        7 -> {
            val it = p1 as HCAvatarTheme.Builder
            HCTheme.Builder.defaultAvatarTheme(it)
        }
        // Applies HCTheme.Builder.defaultMessageAreaTheme to the message-area builder and returns
        // its result unchanged to the caller.
        8 -> {
            val it = p1 as HCMessageAreaTheme.Builder
            HCTheme.Builder.defaultMessageAreaTheme(it)
        }
        9 -> {
            val it = p1 as HCAvatarTheme.Builder
            HCToolbarAreaTheme.Builder.defaultAvatars(it)
        }
        // Returns a Boolean, so an instance with this id works as a predicate over DisplayPair
        // items. The test is an exact, case-sensitive match on type. "PENDINGORDERS" gives true,
        // while "PendingOrders" or "PENDING_ORDERS" gives false.
        10 -> {
            val remoteItem = p1 as DisplayPair
            remoteItem.type.equals("PENDINGORDERS")
        }
        11 -> {
            val it = p1 as Throwable
            it.printStackTrace()
            Unit
        }
        12 -> {
            val it = p1 as Throwable
            it.printStackTrace()
            Unit
        }
        13 -> {
            val it = p1 as LogActionDto
            it.msgText
            Unit
        }
        14 -> {
            val it = p1 as Throwable
            it.printStackTrace()
            Unit
        }
        15 -> {
            val it = p1 as Throwable
            it.printStackTrace()
            Unit
        }
        // The argument must be a String; any other type fails the cast before
        // VoucherVaultActivity.stability is read.
        16 -> {
            val it = p1 as String
            VoucherVaultActivity.stability
            Unit
        }
        // Registers two unqualified singletons. ThemeController is found only when requested as
        // ThemeController itself. AgentModelProvider is also bound to IAgentModelProvider, so
        // requests for IAgentModelProvider and for AgentModelProvider return one shared instance,
        // not two.
        17 -> {
            val module = p1 as Module
            // forces initialization of ModuleKt
            ModuleKt.a
            val singleKind = Kind.Singleton
            val secondaryTypes = emptyList<KClass<*>>()
            val rootQualifier = ScopeRegistry.rootScopeQualifier
            KoinDefinition(module, DefinitionRegistrar.registerSingle(BeanDefinition(rootQualifier, ThemeController::class, null, ServiceDefinitionLambda(13), singleKind, secondaryTypes), module))
            (KoinDefinition(module, DefinitionRegistrar.registerSingle(BeanDefinition(rootQualifier, AgentModelProvider::class, null, ServiceDefinitionLambda(14), singleKind, secondaryTypes), module)) as KoinDefinition<IAgentModelProvider>)
                .bind(IAgentModelProvider::class)
            Unit
        }
        // Registers message and chat mappers along with the text-parsing helpers. Most mappers are
        // factories and are built anew on each request. The replacement map, the four placeholder
        // strategies and TextParserFactory are singletons and are shared by every consumer.
        18 -> {
            val module = p1 as Module
            // forces initialization of ModuleKt
            ModuleKt.a
            val singleKind = Kind.Singleton
            val secondaryTypes = emptyList<KClass<*>>()
            val rootQualifier = ScopeRegistry.rootScopeQualifier
            // Koin keys by KClass, which carries no generic arguments. This Map definition
            // therefore answers any Map request made with the replacementData qualifier, whatever
            // type arguments the caller writes. An unqualified Map request does not match it.
            KoinDefinition(module, DefinitionRegistrar.registerSingle(BeanDefinition(rootQualifier, Map::class, StringQualifier("replacementData"), MapperDefinitionLambda(19), singleKind, secondaryTypes), module))
            val factoryKind = Kind.Factory
            // Each mapper registered as a factory is built separately for every consumer that asks
            // for it. Two classes depending on the same mapper each receive their own instance.
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, NMessageToMessageItemMapper::class, null, MessageDefinitionLambda(1), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, MessageOutModelToMessageItemMapper::class, null, MessageDefinitionLambda(2), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, MessageSocketEditToMessageItemMapper::class, null, MessageDefinitionLambda(4), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, MessageMappers::class, null, MessageDefinitionLambda(5), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, NCustomerToHcUserModelMapper::class, null, MessageDefinitionLambda(6), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, NChatDataToChatInfoMapper::class, null, MessageDefinitionLambda(7), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, NMessageToChatInfoMapper::class, null, MessageDefinitionLambda(8), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, SChatChangedToChatInfoMapper::class, null, MessageDefinitionLambda(9), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, NTechToMessageTechMapper::class, null, MessageDefinitionLambda(10), factoryKind, secondaryTypes), module))
            // NContentItemToMessageContentMapper uses a MapperDefinitionLambda instead of a
            // MessageDefinitionLambda but is still a factory. Lifetime comes from the kind and the
            // registration call, not from which lambda class builds the instance.
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, NContentItemToMessageContentMapper::class, null, MapperDefinitionLambda(20), factoryKind, secondaryTypes), module))
            // from is reused as the qualifier for both TextBundleToMessagePartMapper and
            // TextParsingTools. Both classes resolve only through a qualifier built the same way
            // from MessageModel.From.CUSTOMER; a plain request for either class finds nothing.
            val from = MessageModel.From.CUSTOMER
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, TextBundleToMessagePartMapper::class, named(from), MapperDefinitionLambda(21), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, MessageOutModelToDbMapper::class, null, MapperDefinitionLambda(23), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, MessageOutModelFromDbMapper::class, null, MapperDefinitionLambda(24), factoryKind, secondaryTypes), module))
            // The placeholder strategies are singletons, each shared by all consumers. Of the
            // four, only TechParserPlaceholderStrategy is bound to
            // SystemParserPlaceholderStrategyI, so a request for that interface returns the same
            // TechParserPlaceholderStrategy instance. The Boolean, Date and Default strategies
            // resolve only by their own classes.
            KoinDefinition(module, DefinitionRegistrar.registerSingle(BeanDefinition(rootQualifier, BooleanParserPlaceholderStrategy::class, null, MapperDefinitionLambda(25), singleKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerSingle(BeanDefinition(rootQualifier, DateParserPlaceholderStrategy::class, null, MapperDefinitionLambda(26), singleKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerSingle(BeanDefinition(rootQualifier, DefaultParserPlaceholderStrategy::class, null, MapperDefinitionLambda(27), singleKind, secondaryTypes), module))
            (KoinDefinition(module, DefinitionRegistrar.registerSingle(BeanDefinition(rootQualifier, TechParserPlaceholderStrategy::class, null, MapperDefinitionLambda(28), singleKind, secondaryTypes), module)) as KoinDefinition<SystemParserPlaceholderStrategyI>)
                .bind(SystemParserPlaceholderStrategyI::class)
            // TextParserFactory is a singleton, so its definition runs once, when Koin first
            // builds it. Whatever it pulls from the factories above is obtained at that moment and
            // then kept.
            KoinDefinition(module, DefinitionRegistrar.registerSingle(BeanDefinition(rootQualifier, TextParserFactory::class, null, MapperDefinitionLambda(29), singleKind, secondaryTypes), module))
            // TextParsingTools is a factory under the same from qualifier. Each qualified request
            // returns a new instance, unlike the singleton parser pieces registered just before
            // it.
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, TextParsingTools::class, named(from), MessageDefinitionLambda(0), factoryKind, secondaryTypes), module))
            Unit
        }
        // Registers MessagesSender, SendMessageChain and MessageSenderCache, all under the
        // customer qualifier. The sender and the cache are singletons, while the chain is a
        // factory, so each request for the chain yields a new instance. The same qualifier string
        // also names a SharedPreferences definition; the two do not clash because Koin keys by
        // class as well as by qualifier.
        19 -> {
            val module = p1 as Module
            // forces initialization of ModuleKt
            ModuleKt.a
            module.includes(ModuleKt.j)
            val singleKind = Kind.Singleton
            val secondaryTypes = emptyList<KClass<*>>()
            val rootQualifier = ScopeRegistry.rootScopeQualifier
            KoinDefinition(module, DefinitionRegistrar.registerSingle(BeanDefinition(rootQualifier, MessagesSender::class, StringQualifier("customer"), MessageDefinitionLambda(12), singleKind, secondaryTypes), module))
            val factoryKind = Kind.Factory
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, SendMessageChain::class, StringQualifier("customer"), MessageDefinitionLambda(13), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerSingle(BeanDefinition(rootQualifier, MessageSenderCache::class, StringQualifier("customer"), MessageDefinitionLambda(15), singleKind, secondaryTypes), module))
            Unit
        }
        // Registers networking objects. Cache and the five OkHttpClient definitions are factories,
        // so Koin runs their definitions on every request. Gson, Authenticator, the API
        // interfaces, VideoService and HcRemoteRepository are singletons. A singleton's definition
        // runs only once, so anything it takes from these factories is obtained once for that
        // singleton and kept.
        20 -> {
            val module = p1 as Module
            // forces initialization of ModuleKt
            ModuleKt.a
            val factoryKind = Kind.Factory
            val secondaryTypes = emptyList<KClass<*>>()
            val rootQualifier = ScopeRegistry.rootScopeQualifier
            // Cache is a factory, so each request runs its definition again and yields a new Cache
            // object rather than a shared one.
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, Cache::class, null, MessageDefinitionLambda(17), factoryKind, secondaryTypes), module))
            val singleKind = Kind.Singleton
            // Gson and Authenticator are unqualified singletons, so every request receives the
            // same instance.
            KoinDefinition(module, DefinitionRegistrar.registerSingle(BeanDefinition(rootQualifier, Gson::class, null, MessageDefinitionLambda(23), singleKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerSingle(BeanDefinition(rootQualifier, Authenticator::class, null, MessageDefinitionLambda(24), singleKind, secondaryTypes), module))
            // The five OkHttpClient definitions share one class and differ only by qualifier:
            // device, video, organization, kb and auth. A request must name one of these
            // qualifiers, because an unqualified OkHttpClient request matches none of them.
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, OkHttpClient::class, StringQualifier("device"), MessageDefinitionLambda(25), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, OkHttpClient::class, StringQualifier("video"), MessageDefinitionLambda(26), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, OkHttpClient::class, StringQualifier("organization"), MessageDefinitionLambda(27), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, OkHttpClient::class, StringQualifier("kb"), MessageDefinitionLambda(28), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, OkHttpClient::class, StringQualifier("auth"), MessageDefinitionLambda(29), factoryKind, secondaryTypes), module))
            // HcApi is registered twice, under device and under organization, giving two separate
            // singletons. A request for HcApi must supply a qualifier to pick one of them.
            KoinDefinition(module, DefinitionRegistrar.registerSingle(BeanDefinition(rootQualifier, HcApi::class, StringQualifier("device"), ServiceDefinitionLambda(0), singleKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerSingle(BeanDefinition(rootQualifier, HcApi::class, StringQualifier("organization"), ServiceDefinitionLambda(1), singleKind, secondaryTypes), module))
            // AuthApi, KbApi and BotApi each carry a qualifier: auth, kb and gateway. Requests for
            // them must pass that same qualifier even though each class has only one definition.
            KoinDefinition(module, DefinitionRegistrar.registerSingle(BeanDefinition(rootQualifier, AuthApi::class, StringQualifier("auth"), MessageDefinitionLambda(18), singleKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerSingle(BeanDefinition(rootQualifier, KbApi::class, StringQualifier("kb"), MessageDefinitionLambda(19), singleKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerSingle(BeanDefinition(rootQualifier, BotApi::class, StringQualifier("gateway"), MessageDefinitionLambda(20), singleKind, secondaryTypes), module))
            // VideoService, from the com.gapps.library library, and HcRemoteRepository are
            // unqualified singletons, so each is built once and then shared.
            KoinDefinition(module, DefinitionRegistrar.registerSingle(BeanDefinition(rootQualifier, VideoService::class, null, MessageDefinitionLambda(21), singleKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerSingle(BeanDefinition(rootQualifier, HcRemoteRepository::class, null, MessageDefinitionLambda(22), singleKind, secondaryTypes), module))
            Unit
        }
        // Registers the SDK's use cases. HcAuthUseCase is the only singleton in this branch, so it
        // alone is shared across every consumer. Every other use case is a factory, and each
        // injection receives a fresh instance with no state carried over from earlier ones.
        21 -> {
            val module = p1 as Module
            // forces initialization of ModuleKt
            ModuleKt.a
            module.includes(ModuleKt.c)
            val factoryKind = Kind.Factory
            val secondaryTypes = emptyList<KClass<*>>()
            val rootQualifier = ScopeRegistry.rootScopeQualifier
            // The use cases here are built by several definition-lambda classes with constructor
            // arguments. Each BeanDefinition carries its own lambda, so moving a line within this
            // branch leaves that use case's construction unchanged.
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, GetUnsentMessagesUseCase::class, null, UseCaseDefinitionLambda(2), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcMessagesPageUseCase::class, null, UseCaseDefinitionLambda(13), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcLogoutUseCase::class, null, UseCaseDefinitionLambda(24), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcUpdateUserUseCase::class, null, SocketUseCaseDefinitionLambda(5), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcGetUserDeviceDataUseCase::class, null, ChatUseCaseDefinitionLambda(18), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcSetChatVisibleUseCase::class, null, ChatUseCaseDefinitionLambda(29), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcSetOrganizationOnlineUseCase::class, null, MapperDefinitionLambda(10), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcLoadApplicationUseCase::class, null, MapperDefinitionLambda(16), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcChatsPageUseCase::class, null, MapperDefinitionLambda(17), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcCurrentCustomerIdUseCase::class, null, MapperDefinitionLambda(18), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcCurrentDeviceIdUseCase::class, null, UseCaseDefinitionLambda(3), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcCustomerInitializedUseCase::class, null, UseCaseDefinitionLambda(4), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcLoadDepartmentsUseCase::class, null, UseCaseDefinitionLambda(5), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcPreChatDataUseCase::class, null, UseCaseDefinitionLambda(6), factoryKind, secondaryTypes), module))
            // singleKind is only introduced here, because HcAuthUseCase is the first and only
            // definition in this branch that needs Kind.Singleton. The definitions after it go
            // back to factoryKind.
            val singleKind = Kind.Singleton
            KoinDefinition(module, DefinitionRegistrar.registerSingle(BeanDefinition(rootQualifier, HcAuthUseCase::class, null, UseCaseDefinitionLambda(7), singleKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcReadChatUseCase::class, null, UseCaseDefinitionLambda(8), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcPingUseCase::class, null, UseCaseDefinitionLambda(9), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcUnreadChatsCountUseCase::class, null, UseCaseDefinitionLambda(10), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcGetUserModelUseCase::class, null, UseCaseDefinitionLambda(11), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcSaveUserDataModelUseCase::class, null, UseCaseDefinitionLambda(12), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcGetSdkStateUseCase::class, null, UseCaseDefinitionLambda(14), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcSetSdkStateUseCase::class, null, UseCaseDefinitionLambda(15), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcObserveSdkStateUseCase::class, null, UseCaseDefinitionLambda(16), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcSearchKbUseCase::class, null, UseCaseDefinitionLambda(17), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcGetKbCategoriesUseCase::class, null, UseCaseDefinitionLambda(18), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcGetKbCategoryUseCase::class, null, UseCaseDefinitionLambda(19), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcGetKbConfigUseCase::class, null, UseCaseDefinitionLambda(20), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcGetKbLocaleUseCase::class, null, UseCaseDefinitionLambda(21), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcGetKbPrimaryLocaleUseCase::class, null, UseCaseDefinitionLambda(22), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcSetKbLocaleUseCase::class, null, UseCaseDefinitionLambda(23), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcSignInKbUseCase::class, null, UseCaseDefinitionLambda(25), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcGetKbArticleUseCase::class, null, UseCaseDefinitionLambda(26), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcGetSdkConfigUseCase::class, null, UseCaseDefinitionLambda(27), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcInitSocketRepositoryUseCase::class, null, UseCaseDefinitionLambda(28), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcGetAgentUseCase::class, null, UseCaseDefinitionLambda(29), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcDisconnectSocketUseCase::class, null, SocketUseCaseDefinitionLambda(0), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcLoadChatUseCase::class, null, SocketUseCaseDefinitionLambda(1), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcSetChatVisibilityUseCase::class, null, SocketUseCaseDefinitionLambda(2), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcGetArticlePreviewUseCase::class, null, SocketUseCaseDefinitionLambda(3), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcParseUrlUseCase::class, null, SocketUseCaseDefinitionLambda(4), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcRateArticleUseCase::class, null, SocketUseCaseDefinitionLambda(6), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcSaveOptionsUseCase::class, null, SocketUseCaseDefinitionLambda(7), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcUpdateArticleViewersUseCase::class, null, SocketUseCaseDefinitionLambda(8), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcSaveScreenTagUseCase::class, null, SocketUseCaseDefinitionLambda(9), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcSendCustomerEventUseCase::class, null, ChatUseCaseDefinitionLambda(12), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcEndChatUseCase::class, null, ChatUseCaseDefinitionLambda(13), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcRateChatUseCase::class, null, ChatUseCaseDefinitionLambda(14), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcSetManualMessageClickedUseCase::class, null, ChatUseCaseDefinitionLambda(15), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcSetAutoMessageClickedUseCase::class, null, ChatUseCaseDefinitionLambda(16), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcSetManualMessageOpenedUseCase::class, null, ChatUseCaseDefinitionLambda(17), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcSetAutoMessageOpenedUseCase::class, null, ChatUseCaseDefinitionLambda(19), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcSetAutoMessageRepliedUseCase::class, null, ChatUseCaseDefinitionLambda(20), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcSetManualMessageRepliedUseCase::class, null, ChatUseCaseDefinitionLambda(21), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcSaveDraftMessageUseCase::class, null, ChatUseCaseDefinitionLambda(22), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcObserveDraftMessageUseCase::class, null, ChatUseCaseDefinitionLambda(23), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcObserveAllDraftMessagesUseCase::class, null, ChatUseCaseDefinitionLambda(24), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcObserveChatsStateCounterUseCase::class, null, ChatUseCaseDefinitionLambda(25), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcSetCustomerHaveChatsUseCase::class, null, ChatUseCaseDefinitionLambda(26), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcSaveLastChatIdUseCase::class, null, ChatUseCaseDefinitionLambda(27), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcGetLastChatUrlUseCase::class, null, ChatUseCaseDefinitionLambda(28), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcGetLastChatModelUseCase::class, null, MapperDefinitionLambda(0), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcSaveInitDataUseCase::class, null, MapperDefinitionLambda(1), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcGetInitDataUseCase::class, null, MapperDefinitionLambda(2), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcGetChatsCreationThresholdUseCase::class, null, MapperDefinitionLambda(3), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcGetAgentsListUseCase::class, null, MapperDefinitionLambda(4), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcObserveAgentsUseCase::class, null, MapperDefinitionLambda(5), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcObserveSocketEventsUseCase::class, null, MapperDefinitionLambda(6), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcSubscribeOnTypingEventsUseCase::class, null, MapperDefinitionLambda(7), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcUnsubscribeFromTypingEventsUseCase::class, null, MapperDefinitionLambda(8), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcEmitTypingEventsUseCase::class, null, MapperDefinitionLambda(9), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcObserveSocketStatusUseCase::class, null, MapperDefinitionLambda(11), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcEmitInnerSocketEventUseCase::class, null, MapperDefinitionLambda(12), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcGetAdvancedSettingsUseCase::class, null, MapperDefinitionLambda(13), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcSetCurrentChatStateUseCase::class, null, MapperDefinitionLambda(14), factoryKind, secondaryTypes), module))
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcObserveCurrentChatStateUseCase::class, null, MapperDefinitionLambda(15), factoryKind, secondaryTypes), module))
            Unit
        }
        // Delegates to registerShopAppViewModel. That function returns Unit, so this branch's
        // result matches the other module branches.
        22 -> {
            val module = p1 as Module
            registerShopAppViewModel(module)
        }
        // Registers HcUrlWrapper as a factory and a CoroutineScope singleton under the
        // SDKCoroutineScope qualifier. The same scope object reaches everything that asks for it
        // with that qualifier, so any cancellation of it is seen by all of them. An unqualified
        // CoroutineScope request does not match this definition.
        23 -> {
            val module = p1 as Module
            // forces initialization of ModuleKt
            ModuleKt.a
            val factoryKind = Kind.Factory
            val secondaryTypes = emptyList<KClass<*>>()
            val rootQualifier = ScopeRegistry.rootScopeQualifier
            KoinDefinition(module, DefinitionRegistrar.registerFactory(BeanDefinition(rootQualifier, HcUrlWrapper::class, null, ServiceDefinitionLambda(15), factoryKind, secondaryTypes), module))
            val singleKind = Kind.Singleton
            KoinDefinition(module, DefinitionRegistrar.registerSingle(BeanDefinition(rootQualifier, CoroutineScope::class, StringQualifier("SDKCoroutineScope"), ServiceDefinitionLambda(16), singleKind, secondaryTypes), module))
            Unit
        }
        // Delegates to registerChatModules and returns Unit like the other module branches.
        24 -> {
            val module = p1 as Module
            registerChatModules(module)
        }
        // Delegates to registerDatabaseModule and returns Unit like the other module branches.
        25 -> {
            val module = p1 as Module
            registerDatabaseModule(module)
        }
        // Delegates to registerStorageModule and returns Unit like the other module branches.
        26 -> {
            val module = p1 as Module
            registerStorageModule(module)
        }
        // Requires a Boolean argument; any other type, or null, fails the cast before
        // TitleHolder.c is read.
        27 -> {
            val isLanguageContains = p1 as Boolean
            TitleHolder.c
            Unit
        }
        else -> {
            val isLanguageContains = p1 as Boolean
            Unit
        }
    }
}
