package com.app.foodmandu.mvpArch.feature.deepLink

import android.location.Location
import com.google.android.gms.tasks.OnSuccessListener

/** The fused provider's last location for the deep link; without one the link goes on with the stored location. */
class `DeepLinkActivity$getLastLocationAndSet$1`(private val activity: DeepLinkActivity) : OnSuccessListener<Location?> {
    override fun onSuccess(location: Location?) {
        if (location != null) activity.onLocationReceived(location) else activity.onLocationUnavailable()
    }
}
