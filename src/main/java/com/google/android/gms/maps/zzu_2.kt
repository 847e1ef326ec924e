/*
 * On each camera position passed to zzb, copies the position's target into DirectionMapFragment as
 * its latitude and longitude. Its distance from the user's location then decides whether the
 * my-location view shows. The fragment and the clearSelection flag both come from the shared
 * MapFragmentRef.
 */
package com.google.android.gms.maps

import android.location.Location
import android.view.View
import com.app.foodmandu.mvpArch.feature.customLocation.DirectionMapFragment
import com.app.foodmandu.mvpArch.feature.customLocation.MapFragmentRef
import com.google.android.gms.maps.internal.zzm
import com.google.android.gms.maps.model.CameraPosition

/**
 * Named zzu_2 because the maps SDK has a com.google.android.gms.maps.zzu of its own.
 * Only the camera target and the user's location matter here. The list is cleared only when
 * clearSelection is set and the target is at least 100 m away.
 */
internal class zzu_2(@JvmField val a: MapFragmentRef) : zzm(){

    override fun zzb(position: CameraPosition) {
        // The cast throws if the referenced fragment is any other kind.
        val fragment = a.fragment as DirectionMapFragment
        val clearSelection = a.clearSelection
    // The target is written first so that distanceBetween below measures from the new target, not
    // the previous one.
    fragment.longitude = position.target.longitude
    fragment.latitude = position.target.latitude
    // Distance in metres between the camera target and the user's location
    val results = FloatArray(1)
    // A missing user location falls back to 0,0, so the distance is measured to that point instead
    // of being skipped.
    Location.distanceBetween(fragment.latitude, fragment.longitude, fragment.userLocation?.latitude ?: 0.0, fragment.userLocation?.longitude ?: 0.0, results)
    if (results[0] >= 100) {
        fragment.binding?.myLocationView?.visibility = View.VISIBLE
        // Moving at least 100 m away deselects every selected city and redraws the whole list.
        if (clearSelection) {
            fragment.cityList?.forEach {
                // Null entries in the list are skipped.
                if (it?.isSelected == true) it.isSelected = false }
            fragment.binding?.rvCities?.adapter?.notifyDataSetChanged()
        }
    } else {
        // Within 100 m the view also stops taking layout space.
        fragment.binding?.myLocationView?.visibility = View.GONE
    }
    }
}
