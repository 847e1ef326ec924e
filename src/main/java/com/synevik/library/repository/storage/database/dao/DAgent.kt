package com.synevik.library.repository.storage.database.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

/** An agent of the organization as last loaded, kept for showing names and avatars offline. */
@Entity
data class DAgent(
    @PrimaryKey val id: Int,
    val name: String,
    val avatar: String?
)
