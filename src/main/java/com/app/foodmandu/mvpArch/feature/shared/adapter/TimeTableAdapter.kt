/*
 * Renders opening-hours entries, one row per TimeTable, in a RecyclerView. onCreateViewHolder
 * inflates the row layout and stores its day text, hours text and container on the holder.
 * onBindViewHolder then fills those views from the entry at the position, using the activity for
 * both string and color resources.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.TimeTable
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailActivityK
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.TimeTableViewHolder
import java.util.Locale

class TimeTableAdapter(val restaurantDetailActivity : RestaurantDetailActivityK?, val timeTables : List<TimeTable>?) : RecyclerView.Adapter<TimeTableViewHolder>() {

    /**
     * A null list counts as empty, so no rows are shown.
     */
    override fun getItemCount() = timeTables?.size ?: 0

    override fun onBindViewHolder(timeViewHolder: TimeTableViewHolder, position: Int) {
        val currentTimetable = timeTables?.get(position)
        val llConstantTableItem = timeViewHolder.row
        val tvDayTableItem = timeViewHolder.dayText
        val tvTimeTableItem = timeViewHolder.hoursText
        // The day is upper-cased with the device's default locale, so "monday" shows as "MONDAY".
        tvDayTableItem?.text = currentTimetable?.day?.uppercase(Locale.getDefault())
        // For a closed vendor day the closed string replaces the opening–closing range.
        if (currentTimetable != null && currentTimetable.isVendorClosed) {
            tvTimeTableItem?.text = restaurantDetailActivity?.getString(R.string.closed)
        } else {
            tvTimeTableItem?.text = String.format(
                    "${currentTimetable?.openingTime} - ${currentTimetable?.closingTime}")
        }
        // Both branches set every color because rows are recycled: without the else branch, a row
        // reused after showing today would keep the highlight. When the activity is null, neither
        // branch runs and the colors stay as inflated.
        if (currentTimetable != null && currentTimetable.isToday && restaurantDetailActivity != null) {
            llConstantTableItem?.setBackgroundColor(restaurantDetailActivity.getColor(R.color.colorPrimary))
            tvDayTableItem?.setTextColor(restaurantDetailActivity.getColor(android.R.color.white))
            tvTimeTableItem?.setTextColor(restaurantDetailActivity.getColor(android.R.color.white))
        } else if (restaurantDetailActivity != null) {
            llConstantTableItem?.setBackgroundColor(restaurantDetailActivity.getColor(android.R.color.white))
            tvDayTableItem?.setTextColor(restaurantDetailActivity.getColor(R.color.text_dark))
            tvTimeTableItem?.setTextColor(restaurantDetailActivity.getColor(R.color.text_dark))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeTableViewHolder {
        // The activity is the inflation context, and attachToRoot is false because RecyclerView
        // adds the row itself.
        val view = LayoutInflater.from(restaurantDetailActivity).inflate(R.layout.item_timetable, parent, false)
        return TimeTableViewHolder(view).apply {
            this.dayText = view.findViewById<TextView>(R.id.tv_day_timetable_item)
            this.hoursText = view.findViewById<TextView>(R.id.tv_timetable_item)
            this.row = view.findViewById<LinearLayout>(R.id.ll_constant_timetable)
        }
    }
}
