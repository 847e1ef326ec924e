package com.app.foodmandu.mvpArch.feature.more

import androidx.compose.runtime.MutableState

/** Puts a More-tab load's value (0 the chat credentials, 1 the app info) into the view model's result. */
class MoreStateSetter(private val viewModel: MoreViewModel, private val index: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (viewModel.result as MutableState<Any?>).value = value
    }
}
