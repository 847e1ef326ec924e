package com.app.foodmandu.util

import android.annotation.SuppressLint
import android.app.Activity
import android.location.Location
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task

/** The last location that Play services' fused provider knows. */
object FusedLocationUtil {
    /** Tells [onSuccess] the last location (null when the provider has none); nothing without permission. */
    @JvmStatic
    fun fetchLastLocation(activity: Activity, onSuccess: OnSuccessListener<Location?>) {
        lastLocation(activity)?.addOnSuccessListener(activity, onSuccess)
    }

    /** Tells [onFailure] why the last location could not be had, a missing permission included. */
    @JvmStatic
    fun fetchLastLocation(activity: Activity, onFailure: OnFailureListener) {
        val task = lastLocation(activity)
        if (task == null) onFailure.onFailure(SecurityException("No location permission"))
        else task.addOnFailureListener(activity, onFailure)
    }

    @SuppressLint("MissingPermission")
    private fun lastLocation(activity: Activity): Task<Location>? =
        if (PermissionUtil.hasLocationPermission(activity)) LocationServices.getFusedLocationProviderClient(activity).lastLocation
        else null
}
