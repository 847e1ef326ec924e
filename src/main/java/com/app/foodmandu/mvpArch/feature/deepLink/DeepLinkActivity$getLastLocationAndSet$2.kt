package com.app.foodmandu.mvpArch.feature.deepLink

import com.google.android.gms.tasks.OnFailureListener

/** The fused provider could not tell the location: the deep link goes on with the stored location. */
class `DeepLinkActivity$getLastLocationAndSet$2`(private val activity: DeepLinkActivity) : OnFailureListener {
    override fun onFailure(error: Exception) {
        activity.onLocationUnavailable()
    }
}
