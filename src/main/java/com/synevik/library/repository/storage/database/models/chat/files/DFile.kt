/*
 * Declares the Room row for a message attachment and its upload states.
 */
package com.synevik.library.repository.storage.database.models.chat.files

import androidx.room.Entity
import androidx.room.PrimaryKey

/** An attachment picked for a message, with its upload status (stored by ordinal). */
@Entity
data class DFile(
    @PrimaryKey val id: String,
    val uri: String,
    val createdAt: Long,
    val size: Long,
    val type: String,
    val name: String?,
    val status: Status
) {
    /**
     * Reordering these constants would change what the stored ordinals mean.
     */
    enum class Status { NEW, UPLOADING, UPLOADED, FAILED }
}
