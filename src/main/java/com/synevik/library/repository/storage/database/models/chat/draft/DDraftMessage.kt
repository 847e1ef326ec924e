package com.synevik.library.repository.storage.database.models.chat.draft

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The unsent text typed in a chat: at most one per chat. */
@Entity
data class DDraftMessage(
    val text: String?,
    @PrimaryKey val chatId: Int,
    val timestamp: Long
)
