/*
 * Shows one category's favourite products for a store and lets a row open the add-to-cart sheet.
 * onViewCreated wires the views, reads the store and category ids from the arguments, attaches a
 * new StoreMenuFavouritePresenter and asks it for the favourites. The presenter answers through
 * the StoreMenuFavouriteView callbacks, which either refill favourites and refresh the adapter or
 * show a message. Cart results hide the progress bar and clear isCartUpdated. The presenter lives
 * only from onViewCreated to onDestroyView.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import apirequests.ApiRequestAction
import app.presenter.callbacks.PresenterActionDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryTriAction
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreAddToCartBottomSheet
import com.app.foodmandu.util.Util
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuFragment

/** The store's favourites tab: the customer's favourite products of the category. */
class StoreMenuFavouriteFragment : Fragment(), StoreMenuFavouriteView {
    /**
     * Created and attached in onViewCreated, then detached and destroyed in onDestroyView, so it
     * is null before the view exists and a new one is made for each new view.
     */
    @JvmField
    var presenter: StoreMenuFavouritePresenter? = null

    /**
     * Backs FavouriteAdapter; each load replaces its whole content rather than adding to it.
     */
    private val favourites = ArrayList<StoreProductsItem>()
    var storeId: Int? = null

    /** The quantity the add-to-cart sheet last asked for, and whether it is on its way. */
    var selectedQuantity = "1"
    var isCartUpdated = false
    private var progress: ProgressBar? = null
    private var message: TextView? = null
    private var list: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_store_menu, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        progress = view.findViewById(R.id.progressStoreMenu)
        message = view.findViewById(R.id.tvStoreMenuError)
        list = view.findViewById<RecyclerView>(R.id.rvStoreMenu)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = FavouriteAdapter()
        }
        // getInt yields 0 when the argument is missing, so storeId is not null after this line.
        storeId = requireArguments().getInt(StoreMenuFragment.ARG_STORE_ID)
        presenter = StoreMenuFavouritePresenter().also { it.attachView(this) }
        // The category id goes to the presenter as text; a missing argument becomes "0".
        presenter?.getFavouriteProduct(requireArguments().getInt(StoreMenuFragment.ARG_CATEGORY_ID).toString())
    }

    override fun onDestroyView() {
        presenter?.detachView()
        presenter?.destroy()
        super.onDestroyView()
    }

    override fun showLoader() {
        progress?.visibility = View.VISIBLE
    }

    /**
     * Sets the empty-state text on every load but shows it only for an empty list, which also
     * hides an earlier error message.
     */
    override fun onFavouritesLoaded(favourites: List<StoreProductsItem>) {
        progress?.visibility = View.GONE
        this.favourites.clear()
        this.favourites.addAll(favourites)
        list?.adapter?.notifyDataSetChanged()
        message?.setText(R.string.store_no_favourites)
        message?.visibility = if (favourites.isEmpty()) View.VISIBLE else View.GONE
    }

    fun showProgress() = showLoader()

    override fun onProductUpdated(productId: Int?) {
        progress?.visibility = View.GONE
        isCartUpdated = false
        Util.showToast(context, getString(R.string.cart_item_added))
    }

    override fun onRemovedFromCart() {
        progress?.visibility = View.GONE
        isCartUpdated = false
        Util.showToast(context, getString(R.string.store_removed_from_cart))
    }

    /** Takes the product's line out of the cart (ApiRequestAction 10). */
    fun removeFromCart(productId: Int?) {
        // The line comes from the local cart; without it, or without a presenter, only the
        // progress bar is hidden and no request is made.
        val line = productId?.let { CartItem.getCartByProductId(it) }
        val presenter = presenter
        if (line == null || presenter == null) {
            progress?.visibility = View.GONE
            return
        }
        ApiRequestAction(presenter, line.shoppingCartItemId, storeId, line.shoppingCartId, 10).run(this)
    }

    /**
     * Errors share the message view with the empty-state text; the rows already listed stay.
     */
    override fun showError(message: String?) {
        progress?.visibility = View.GONE
        this.message?.text = message
        this.message?.visibility = View.VISIBLE
    }

    /**
     * Reads favourites directly, so its rows change only after notifyDataSetChanged in
     * onFavouritesLoaded.
     */
    private inner class FavouriteAdapter : RecyclerView.Adapter<FavouriteAdapter.Holder>() {
        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById<TextView>(R.id.tvMenuRowName)!!
            val price: TextView = view.findViewById<TextView>(R.id.tvMenuRowPrice)!!
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_store_menu_row, parent, false))

        override fun getItemCount() = favourites.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val product = favourites[position]
            holder.name.text = product.name
            // The price is rounded to whole units, e.g. 149.5 shows as "150"; a null price fills
            // the template with an empty string.
            holder.price.text = getString(R.string.store_price, product.price?.let { "%.0f".format(it) }.orEmpty())
            holder.itemView.setOnClickListener {
                // The sheet always opens with its favourite toggle on; its callback sends "Add" or
                // "Remove" for the toggle's new state, with this store's id.
                StoreAddToCartBottomSheet(product, true, { id, favourite ->
                    PresenterActionDispatcher(presenter, FavouriteItem().apply {
                        vendorId = storeId.toString()
                        productId = id.toString()
                        action = if (favourite) "Add" else "Remove"
                    }, 2).run(this@StoreMenuFavouriteFragment)
                }, OrderHistoryTriAction(this@StoreMenuFavouriteFragment, 1)).show(childFragmentManager, "cart")
            }
        }
    }

    companion object {
        /**
         * The fragment gets a copy of the caller's bundle, or an empty one for null, so
         * requireArguments finds a bundle; the keys are StoreMenuFragment's.
         */
        fun newInstance(args: Bundle?) = StoreMenuFavouriteFragment().apply { arguments = Bundle(args ?: Bundle()) }
    }
}
