/*
 * RecyclerView adapter that reads each entry of an untyped list as a UserNotificationDTO. It binds
 * the entry into the platform's two-line list item, with the title above the message. Rows are
 * inflated from android.R.layout.simple_list_item_2, which is why the holder looks up text1 and
 * text2. A tap goes through a ClickDispatcher built with the adapter, the notification and kind 5.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.ClickDispatcher
import com.app.foodmandu.model.UserNotificationDTO

/** A tab's notifications (title and message); a tap hands the notification to [onNotificationClick]. */
class NotificationAdapter(
    private val context: Context?,
    private val notifications: List<Any?>,
    @JvmField val type: String,
    @JvmField val onNotificationClick: (UserNotificationDTO?) -> Any?
) : RecyclerView.Adapter<NotificationAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)!!
        val message: TextView = view.findViewById(android.R.id.text2)!!
    }

    /**
     * A null context falls back to the parent's, so inflation works even when the adapter was
     * built without one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context ?: parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun getItemCount() = notifications.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Unchecked cast: a non-null entry of another type throws ClassCastException here, while a
        // null entry binds empty texts.
        val notification = notifications[position] as UserNotificationDTO?
        holder.title.text = notification?.messageTitle
        holder.message.text = notification?.message
        // A null notification gets a null listener, which also clears a listener left from this
        // recycled holder's earlier bind.
        holder.itemView.setOnClickListener(notification?.let { ClickDispatcher(this, it, 5) })
    }
}
