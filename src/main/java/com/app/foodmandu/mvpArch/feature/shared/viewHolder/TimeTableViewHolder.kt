package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A row of opening hours: [a] the day, [b] the hours, [c] the row. */
class TimeTableViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var a: TextView? = null
    var b: TextView? = null
    var c: LinearLayout? = null
}
