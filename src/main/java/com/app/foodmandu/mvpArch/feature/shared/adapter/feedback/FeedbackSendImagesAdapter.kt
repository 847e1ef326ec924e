package com.app.foodmandu.mvpArch.feature.shared.adapter.feedback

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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ImageHolder(ImageView(parent.context))

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        Glide.with(holder.image).load(images[position]).into(holder.image)
        holder.image.setOnClickListener { FeedbackImagesAction(this, 1).invoke(holder.bindingAdapterPosition) }
        holder.image.setOnLongClickListener {
            FeedbackImagesAction(this, 0).invoke(holder.bindingAdapterPosition)
            true
        }
    }

    override fun getItemCount() = images.size

    /** Takes the image at [position] off the list. */
    fun removeImage(position: Int) {
        images.removeAt(position)
        notifyItemRemoved(position)
    }
}
