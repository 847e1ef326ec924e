/*
 * Adapter that shows the picked image paths as square thumbnails loaded with Glide. A tap or long
 * press hands the holder's current position to FeedbackImagesAction, with kind 1 for a tap and
 * kind 0 for a long press. images is the caller's own list, and removeImage changes it and
 * notifies RecyclerView.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.feedback

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.feedback.FeedbackImagesAction
import com.bumptech.glide.Glide

/**
 * The images picked to go with a feedback: a tap opens one ([onImageClick] with its position),
 * a long press takes it off the list.
 */
class FeedbackSendImagesAdapter(@JvmField val images: ArrayList<String>, @JvmField val onImageClick: (Int) -> Unit) :
    RecyclerView.Adapter<FeedbackSendImagesAdapter.ImageHolder>() {
    class ImageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    /** A square thumbnail: Glide loads into the view's own size, which a bare ImageView in the list doesn't have. */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ImageHolder(ImageView(parent.context).apply {
        /**
         * Converts 72dp to pixels at the screen's density, for example 216 at density 3, truncated
         * by toInt.
         */
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72f, parent.resources.displayMetrics).toInt()
        layoutParams = ViewGroup.LayoutParams(size, size)
        scaleType = ImageView.ScaleType.CENTER_CROP
    })

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        Glide.with(holder.image).load(images[position]).into(holder.image)
        // bindingAdapterPosition is read at tap time, so rows shifted by a removal report their
        // current index. It is NO_POSITION (-1) while the row is being removed.
        holder.image.setOnClickListener { FeedbackImagesAction(this, 1).invoke(holder.bindingAdapterPosition) }
        holder.image.setOnLongClickListener {
            // Returning true consumes the long press, so the plain tap listener does not fire as
            // well.
            FeedbackImagesAction(this, 0).invoke(holder.bindingAdapterPosition)
            true
        }
    }

    override fun getItemCount() = images.size

    /** Takes the image at [position] off the list. */
    fun removeImage(position: Int) {
        // Changes the caller's ArrayList directly. notifyItemRemoved must follow, so
        // RecyclerView's item count matches the list.
        images.removeAt(position)
        notifyItemRemoved(position)
    }
}
