/*
 * Shows the user's saved delivery addresses during cart checkout, followed by one extra row for
 * adding an address. getItemViewType picks the row kind from the position, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder binds address rows against the checkout fragment
 * and the current selection. An ItemTouchHelper set up on attachment lets rows be dragged, which
 * reorders userAddressDetails in place, and swiped, which hands the position to the fragment.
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
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutFragment
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.cartDeliverToVH.CartDeliverToAddVH
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.cartDeliverToVH.CartDeliverToViewHolder
import java.util.Collections
import app.view.listeners.ViewClickDispatcher

class CartCheckoutDeliverToAdapter(private val context: Context, private val userAddressDetails: ArrayList<UserAddressDetail>,
        val fragment: CartCheckoutFragment, selectedPosition: Int, private val listener: DispatchFunction) : androidx.recyclerview.widget.RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelperAdapter {

    private var itemTouchHelper: ItemTouchHelper? = null
    private var recyclerView: RecyclerView? = null
    private val showAddItem: Boolean = true
    /**
     * Passed to each address row's bind; a null value is treated as 0.
     */
    var selectedPosition: Int? = selectedPosition

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types 0 and 2 build address rows; 1 and any other value build add-address rows, each
        // with its own layout.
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
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_add_new_address_2, parent, false)
                CartDeliverToAddVH(view)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Because showAddItem is true, this returns 2 for every address index and 3 for the
        // trailing row. With 3 addresses, positions 0–2 give 2 and position 3 gives 3.
        return if (showAddItem) {
            if (position == userAddressDetails.size) 3 else 2
        } else {
            if (position == userAddressDetails.size) 1 else 0
        }
    }

    /**
     * One more than the address count for the add-address row, so an empty list still shows that
     * row.
     */
    override fun getItemCount(): Int = userAddressDetails.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0, 2 -> {
                // Address types only occur at positions below the list size, so this index is
                // within the list.
                val userAddress = userAddressDetails[position]
                // Resets alpha to fully opaque, matching resetItemState, so a recycled row does
                // not keep a faded look.
                holder.itemView.alpha = 1f
                (holder as CartDeliverToViewHolder).bind(false, userAddress, fragment, position, selectedPosition ?: 0)
                holder.itemView.setOnClickListener(ClickHandler(holder, 5, this, userAddress))
            }
            1, 3 -> {
                holder.itemView.setOnClickListener(ViewClickDispatcher(this, 5))
            }
            else -> {
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        // Each attachment builds a new callback and helper; only view type 0 is marked movable on
        // the callback.
        val callback = SimpleItemTouchHelperCallback(this, context)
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
        // Moves the item one step at a time with adjacent swaps, so the items between shift by
        // one. For example, moving 1 to 3 swaps (1,2) then (2,3): the old item 1 ends at index 3,
        // and old items 2 and 3 end at 1 and 2.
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
