/*
 * Reports the fused provider's last known location through onLocation. It reports null when
 * permission is missing, when no fix is cached, or when the task fails.
 */
package com.app.foodmandu.util

import android.annotation.SuppressLint
import android.app.Activity
import android.location.Location
import com.google.android.gms.location.LocationServices

/** The device's last known location from the fused provider; null without permission or a fix. */
object FusedLocationUtil {
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun fetchLastLocation(activity: Activity, onLocation: (Location?) -> Unit) {
        // Checked first, so the location call never runs without permission; the callback then
        // fires at once on the caller's thread.
        if (!PermissionUtils.isPermissionGranted(activity)) {
            onLocation(null)
            return
        }
        // lastLocation is a cached fix, not a new request, and can succeed with null.
        LocationServices.getFusedLocationProviderClient(activity).lastLocation
            .addOnSuccessListener { onLocation(it) }
            .addOnFailureListener { onLocation(null) }
    }
}
