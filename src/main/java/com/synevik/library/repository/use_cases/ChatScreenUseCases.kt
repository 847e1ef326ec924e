/*
 * Gathers the conversation-screen use cases; the pre-chat form ties the organization's settings to
 * a stored done flag, and the new-chat limit is a fixed value.
 */
package com.synevik.library.repository.use_cases

import com.synevik.library.repository.models.remote.organization.NCustomField
import com.synevik.library.repository.remote.HcRemoteRepository
import com.synevik.library.repository.storage.local.client.CustomerRepository
import com.synevik.library.repository.storage.local.settings.SettingsRepository
import com.synevik.library.ui.models.chat.ChatCreationThreshold

// Use cases of the conversation screen, the pre-chat form and proactive messages.

class HcLoadDepartmentsUseCase

/** The form asked before the first chat: its fields (none once filled in), and sending what was filled in. */
class HcPreChatDataUseCase(
    private val settings: SettingsRepository,
    private val customer: CustomerRepository,
    private val remote: HcRemoteRepository,
) {
    /**
     * Shows the organization's custom fields only until preChatDone is set; with no settings
     * loaded, the list is empty.
     */
    fun fields(): List<NCustomField> = if (customer.preChatDone) emptyList() else settings.organization?.customFields.orEmpty()

    /**
     * The flag is set only after customerData returns, so a failed send leaves the form to be
     * asked again.
     */
    suspend operator fun invoke(values: Map<String, String>) {
        remote.customerData(values)
        customer.preChatDone = true
    }
}

class HcLoadChatUseCase

class HcGetArticlePreviewUseCase

class HcParseUrlUseCase

class HcSendCustomerEventUseCase

class HcEndChatUseCase

class HcRateChatUseCase

class HcSetManualMessageClickedUseCase

class HcSetAutoMessageClickedUseCase

class HcSetManualMessageOpenedUseCase

class HcSetAutoMessageOpenedUseCase

class HcSetAutoMessageRepliedUseCase

class HcSetManualMessageRepliedUseCase

class HcGetLastChatUrlUseCase

class HcGetLastChatModelUseCase

/** How many new chats the customer may start in a while. */
class HcGetChatsCreationThresholdUseCase {
    /**
     * A fixed window of 10 × 60,000 = 600,000 with a limit of 3 chats; the function is internal,
     * so only this module can call it.
     */
    internal operator fun invoke() = ChatCreationThreshold(10 * 60_000L, 3)
}

class HcSetChatVisibleUseCase
