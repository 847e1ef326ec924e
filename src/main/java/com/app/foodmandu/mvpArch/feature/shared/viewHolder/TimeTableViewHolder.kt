/*
 * Holds the day, hours and row views of an opening-hours row in public nullable vars, each null
 * until something outside the constructor assigns it.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A row of opening hours: [dayText] the day, [hoursText] the hours, [row] the row. */
class TimeTableViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var dayText: TextView? = null
    var hoursText: TextView? = null
    var row: LinearLayout? = null
}
