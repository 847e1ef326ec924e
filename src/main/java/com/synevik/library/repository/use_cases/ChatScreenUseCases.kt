package com.synevik.library.repository.use_cases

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

class HcGetChatsCreationThresholdUseCase

class HcSetChatVisibleUseCase
