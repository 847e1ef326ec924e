/*
 * Holds a millisecond delay and a count as a Parcelable generated by @Parcelize.
 */
package com.synevik.library.ui.models.chat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class ChatCreationThreshold(
    val creationDelayMillis: Long,
    val chatExcessCount: Int
) : Parcelable
