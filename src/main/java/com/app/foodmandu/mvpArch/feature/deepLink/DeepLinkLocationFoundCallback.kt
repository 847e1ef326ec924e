/*
 * Passes a found location to the activity and ignores null, which the missing-location callback
 * handles instead.
 */
package com.app.foodmandu.mvpArch.feature.deepLink

import android.location.Location

/** The fused provider's last location, when it has one, for the deep link. */
class DeepLinkLocationFoundCallback(private val activity: DeepLinkActivity) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        if (location != null) activity.onLocationReceived(location)
    }
}
