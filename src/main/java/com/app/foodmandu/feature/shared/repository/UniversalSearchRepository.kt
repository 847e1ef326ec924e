package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/** The universal search's requests (app.repository.UniversalSearchSingle builds them on its api). */
class UniversalSearchRepository : BaseRepository()
