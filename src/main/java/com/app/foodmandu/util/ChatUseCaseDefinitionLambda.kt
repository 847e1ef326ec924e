/*
 * One class serves as the factory for many Koin definitions. Each instance is made with a kind
 * code and, when Koin invokes it with a scope and parameters, builds the matching use case.
 * Constructor arguments come from get() inside with(scope), which resolves each one by the type
 * the constructor expects. Those types must therefore be registered in the same Koin graph, or
 * resolution fails at that call. Every invocation builds a new object; whether Koin keeps it
 * depends on how the definition was declared.
 */
package com.app.foodmandu.util

import com.synevik.library.repository.use_cases.HcEndChatUseCase
import com.synevik.library.repository.use_cases.HcGetLastChatUrlUseCase
import com.synevik.library.repository.use_cases.HcGetUserDeviceDataUseCase
import com.synevik.library.repository.use_cases.HcObserveAllDraftMessagesUseCase
import com.synevik.library.repository.use_cases.HcObserveChatsStateCounterUseCase
import com.synevik.library.repository.use_cases.HcObserveDraftMessageUseCase
import com.synevik.library.repository.use_cases.HcRateChatUseCase
import com.synevik.library.repository.use_cases.HcSaveDraftMessageUseCase
import com.synevik.library.repository.use_cases.HcSaveLastChatIdUseCase
import com.synevik.library.repository.use_cases.HcSendCustomerEventUseCase
import com.synevik.library.repository.use_cases.HcSetAutoMessageClickedUseCase
import com.synevik.library.repository.use_cases.HcSetAutoMessageOpenedUseCase
import com.synevik.library.repository.use_cases.HcSetAutoMessageRepliedUseCase
import com.synevik.library.repository.use_cases.HcSetChatVisibleUseCase
import com.synevik.library.repository.use_cases.HcSetCustomerHaveChatsUseCase
import com.synevik.library.repository.use_cases.HcSetManualMessageClickedUseCase
import com.synevik.library.repository.use_cases.HcSetManualMessageOpenedUseCase
import com.synevik.library.repository.use_cases.HcSetManualMessageRepliedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definitions of the chat SDK's chat use cases; kind picks which one is built. */
class ChatUseCaseDefinitionLambda(private val kind: Int) : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? = with(scope) {
        // Codes run from 12 to 29 without gaps. Any other code throws IllegalArgumentException
        // when the definition is resolved, not when the lambda is constructed, so a wrong code
        // shows up only on first use.
        when (kind) {
            12 -> HcSendCustomerEventUseCase()
            13 -> HcEndChatUseCase()
            14 -> HcRateChatUseCase()
            15 -> HcSetManualMessageClickedUseCase()
            16 -> HcSetAutoMessageClickedUseCase()
            17 -> HcSetManualMessageOpenedUseCase()
            18 -> HcGetUserDeviceDataUseCase(get(), get())
            19 -> HcSetAutoMessageOpenedUseCase()
            20 -> HcSetAutoMessageRepliedUseCase()
            21 -> HcSetManualMessageRepliedUseCase()
            22 -> HcSaveDraftMessageUseCase(get())
            23 -> HcObserveDraftMessageUseCase(get())
            24 -> HcObserveAllDraftMessagesUseCase(get())
            25 -> HcObserveChatsStateCounterUseCase(get(), get())
            26 -> HcSetCustomerHaveChatsUseCase(get())
            27 -> HcSaveLastChatIdUseCase(get())
            28 -> HcGetLastChatUrlUseCase()
            29 -> HcSetChatVisibleUseCase()
            else -> throw IllegalArgumentException("ChatUseCaseDefinitionLambda: no definition $kind")
        }
    }
}
