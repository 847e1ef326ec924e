/*
 * Holds the state that every knowledge-base screen reads: the set-up from getConfig, the reading
 * locale and an error flag, all driven by the SDK state flow collected from creation on. The
 * fragments fetch it with kbViewModel called on the activity, so they all share one instance.
 * kbViewModel builds any view model from SyneVik.koin and keeps it in the owner's ViewModelStore.
 * openKbScreen swaps a screen into the same container and records the step on the back stack.
 */
package com.synevik.library.ui.screens.knowledge_base.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.app.foodmandu.R
import com.synevik.library.core.HcSdkState
import com.synevik.library.core.SyneVik
import com.synevik.library.repository.use_cases.HcGetKbConfigUseCase
import com.synevik.library.repository.use_cases.HcGetKbLocaleUseCase
import com.synevik.library.repository.use_cases.HcObserveSdkStateUseCase
import com.synevik.library.repository.use_cases.HcSetKbLocaleUseCase
import com.synevik.library.ui.models.knowledge_base.KbConfigData
import com.synevik.library.utils.theme_controller.ThemeController
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** What the knowledge base's screens share: its set-up (once the SDK is signed in), the reading language, the theme colour. */
class HcKbBaseViewModel(
    private val sdkState: HcObserveSdkStateUseCase,
    private val getConfig: HcGetKbConfigUseCase,
    private val getLocale: HcGetKbLocaleUseCase,
    private val saveLocale: HcSetKbLocaleUseCase,
    private val theme: ThemeController,
) : ViewModel() {
    /**
     * Stays null until the first successful fetch, and the restricted-access screen may also write
     * it.
     */
    val config = MutableStateFlow<KbConfigData?>(null)
    val locale = MutableStateFlow<String?>(null)
    val failed = MutableStateFlow(false)

    /**
     * The collector lives as long as the view model, so state changes keep reaching failed for its
     * whole life.
     */
    init {
        viewModelScope.launch {
            // Each state emission rewrites failed: ERROR sets it, and any other state clears it,
            // including a failure left by getConfig.
            sdkState().collect { state ->
                failed.value = state == HcSdkState.ERROR
                // The set-up is fetched only on a READY that arrives while config is still null.
                // The locale is written before config, so anything that waits for config finds the
                // locale already set.
                if (state == HcSdkState.READY && config.value == null) {
                    runCatching { getConfig() }
                        .onSuccess { locale.value = getLocale(); config.value = it }
                        .onFailure { failed.value = true }
                }
            }
        }
    }

    /**
     * Stores the code and then reads the locale back through getLocale, so locale holds what
     * storage returns rather than the argument itself.
     */
    fun setLocale(code: String) {
        saveLocale(code)
        locale.value = getLocale()
    }

    /** The theme's main colour. */
    fun mainColor(): Int = theme.mainColor()
}

/** The screen's view model from the SDK's container, kept by the owner. */
inline fun <reified T : ViewModel> ViewModelStoreOwner.kbViewModel(): T =
    ViewModelProvider(this, viewModelFactory { initializer { SyneVik.koin.get<T>() } })[T::class.java]

/** Shows the knowledge-base screen in place of this one; back returns here. */
fun Fragment.openKbScreen(screen: Fragment) {
    // id is the container this fragment sits in, so the new screen takes its place in that same
    // container.
    parentFragmentManager.beginTransaction().replace(id, screen).addToBackStack(null).commit()
}
