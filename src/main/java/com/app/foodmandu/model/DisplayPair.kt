package com.app.foodmandu.model

/** One row as the home tab shows it: its display type, the row and its elements. */
class DisplayPair(val type: String, val row: HomeCategoryItems?, val items: List<ReferenceItem>)
