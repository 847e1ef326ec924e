/*
 * Hides progress, then shows the profile screen's result by kind; every kind but 0 and 2 is read
 * as a Throwable, so its value must be one.
 */
package app.rx

import com.app.foodmandu.model.response.userinfo.UserInfoResponse
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.mvpArch.feature.updateProfile.UpdateProfileView

/**
 * The profile screen's results: 0 the update's answer, 2 the profile loaded; 1 and 3 their errors.
 * Every kind ends the progress.
 */
class UpdateProfileCallback(private val view: UpdateProfileView, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        view.hideProgress()
        // A value not matching its kind's cast throws after the progress is already hidden.
        when (kind) {
            0 -> view.onProfileUpdated(result as GeneralSuccessResponse)
            2 -> view.showUserProfile(result as UserInfoResponse)
            else -> view.showErrorMessage((result as Throwable).localizedMessage)
        }
    }
}
