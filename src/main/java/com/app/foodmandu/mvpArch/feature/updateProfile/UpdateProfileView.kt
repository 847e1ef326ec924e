/*
 * Callbacks that a profile form answers. The phone number has two separate errors, one for its
 * length and one for its format. The free error message may be null, so implementations must
 * accept null text.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile

import com.app.foodmandu.model.response.userinfo.UserInfoResponse
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The profile form: the profile loaded, an error per field, and the update's result. */
interface UpdateProfileView : MvpView {
    fun showLoading()
    fun showProgress()
    fun hideProgress()
    fun showFirstNameError()
    fun showLastNameError()
    fun showPhoneLengthError()
    fun showInvalidPhoneError()
    fun showUserProfile(userInfo: UserInfoResponse)
    fun onProfileUpdated(response: GeneralSuccessResponse)
    fun showErrorMessage(message: String?)
}
