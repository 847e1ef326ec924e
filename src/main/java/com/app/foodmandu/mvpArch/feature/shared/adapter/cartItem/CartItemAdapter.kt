/*
 * Adapter for a vendor's cart lines that lets each line be edited or removed. Binding shows
 * quantity, name and line total, and wires two actions. A tap opens EditShoppingCartDialogFragment
 * with onChanged as its change callback. The remove button builds a request from the cart
 * repository's authorization and runs it through TaggedFunction with removeTag. Requests run via
 * applySchedulers and are kept in compositeDisposable. Success calls onChanged and failure shows a
 * toast, so the caller refreshes the list from onChanged.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.cart.TaggedFunction
import com.app.foodmandu.R
import com.app.foodmandu.model.Food
import com.app.foodmandu.mvpArch.feature.editShoppingCartDialog.EditShoppingCartDialogFragment
import com.app.foodmandu.mvpArch.feature.editShoppingCartDialog.EditShoppingCartDialogInteractor
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.applySchedulers
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.disposables.CompositeDisposable

/**
 * The lines of a vendor's cart: a tap opens the line in the edit dialog, Remove deletes it on the
 * server ([removeTag] picks the TaggedFunction branch); [onChanged] is told when the cart changed.
 */
open class CartItemAdapter(
    private val activity: FragmentActivity,
    private val foods: List<Food>,
    @JvmField val vendorId: Int?,
    private val onChanged: () -> Unit,
    private val removeTag: Int = 3
) : RecyclerView.Adapter<CartItemAdapter.LineHolder>() {
    /**
     * Supplies the cartRepository whose authorization starts each removal request.
     */
    @JvmField val editShoppingCartInteractor = EditShoppingCartDialogInteractor()
    @JvmField val compositeDisposable: CompositeDisposable? = CompositeDisposable()

    class LineHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = foods.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LineHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_cart_line, parent, false))

    override fun onBindViewHolder(holder: LineHolder, position: Int) {
        val food = foods[position]
        val line = holder.itemView.findViewById<TextView>(R.id.lineText)!!
        // The line total is price times quantity, for example 3 × 150 gives 450. Its formatting is
        // left to the cart_line string.
        line.text = activity.getString(R.string.cart_line, food.quantity, food.name, food.price * food.quantity)
        line.setOnClickListener {
            // A null vendorId is sent as 0. onChanged is handed to the dialog, so an edit there
            // reports the same way a removal does.
            EditShoppingCartDialogFragment.newInstance(vendorId ?: 0, food.foodId).also { it.onCartChanged = onChanged }
                .show(activity.supportFragmentManager, "editCart")
        }
        // The food is captured on each bind, so the button removes the line bound at that moment,
        // not one from an earlier bind of this holder.
        holder.itemView.findViewById<View>(R.id.removeButton)!!.setOnClickListener { remove(food) }
    }

    /** A change of the line at [position] failed: it is shown as it was. */
    fun onItemUpdateFailed(position: Int) = notifyItemChanged(position)

    /** Deletes the line on the server; the stored cart follows the server's answer. */
    @Suppress("UNCHECKED_CAST")
    private fun remove(food: Food) {
        // Single.just reads the authorization at click time. flatMap then lets the tagged branch
        // turn it into the request, and the cast assumes that branch returns a SingleSource.
        val request = Single.just(editShoppingCartInteractor.cartRepository.authorization())
            .flatMap { TaggedFunction(this, food, removeTag)(it) as SingleSource<Any> }
        // Only the toast reports a failure. The adapter's list is not touched on either outcome.
        compositeDisposable?.add(applySchedulers(request)!!.subscribe({ onChanged() }, { Util.showToast(activity, it.message) }))
    }
}
