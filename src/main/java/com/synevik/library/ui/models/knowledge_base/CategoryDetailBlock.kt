package com.synevik.library.ui.models.knowledge_base

/** A block of a knowledge-base category page; only active blocks are shown. */
data class CategoryDetailBlock(val categoryId: Int, val isActive: Boolean)
