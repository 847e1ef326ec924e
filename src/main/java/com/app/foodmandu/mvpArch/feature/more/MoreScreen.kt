/*
 * Draws the More tab as a column of text entries followed by the app's version line. Each entry's
 * index in entries is passed as the action number to MoreMenuAction, together with the current
 * context, so those numbers follow the array's positions.
 */
package com.app.foodmandu.mvpArch.feature.more

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.app.foodmandu.R
import com.app.foodmandu.model.AppInfo
import com.app.foodmandu.util.extensions.NoRippleClickableModifier

/** The More tab's entries, in MoreMenuAction's order (a tap runs that action), and the app's version. */
private val entries = intArrayOf(
    R.string.lbl_send_feedback, R.string.lbl_faqs, R.string.lbl_about_us, R.string.lbl_delivery_charge,
    R.string.lbl_terms, R.string.lbl_privacy, R.string.lbl_call_us, R.string.lbl_chat_support
)

@Composable
fun MoreScreen(viewModel: MoreViewModel = viewModel()) {
    val context = LocalContext.current
    Column(Modifier.padding(16.dp)) {
        // Index 0 is feedback and index 7 is chat support; inserting a label shifts the action
        // number of every label after it.
        entries.forEachIndexed { action, label ->
            BasicText(
                stringResource(label),
                NoRippleClickableModifier { MoreMenuAction(action, context)() }(Modifier.fillMaxWidth().padding(vertical = 12.dp))
            )
        }
        (viewModel.result.value as? AppInfo)?.version?.let { BasicText(stringResource(R.string.lbl_version, it)) }
    }
}
