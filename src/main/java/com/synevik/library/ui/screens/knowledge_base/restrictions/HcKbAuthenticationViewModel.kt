/*
 * Runs the knowledge-base sign-in and reports the outcome in two state flows: granted gets the
 * set-up on success, and refused turns true on failure.
 */
package com.synevik.library.ui.screens.knowledge_base.restrictions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.synevik.library.repository.use_cases.HcSignInKbUseCase
import com.synevik.library.ui.models.knowledge_base.KbConfigData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The sign-in a restricted knowledge base asks for. */
class HcKbAuthenticationViewModel(private val signInKb: HcSignInKbUseCase) : ViewModel() {
    /** The set-up once this device may read the knowledge base. */
    val granted = MutableStateFlow<KbConfigData?>(null)
    val refused = MutableStateFlow(false)

    fun signIn() = viewModelScope.launch {
        // Cleared first, so each new attempt starts without the previous refusal showing.
        refused.value = false
        runCatching { signInKb() }.onSuccess { granted.value = it }.onFailure { refused.value = true }
    }
}
