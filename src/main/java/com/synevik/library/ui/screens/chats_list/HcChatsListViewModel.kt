/*
 * Exposes the SDK state and the shared chats list to the list screen, and starts
 * ChatsUpdatesDelegate once the SDK is READY. Events pass through a buffered channel, so an event
 * sent before the screen collects is kept until it does. Each event reaches one collector.
 */
package com.synevik.library.ui.screens.chats_list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.synevik.library.core.HcSdkState
import com.synevik.library.repository.use_cases.HcObserveSdkStateUseCase
import com.synevik.library.ui.models.chat.ChatData
import com.synevik.library.ui.screens.chats_list.delegates.ChatsUpdatesDelegate
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The chats list: loaded once the SDK is signed in, then kept up to date from the socket. events
 * tells the screen EVENT_NO_CHATS when the customer turns out to have none.
 */
class HcChatsListViewModel(
    observeSdkState: HcObserveSdkStateUseCase,
    private val updates: ChatsUpdatesDelegate,
) : ViewModel() {
    val state: StateFlow<HcSdkState> = observeSdkState()
    val chats: StateFlow<List<ChatData>?> = updates.chats
    private val eventsChannel = Channel<Int>(Channel.BUFFERED)
    val events = eventsChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            // StateFlow skips repeated equal values, so start runs on each move into READY, not on
            // every emission.
            state.collect { if (it == HcSdkState.READY) updates.start() }
        }
        viewModelScope.launch {
            // Waits for the first loaded list, once per view model; the !! cannot fail because
            // null is filtered out.
            if (chats.first { it != null }!!.isEmpty()) eventsChannel.send(EVENT_NO_CHATS)
        }
    }

    companion object {
        const val EVENT_NO_CHATS = 140
    }
}
