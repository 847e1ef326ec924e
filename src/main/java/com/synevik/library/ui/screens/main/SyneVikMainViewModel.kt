/*
 * Exposes the SDK state from the use case, invoked once when the model is built, so every observer
 * of the screen reads that same StateFlow.
 */
package com.synevik.library.ui.screens.main

import androidx.lifecycle.ViewModel
import com.synevik.library.core.HcSdkState
import com.synevik.library.repository.use_cases.HcObserveSdkStateUseCase
import kotlinx.coroutines.flow.StateFlow

/** The SDK's main screen: how far the sign-in got (the branding shows once it is done). */
class SyneVikMainViewModel(observeSdkState: HcObserveSdkStateUseCase) : ViewModel() {
    val state: StateFlow<HcSdkState> = observeSdkState()
}
