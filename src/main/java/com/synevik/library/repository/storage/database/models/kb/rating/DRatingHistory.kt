package com.synevik.library.repository.storage.database.models.kb.rating

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A rating given to a knowledge-base article (answer: helpful or not, null when withdrawn). */
@Entity
data class DRatingHistory(
    @PrimaryKey val id: Int,
    val kbId: String,
    val answer: Boolean?
)
