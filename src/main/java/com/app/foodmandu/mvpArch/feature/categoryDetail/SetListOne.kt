package com.app.foodmandu.mvpArch.feature.categoryDetail

import com.app.foodmandu.model.DisplayPair

/** Told the category list's rows once the home page layout is prepared. */
interface SetListOne {
    fun setList(rows: List<DisplayPair>)
}
