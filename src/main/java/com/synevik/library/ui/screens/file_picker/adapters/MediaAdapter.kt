/*
 * A single-type list whose first row is the browse entry and whose other rows are the images in
 * files. Each row is a LinearLayout, built in code, holding a thumbnail and a name.
 */
package com.synevik.library.ui.screens.file_picker.adapters

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.clicks.MultiClickListener
import app.ui.clicks.ClickDispatcher
import com.app.foodmandu.R
import com.bumptech.glide.Glide
import com.synevik.library.ui.screens.file_picker.models.MediaFile

/** The device's latest images, after a row to look for any file; the listener hears which. */
class MediaAdapter(private val listener: Listener) : RecyclerView.Adapter<MediaAdapter.Holder>() {
    interface Listener {
        /** Look for a file elsewhere. */
        fun a()

        fun b(file: MediaFile)
    }

    class Holder(val row: LinearLayout) : RecyclerView.ViewHolder(row) {
        val image = ImageView(row.context)
        val name = TextView(row.context)

        init {
            row.setPadding(32, 16, 32, 16)
            // The thumbnail is 96 by 96 pixels.
            row.addView(image, LinearLayout.LayoutParams(96, 96))
            row.addView(name)
        }
    }

    var files: List<MediaFile> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * One more than files, for the browse row, so an empty list still shows it.
     */
    override fun getItemCount() = files.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(LinearLayout(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        if (position == 0) {
            holder.name.setText(R.string.hc_picker_browse)
            // Clears any thumbnail a recycled row still shows.
            holder.image.setImageDrawable(null)
            holder.row.setOnClickListener(MultiClickListener(listener, 15))
            return
        }
        // Rows after the first are offset by one: position 3 shows files[2].
        val file = files[position - 1]
        holder.name.text = file.name
        // Glide loads the thumbnail asynchronously and ties the load to the image view's
        // lifecycle.
        Glide.with(holder.image).load(file.uri).into(holder.image)
        // Listeners are set on every bind, since a recycled row may last have been the browse row
        // or another file.
        holder.row.setOnClickListener(ClickDispatcher(listener, file, 17))
    }
}
