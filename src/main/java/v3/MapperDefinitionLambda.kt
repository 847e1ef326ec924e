/*
 * Gives Koin one definition body per kind. Invoking it with a scope builds the object for that
 * kind, and each constructor argument is resolved through the scope. The kind is fixed at
 * construction, so one instance always yields the same type. Kinds 0 to 18 are use cases, 19 is a
 * placeholder map, 20 to 24 are message mappers, and 25 to 29 are text-parsing strategies and
 * their factory. Kind 22 has no branch, so it throws IllegalArgumentException like any unknown
 * kind, and only when Koin calls the definition.
 */
package v3

import com.synevik.library.repository.models.mappers.messages.cache.MessageOutModelFromDbMapper
import com.synevik.library.repository.models.mappers.messages.cache.MessageOutModelToDbMapper
import com.synevik.library.repository.models.mappers.messages.content.NContentItemToMessageContentMapper
import com.synevik.library.repository.models.mappers.messages.content.TextBundleToMessagePartMapper
import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.BooleanParserPlaceholderStrategy
import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.DateParserPlaceholderStrategy
import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.DefaultParserPlaceholderStrategy
import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.TechParserPlaceholderStrategy
import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.TextParserFactory
import com.synevik.library.repository.use_cases.HcChatsPageUseCase
import com.synevik.library.repository.use_cases.HcCurrentCustomerIdUseCase
import com.synevik.library.repository.use_cases.HcEmitInnerSocketEventUseCase
import com.synevik.library.repository.use_cases.HcEmitTypingEventsUseCase
import com.synevik.library.repository.use_cases.HcGetAdvancedSettingsUseCase
import com.synevik.library.repository.use_cases.HcGetAgentsListUseCase
import com.synevik.library.repository.use_cases.HcGetChatsCreationThresholdUseCase
import com.synevik.library.repository.use_cases.HcGetInitDataUseCase
import com.synevik.library.repository.use_cases.HcGetLastChatModelUseCase
import com.synevik.library.repository.use_cases.HcLoadApplicationUseCase
import com.synevik.library.repository.use_cases.HcObserveAgentsUseCase
import com.synevik.library.repository.use_cases.HcObserveCurrentChatStateUseCase
import com.synevik.library.repository.use_cases.HcObserveSocketEventsUseCase
import com.synevik.library.repository.use_cases.HcObserveSocketStatusUseCase
import com.synevik.library.repository.use_cases.HcSaveInitDataUseCase
import com.synevik.library.repository.use_cases.HcSetCurrentChatStateUseCase
import com.synevik.library.repository.use_cases.HcSetOrganizationOnlineUseCase
import com.synevik.library.repository.use_cases.HcSubscribeOnTypingEventsUseCase
import com.synevik.library.repository.use_cases.HcUnsubscribeFromTypingEventsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definitions of mappers, text parsing and use cases; kind picks which one is built. */
class MapperDefinitionLambda(private val kind: Int) : (Scope, ParametersHolder) -> Any? {
    /**
     * with(scope) makes the scope the receiver, so each bare get() is scope.get(). The type to
     * fetch is inferred from the constructor parameter it fills, and no qualifier is given.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any? = with(scope) {
        when (kind) {
            0 -> HcGetLastChatModelUseCase()
            // The number and order of get() calls must follow the constructor's parameters. Adding
            // a parameter without adding a get() here fails to compile, which keeps the two in
            // step.
            1 -> HcSaveInitDataUseCase(get(), get())
            2 -> HcGetInitDataUseCase(get(), get())
            // Kinds 0 and 3 take no dependencies, so they can be built even before any repository
            // binding exists.
            3 -> HcGetChatsCreationThresholdUseCase()
            4 -> HcGetAgentsListUseCase(get(), get(), get())
            5 -> HcObserveAgentsUseCase(get())
            6 -> HcObserveSocketEventsUseCase(get())
            7 -> HcSubscribeOnTypingEventsUseCase(get(), get())
            8 -> HcUnsubscribeFromTypingEventsUseCase(get())
            9 -> HcEmitTypingEventsUseCase(get())
            10 -> HcSetOrganizationOnlineUseCase(get())
            11 -> HcObserveSocketStatusUseCase(get())
            12 -> HcEmitInnerSocketEventUseCase(get())
            13 -> HcGetAdvancedSettingsUseCase(get())
            14 -> HcSetCurrentChatStateUseCase(get())
            15 -> HcObserveCurrentChatStateUseCase(get())
            // Kinds 16 and 17 need three bindings each; a missing one makes Koin fail when the use
            // case is requested, not when the module loads.
            16 -> HcLoadApplicationUseCase(get(), get(), get())
            17 -> HcChatsPageUseCase(get(), get(), get())
            18 -> HcCurrentCustomerIdUseCase(get())
            // The text put in place of placeholders while a message is parsed, filled as parsing learns it.
            19 -> mutableMapOf<String, String>()
            // The message mappers of kinds 20, 21, 23 and 24 take no arguments and are built fresh
            // each time this body runs.
            20 -> NContentItemToMessageContentMapper()
            21 -> TextBundleToMessagePartMapper()
            23 -> MessageOutModelToDbMapper()
            24 -> MessageOutModelFromDbMapper()
            // The placeholder strategies and the parser factory are built with no arguments;
            // nothing here connects the strategies to the factory.
            25 -> BooleanParserPlaceholderStrategy()
            26 -> DateParserPlaceholderStrategy()
            27 -> DefaultParserPlaceholderStrategy()
            28 -> TechParserPlaceholderStrategy()
            29 -> TextParserFactory()
            else -> throw IllegalArgumentException("MapperDefinitionLambda: no definition $kind")
        }
    }
}
