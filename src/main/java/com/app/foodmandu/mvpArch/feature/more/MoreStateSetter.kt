/*
 * Works as a one-argument callback that writes each value it gets into one of the view model's two
 * Compose states; the index fixed at construction picks which one.
 */
package com.app.foodmandu.mvpArch.feature.more

import androidx.compose.runtime.MutableState

/** Puts a More-tab load's value (0 the chat credentials, 1 the app info) into its own state: the app info in result, the credentials in error (no load writes an error there). */
class MoreStateSetter(private val viewModel: MoreViewModel, private val index: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        ((if (index == 1) viewModel.result else viewModel.error) as MutableState<Any?>).value = value
    }
}
