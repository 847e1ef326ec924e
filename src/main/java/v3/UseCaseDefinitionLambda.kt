/*
 * Builds the SDK's use cases for Koin by kind: debug mode, sign-in and logout, SDK state, chats
 * and messages, and the knowledge base. Kinds 0 to 29 are all mapped, and anything else throws
 * IllegalArgumentException. Every constructor argument is a bare get(), resolved by the
 * parameter's type through the given scope, so none of these depends on a named binding. Kind 1 is
 * the only entry that is not a use case: it builds a logs accumulator with no dependencies.
 */
package v3

import com.synevik.library.repository.use_cases.EnableDebugModeUseCase
import com.synevik.library.repository.use_cases.GetUnsentMessagesUseCase
import com.synevik.library.repository.use_cases.HcAuthUseCase
import com.synevik.library.repository.use_cases.HcCurrentDeviceIdUseCase
import com.synevik.library.repository.use_cases.HcCustomerInitializedUseCase
import com.synevik.library.repository.use_cases.HcGetAgentUseCase
import com.synevik.library.repository.use_cases.HcGetKbArticleUseCase
import com.synevik.library.repository.use_cases.HcGetKbCategoriesUseCase
import com.synevik.library.repository.use_cases.HcGetKbCategoryUseCase
import com.synevik.library.repository.use_cases.HcGetKbConfigUseCase
import com.synevik.library.repository.use_cases.HcGetKbLocaleUseCase
import com.synevik.library.repository.use_cases.HcGetKbPrimaryLocaleUseCase
import com.synevik.library.repository.use_cases.HcGetSdkConfigUseCase
import com.synevik.library.repository.use_cases.HcGetSdkStateUseCase
import com.synevik.library.repository.use_cases.HcGetUserModelUseCase
import com.synevik.library.repository.use_cases.HcInitSocketRepositoryUseCase
import com.synevik.library.repository.use_cases.HcLoadDepartmentsUseCase
import com.synevik.library.repository.use_cases.HcLogoutUseCase
import com.synevik.library.repository.use_cases.HcMessagesPageUseCase
import com.synevik.library.repository.use_cases.HcObserveSdkStateUseCase
import com.synevik.library.repository.use_cases.HcPingUseCase
import com.synevik.library.repository.use_cases.HcPreChatDataUseCase
import com.synevik.library.repository.use_cases.HcReadChatUseCase
import com.synevik.library.repository.use_cases.HcSaveUserDataModelUseCase
import com.synevik.library.repository.use_cases.HcSearchKbUseCase
import com.synevik.library.repository.use_cases.HcSetKbLocaleUseCase
import com.synevik.library.repository.use_cases.HcSetSdkStateUseCase
import com.synevik.library.repository.use_cases.HcSignInKbUseCase
import com.synevik.library.repository.use_cases.HcUnreadChatsCountUseCase
import com.synevik.library.ui.screens.chat.delegates.LogsAccumulatorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definitions of use cases (sign-in, state, chats, knowledge base); kind picks which one is built. */
class UseCaseDefinitionLambda(private val kind: Int) : (Scope, ParametersHolder) -> Any? {
    /**
     * The kind is fixed at construction, so one instance always builds the same type, a new object
     * on each call.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any? = with(scope) {
        when (kind) {
            0 -> EnableDebugModeUseCase(get())
            1 -> LogsAccumulatorImpl()
            2 -> GetUnsentMessagesUseCase(get(), get())
            3 -> HcCurrentDeviceIdUseCase(get())
            4 -> HcCustomerInitializedUseCase(get())
            // Kinds 1 and 5 take no arguments, so they can be built even before any repository
            // binding exists.
            5 -> HcLoadDepartmentsUseCase()
            6 -> HcPreChatDataUseCase(get(), get(), get())
            7 -> HcAuthUseCase(get(), get(), get())
            // The number and order of get() calls must follow each constructor's parameters. When
            // a parameter is added, the matching get() goes in the same position, or the call no
            // longer compiles.
            8 -> HcReadChatUseCase(get(), get())
            9 -> HcPingUseCase(get())
            10 -> HcUnreadChatsCountUseCase(get())
            11 -> HcGetUserModelUseCase(get())
            12 -> HcSaveUserDataModelUseCase(get())
            13 -> HcMessagesPageUseCase(get(), get())
            14 -> HcGetSdkStateUseCase(get())
            15 -> HcSetSdkStateUseCase(get())
            16 -> HcObserveSdkStateUseCase(get())
            17 -> HcSearchKbUseCase(get())
            18 -> HcGetKbCategoriesUseCase(get())
            19 -> HcGetKbCategoryUseCase(get())
            // The knowledge-base entries resolve their own dependencies: the config (20) needs two
            // bindings, reading a locale (21) needs three, and setting one (23) needs one.
            20 -> HcGetKbConfigUseCase(get(), get())
            21 -> HcGetKbLocaleUseCase(get(), get(), get())
            22 -> HcGetKbPrimaryLocaleUseCase(get())
            23 -> HcSetKbLocaleUseCase(get())
            // Logout takes the most bindings here, five, and all of them must be resolvable by
            // type when it is requested.
            24 -> HcLogoutUseCase(get(), get(), get(), get(), get())
            25 -> HcSignInKbUseCase(get(), get())
            26 -> HcGetKbArticleUseCase(get())
            27 -> HcGetSdkConfigUseCase(get())
            28 -> HcInitSocketRepositoryUseCase(get())
            29 -> HcGetAgentUseCase(get())
            else -> throw IllegalArgumentException("UseCaseDefinitionLambda: no definition $kind")
        }
    }
}
