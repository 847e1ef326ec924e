/*
 * Reports a null location to the activity; a found one is ignored here, because the found-location
 * callback takes it.
 */
package com.app.foodmandu.mvpArch.feature.deepLink

import android.location.Location

/** The fused provider has no location (or no permission): the deep link goes on with the stored one. */
class DeepLinkLocationMissingCallback(private val activity: DeepLinkActivity) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        if (location == null) activity.onLocationUnavailable()
    }
}
