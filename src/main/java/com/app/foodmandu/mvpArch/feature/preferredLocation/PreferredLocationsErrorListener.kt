/*
 * When the address fetch fails, hides the activity's progress bar and shows the message as a
 * toast; the message may be null.
 */
package com.app.foodmandu.mvpArch.feature.preferredLocation

import com.app.foodmandu.util.Util

/** The location screen's listener for the user's preferred locations request. */
class PreferredLocationsErrorListener(private val activity: PreferredLocationActivity) {
    fun onError(message: String?) {
        activity.hideProgress()
        Util.showToast(activity, message)
    }
}
