/*
 * Holds SDK state that lives only as long as the process and is shared across use cases:
 * StateFlows for values that screens observe, volatile fields for flags read across threads, and a
 * synchronized set.
 */
package com.synevik.library.repository.storage.in_memory

import com.synevik.library.core.HcSdkState
import com.synevik.library.ui.models.knowledge_base.KbConfigData
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Collections

/** What the SDK knows while it runs and does not keep: its state, the open chat, who is online. */
class InMemoryRepository {
    val sdkState = MutableStateFlow(HcSdkState.NOT_INITIALIZED)

    /** The chat the customer has open (0: the chats list). */
    val currentChatId = MutableStateFlow(0)

    @Volatile
    var chatScreenVisible = false

    @Volatile
    var organizationOnline = false

    /** The chats whose typing events the open screens want. */
    /** The knowledge base's set-up as last loaded. */
    @Volatile
    var kbConfig: KbConfigData? = null

    /**
     * HcSubscribeOnTypingEventsUseCase adds to this set and HcUnsubscribeFromTypingEventsUseCase
     * removes from it; it is synchronized so that adds, removes and membership checks from
     * different coroutines do not race.
     */
    val typingChats: MutableSet<Int> = Collections.synchronizedSet(mutableSetOf())
}
