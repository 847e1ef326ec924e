/*
 * Shows one review image; the click listener is set once per holder, and clickListener is a JVM
 * field, read without a getter.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.vendorRating

import android.view.View
import app.clicks.MultiClickListener
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.bumptech.glide.Glide

/** A review image's row; a tap goes to [clickListener] with the row's position. */
class VendorRatingImagesViewHolder(view: View, @JvmField val clickListener: (Int) -> Unit) : RecyclerView.ViewHolder(view) {
    val image: ImageView = view.findViewById<ImageView>(R.id.ivRatingImage)!!

    init {
        view.setOnClickListener(MultiClickListener(this, 16))
    }

    /** Loads the image at [url], a plain shape standing in till it comes (or if it can't). */
    fun bind(url: String) {
        // into replaces an earlier Glide load on the same view, so a recycled row does not keep
        // showing the old image.
        Glide.with(image.context).load(url).placeholder(R.drawable.bg_placeholder_vendor).into(image)
    }
}
