/*
 * Wraps one special-menu item view. onViewClickListener is mutable and nullable, so the owner may
 * swap or clear it after the holder exists.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail.layout.specialMenu

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.view.listeners.ViewClickDispatcher
import com.app.foodmandu.model.listener.OnItemClickListener

/** An item of a restaurant's special menu; a tap tells [onViewClickListener] its position. */
class RestaurantLayoutAViewHolder(view: View, @JvmField var onViewClickListener: OnItemClickListener?) : RecyclerView.ViewHolder(view) {
    init {
        // The listener is set once when the holder is created, not on each bind, so rebinding
        // never replaces it.
        view.setOnClickListener(ViewClickDispatcher(this, ViewClickDispatcher.RESTAURANT))
    }
}
