/*
 * Wraps reads and writes of the SDK's running state: in-memory values in InMemoryRepository and
 * HcSdkOptionsProvider, and persisted flags in AdvancedSettingsRepository and CustomerRepository.
 * The StateFlows hand out the live holders, so observers get every later value set through these
 * use cases.
 */
package com.synevik.library.repository.use_cases

import com.synevik.library.core.HcSdkState
import com.synevik.library.core.options.HCOptions
import com.synevik.library.repository.storage.in_memory.InMemoryRepository
import com.synevik.library.repository.storage.local.client.CustomerRepository
import com.synevik.library.repository.storage.local.settings.AdvancedSettingsRepository
import com.synevik.library.repository.storage.local.settings.HcSdkOptionsProvider
import kotlinx.coroutines.flow.StateFlow

// The SDK's running state and settings.

class HcGetSdkStateUseCase(private val inMemory: InMemoryRepository) {
    /**
     * A snapshot: the value at call time, with no later updates.
     */
    operator fun invoke(): HcSdkState = inMemory.sdkState.value
}

class HcSetSdkStateUseCase(private val inMemory: InMemoryRepository) {
    operator fun invoke(state: HcSdkState) {
        // StateFlow drops a set that equals the current value, so observers are not told of
        // repeats.
        inMemory.sdkState.value = state
    }
}

class HcObserveSdkStateUseCase(private val inMemory: InMemoryRepository) {
    operator fun invoke(): StateFlow<HcSdkState> = inMemory.sdkState
}

/** The chat the customer has open (0: none). */
class HcSetCurrentChatStateUseCase(private val inMemory: InMemoryRepository) {
    operator fun invoke(chatId: Int) {
        inMemory.currentChatId.value = chatId
    }
}

class HcObserveCurrentChatStateUseCase(private val inMemory: InMemoryRepository) {
    operator fun invoke(): StateFlow<Int> = inMemory.currentChatId
}

/** Whether the chat screens are on screen (a chat push is not shown then). */
class HcSetChatVisibilityUseCase(private val inMemory: InMemoryRepository) {
    operator fun invoke(visible: Boolean) {
        inMemory.chatScreenVisible = visible
    }
}

class HcSetOrganizationOnlineUseCase(private val inMemory: InMemoryRepository) {
    operator fun invoke(online: Boolean) {
        // Overrides the value HcLoadApplicationUseCase took from the loaded settings, until the
        // next load.
        inMemory.organizationOnline = online
    }
}

class HcSaveOptionsUseCase(private val provider: HcSdkOptionsProvider) {
    operator fun invoke(options: HCOptions) {
        // The field is volatile, so a read on another thread sees the latest options set here.
        provider.options = options
    }
}

class HcGetAdvancedSettingsUseCase(private val advanced: AdvancedSettingsRepository) {
    /**
     * Hands out the repository itself, so callers can read and also change its settings directly.
     */
    operator fun invoke(): AdvancedSettingsRepository = advanced
}

class EnableDebugModeUseCase(private val advanced: AdvancedSettingsRepository) {
    operator fun invoke(enabled: Boolean) {
        advanced.debugMode = enabled
    }
}

class HcSaveScreenTagUseCase(private val advanced: AdvancedSettingsRepository) {
    operator fun invoke(tag: String?) {
        advanced.screenTag = tag
    }
}

class HcSetCustomerHaveChatsUseCase(private val customer: CustomerRepository) {
    operator fun invoke(haveChats: Boolean) {
        customer.haveChats = haveChats
    }
}

class HcSaveLastChatIdUseCase(private val customer: CustomerRepository) {
    operator fun invoke(chatId: Int) {
        // Stored in SharedPreferences, so it survives restarts, unlike the open chat kept in
        // InMemoryRepository.
        customer.lastChatId = chatId
    }
}
