package com.synevik.library.ui.screens.chats_list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.synevik.library.core.HcSdkState
import com.synevik.library.repository.use_cases.HcObserveSdkStateUseCase
import com.synevik.library.ui.models.chat.ChatData
import com.synevik.library.ui.screens.chats_list.delegates.ChatsUpdatesDelegate
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The chats list: loaded once the SDK is signed in, then kept up to date from the socket. */
class HcChatsListViewModel(
    observeSdkState: HcObserveSdkStateUseCase,
    private val updates: ChatsUpdatesDelegate,
) : ViewModel() {
    val state: StateFlow<HcSdkState> = observeSdkState()
    val chats: StateFlow<List<ChatData>?> = updates.chats

    init {
        viewModelScope.launch {
            state.collect { if (it == HcSdkState.READY) updates.start() }
        }
    }
}
