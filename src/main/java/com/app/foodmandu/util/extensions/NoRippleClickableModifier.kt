/*
 * Wraps a Modifier so clicks show no indication and pass through a MultipleEventsCutter that is
 * kept across recompositions before reaching onClick.
 */
package com.app.foodmandu.util.extensions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import coil3.CutClick
import com.app.foodmandu.util.MultipleEventsCutter
import com.app.foodmandu.util.MultipleEventsCutterImpl

/** Clickable modifier without an indication, passing clicks through a remembered [MultipleEventsCutter]. */
class NoRippleClickableModifier(private val onClick: () -> Unit) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val eventsCutter = remember<MultipleEventsCutter> {
            MultipleEventsCutterImpl()
        }
        // Remembered so clickable receives the same interaction source on each recomposition.
        val interactionSource = remember {
            MutableInteractionSource()
        }
        // Keyed on the cutter and onClick, so a new onClick lambda rebuilds the wrapper while the
        // cutter's state survives.
        val onClickWrapper = remember(eventsCutter, onClick) {
            CutClick(eventsCutter, onClick, 2)
        }
        return modifier.clickable(
            indication = null,
            interactionSource = interactionSource,
            onClick = onClickWrapper
        )
    }
}
