package com.synevik.library.repository.storage.database.models.kb.viewers

import androidx.room.Entity
import androidx.room.PrimaryKey

/** How often and when a knowledge-base article was viewed on this device. */
@Entity
data class DViewingHistory(
    @PrimaryKey val id: String,
    val viewCount: Int,
    val lastViewedAt: Long
)
