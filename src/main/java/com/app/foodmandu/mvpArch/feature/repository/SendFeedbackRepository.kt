package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/** Feedback on the user's orders. */
class SendFeedbackRepository : BaseRepository()
