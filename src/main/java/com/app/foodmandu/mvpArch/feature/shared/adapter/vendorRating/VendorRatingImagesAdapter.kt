/*
 * Adapter that binds each review image path to a VendorRatingImagesViewHolder. Unlike
 * FeedbackGetImagesAdapter, which gives holders onImageClick directly, each holder here gets a
 * lambda. That lambda passes the tapped value to an ActionDispatcher built with this adapter and
 * kind 18.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.vendorRating

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks4.ActionDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.vendorRating.VendorRatingImagesViewHolder

/** The images of a vendor's reviews; a tap goes to [onImageClick] with the image's position (ActionDispatcher 18). */
class VendorRatingImagesAdapter(
    private val images: List<String>,
    @JvmField val onImageClick: (Int) -> Unit
) : RecyclerView.Adapter<VendorRatingImagesViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VendorRatingImagesViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_vendor_rating_image, parent, false)
    ) { ActionDispatcher(this, 18)(it) }

    override fun getItemCount() = images.size

    override fun onBindViewHolder(holder: VendorRatingImagesViewHolder, position: Int) {
        holder.bind(images[position])
    }
}
