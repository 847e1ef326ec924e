/*
 * View holder for one cart line that fills its text from the food and toggles two extra marks. The
 * note mark appears only when the food has a comment, and its tap goes through an
 * ActionClickListener built with the food, the context and the holder. The schedule mark waits for
 * a Single built on DeliveryScheduleAdapter for the line's delivery target. Its result goes to a
 * CallbackDispatcher for the food, and the mark shows only if deliveryScheduleIcon is set
 * afterwards.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.CallbackDispatcher
import app.callbacks5.ActionClickListener
import com.app.foodmandu.R
import com.app.foodmandu.model.Food
import delivery.DeliveryScheduleAdapter
import io.reactivex.internal.operators.single.SingleCreate

/** One cart line: quantity, name and price, its delivery schedule's mark; its note opens on a tap of "Note". */
class CartItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val line: TextView = view.findViewById<TextView>(R.id.tvCartLine)!!
    private val note: View = view.findViewById<View>(R.id.tvCartNote)!!
    private val schedule: View = view.findViewById<View>(R.id.tvCartSchedule)!!

    fun bind(food: Food) {
        line.text = itemView.context.getString(R.string.cart_line, food.quantity, food.name, food.price * food.quantity)
        // Null and empty comments both hide the note.
        note.visibility = if (food.comment.isNullOrEmpty()) View.GONE else View.VISIBLE
        note.setOnClickListener(ActionClickListener(food, itemView.context, this))
        // the stored schedule of the line's delivery target gives the food its icon (callbacks2 kind 3)
        SingleCreate(DeliveryScheduleAdapter(food.productDeliveryTargetId, 0)).subscribe({
            // The visibility is decided after the dispatcher ran, so it reflects what the food
            // holds now. An error is swallowed and leaves the mark as the previous bind set it.
            CallbackDispatcher(food, 3)(it)
            schedule.visibility = if (food.deliveryScheduleIcon.isNullOrEmpty()) View.GONE else View.VISIBLE
        }, {})
    }

    @JvmName("showCommentOf")
    fun showComment(context: Context, comment: String?) = Companion.showComment(context, comment)

    companion object {
        /** The line's note in a dialog. */
        @JvmStatic
        fun showComment(context: Context, comment: String?) {
            // A null comment gives a dialog with only the title and the OK button.
            AlertDialog.Builder(context).setTitle(R.string.clicks_note).setMessage(comment)
                .setPositiveButton(android.R.string.ok, null).show()
        }
    }
}
