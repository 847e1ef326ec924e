package com.synevik.library.ui.models.knowledge_base

import com.google.gson.annotations.SerializedName

/** An article listed on a knowledge-base category page; only active ones of the category are shown. */
data class CategoryDetailBlock(
    val id: Int,
    @SerializedName("category_id") val categoryId: Int,
    val title: String,
    @SerializedName("active") val isActive: Boolean,
)
