package com.app.foodmandu.mvpArch.feature.shared.viewHolder.vendorRating

import android.view.View
import app.clicks.MultiClickListener
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R

/** A review image's row; a tap goes to [clickListener] with the row's position. */
class VendorRatingImagesViewHolder(view: View, @JvmField val clickListener: (Int) -> Unit) : RecyclerView.ViewHolder(view) {
    val image: TextView = view.findViewById<TextView>(R.id.tvRatingImage)!!

    init {
        view.setOnClickListener(MultiClickListener(this, 16))
    }
}
