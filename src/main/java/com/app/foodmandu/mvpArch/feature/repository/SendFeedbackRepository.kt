package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/** Sends the customer's feedback. */
class SendFeedbackRepository : BaseRepository()
