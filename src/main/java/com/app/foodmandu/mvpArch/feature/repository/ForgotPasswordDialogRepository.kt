package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.forgotPaswordRequest.ForgotPasswordRequest
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.util.extensions.applySchedulers
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/** Asks for a password reset link. */
class ForgotPasswordDialogRepository : BaseRepository() {
    /** The request of ApiRequestAction 17 (answered through SwitchCallback 2), on the main thread. */
    fun forgotPassword(request: ForgotPasswordRequest, disposables: CompositeDisposable?): Single<GeneralSuccessResponse> =
        apiRequest<GeneralSuccessResponse>(authorization(), request, disposables, 17).applySchedulers()!!
}
