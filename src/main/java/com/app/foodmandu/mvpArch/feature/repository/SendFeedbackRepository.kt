package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.customerFeedback.CustomerFeedBack
import io.reactivex.disposables.CompositeDisposable

/** Sends the customer's feedback. */
class SendFeedbackRepository : BaseRepository() {
    /** ApiRequestAction 22: the feedback posted with doCustomerFeedback. */
    fun doCustomerFeedback(token: String, feedback: CustomerFeedBack, disposables: CompositeDisposable) =
        apiRequest<GeneralSuccessResponse>(token, feedback, disposables, 22)
}
