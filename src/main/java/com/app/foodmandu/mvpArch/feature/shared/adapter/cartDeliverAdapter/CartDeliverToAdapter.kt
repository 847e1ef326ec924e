/*
 * Lists the user's saved delivery addresses on the manage-addresses screen, with a trailing
 * add-address row. On construction it records the index of the first default address.
 * onBindViewHolder passes that index, the selectable flag and the fragment to each address row's
 * bind. Dragging reorders userAddressDetails in place through swaps, swiping is forwarded to the
 * fragment, and resetItemState rebuilds the touch helper to clear a row's swipe state.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.cartDeliverAdapter

import app.addresses.DispatchFunction
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickHandler
import com.app.foodmandu.R
import com.app.foodmandu.feature.cart.util.ItemTouchHelperAdapter
import com.app.foodmandu.feature.cart.util.SimpleItemTouchHelperCallback
import com.app.foodmandu.model.UserAddressDetail
import com.app.foodmandu.mvpArch.feature.manageDeliveryAddress.ManageDeliveryAddressFragment
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.cartDeliverToVH.CartDeliverToAddVH
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.cartDeliverToVH.CartDeliverToViewHolder
import java.util.Collections
import app.view.listeners.ViewClickDispatcher

class CartDeliverToAdapter(private val context: Context,
        private val userAddressDetails: ArrayList<UserAddressDetail>, val fragment: ManageDeliveryAddressFragment,
        private val listener: DispatchFunction) : androidx.recyclerview.widget.RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelperAdapter {

    private var itemTouchHelper: ItemTouchHelper? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Read on every bind, so a change only shows on rows bound after it.
     */
    var selectable: Boolean = false
    var defaultPosition: Int? = 0

    /**
     * Scans for the first address with isDefault; defaults at indices 2 and 4 give 2. If none is
     * default, defaultPosition stays 0. It is not recomputed when the list changes later.
     */
    init {
        for (i in 0 until userAddressDetails.size) {
            val userAddress = userAddressDetails[i]
            if (userAddress.isDefault) {
                defaultPosition = i
                break
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getItemViewType here only yields 0 and 1; 2 and other values still map to layouts.
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_delivery_address_2, parent, false)
                CartDeliverToViewHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_add_new_address, parent, false)
                CartDeliverToAddVH(view)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_my_address, parent, false)
                CartDeliverToViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_add_new_address, parent, false)
                CartDeliverToAddVH(view)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With 3 addresses, positions 0–2 are type 0 and position 3 is the add row, type 1.
        return if (position == userAddressDetails.size) 1 else 0
    }

    /**
     * The extra slot is the add-address row, present even when there are no addresses.
     */
    override fun getItemCount(): Int = userAddressDetails.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0, 2 -> {
                val userAddress = userAddressDetails[position]
                // Resets alpha to fully opaque, matching resetItemState, so a recycled row does
                // not keep a faded look.
                holder.itemView.alpha = 1f
                (holder as CartDeliverToViewHolder).bind(selectable, userAddress, fragment, position, defaultPosition
                        ?: 0)
                holder.itemView.setOnClickListener(ClickHandler(holder, 6, this, userAddress))
            }
            1, 3 -> {
                holder.itemView.setOnClickListener(ViewClickDispatcher(this, 6))
            }
            else -> {
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        val callback = SimpleItemTouchHelperCallback(this, context)
        // Marks view type 0, the address rows, as movable; a new callback and helper are created
        // each time this runs.
        callback.setMovableViewType(0)
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper!!.attachToRecyclerView(recyclerView)
    }

    /**
     * Restores the item's alpha and re-attaches the touch helper to reset its swipe state.
     */
    fun resetItemState(position: Int) {
        recyclerView?.findViewHolderForAdapterPosition(position)?.itemView?.alpha = 1f
        // The old helper is detached before a fresh one is built. recyclerView must already be set
        // by an earlier attachment, or the !! throws.
        itemTouchHelper!!.attachToRecyclerView(null)
        onAttachedToRecyclerView(recyclerView!!)
    }

    override fun onItemDismiss(position: Int) {
        // Swipe removal is left to the fragment; the list is not changed here.
        fragment.onAddressDismiss(position)
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // Adjacent swaps shift the items between by one. Moving 3 to 1 swaps (3,2) then (2,1): the
        // old item 3 lands at index 1, and old items 1 and 2 move to 2 and 3.
        if (fromPosition < toPosition) {
            for (i in fromPosition..toPosition - 1) {
                Collections.swap(userAddressDetails, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(userAddressDetails, i, i - 1)
            }
        }
        // Reports one move so RecyclerView can animate it instead of rebinding every row.
        notifyItemMoved(fromPosition, toPosition)
    }

}
