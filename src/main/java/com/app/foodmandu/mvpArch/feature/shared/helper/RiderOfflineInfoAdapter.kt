/*
 * Map info-window adapter that reuses one preset view for every marker and writes the marker's
 * title into it. When infoView is unset, both methods return null, and the map shows its default
 * window.
 */
package com.app.foodmandu.mvpArch.feature.shared.helper

import android.view.View
import android.widget.TextView
import com.app.foodmandu.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

/** The rider marker's info window: [infoView] (custom_window_info_others) showing the marker's title. */
class RiderOfflineInfoAdapter : GoogleMap.InfoWindowAdapter {
    var infoView: View? = null

    override fun getInfoWindow(marker: Marker): View? =
        infoView?.apply { findViewById<TextView>(R.id.tvInfoTitle)?.text = marker.title }

    override fun getInfoContents(marker: Marker): View? = null
}
