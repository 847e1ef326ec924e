package com.synevik.library.repository.use_cases

import com.synevik.library.ui.models.chat.ChatCreationThreshold

// Use cases of the conversation screen, the pre-chat form and proactive messages.

class HcLoadDepartmentsUseCase

class HcPreChatDataUseCase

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
    internal operator fun invoke() = ChatCreationThreshold(10 * 60_000L, 3)
}

class HcSetChatVisibleUseCase
