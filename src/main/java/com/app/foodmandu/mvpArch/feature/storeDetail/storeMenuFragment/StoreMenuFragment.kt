/*
 * Shows one category of a store's menu as a flat list in which each sub category's header row is
 * followed by its products, under a sideways row of sub category chips. onViewCreated reads the
 * category, store and optional product ids, attaches a new StoreMenuPresenter and loads the whole
 * category. onStoreProductLoaded rebuilds subCategories and menuList, runs the StoreMenuTask for
 * the requested kind and then fetches favourites, whose ids fill favourites and drive each row's
 * heart text. A tapped chip marks itself and scrolls to its header. Cart results clear
 * isCartUpdated and make the hosting store screen load its store again.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.CallbackDispatcher
import app.callbacks4.ActionDispatcher
import app.callbacks4.StoreMenuTask
import com.app.foodmandu.R
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductResponse
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.app.foodmandu.model.restaurant.storeProduct.SubCategoriesItem
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryTriAction
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailActivity
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailPresenter
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.SubCategoryListViewHolder
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreAddToCartBottomSheet
import com.app.foodmandu.util.Util
import delivery.DeliveryScheduleAdapter
import io.reactivex.internal.operators.single.SingleCreate

/**
 * The store's menu tab: the products of a category under their sub categories, with a row of
 * sub categories to pick from. A deep-linked product ([pendingProductId]) is scrolled to.
 */
class StoreMenuFragment : Fragment(), StoreMenuView {
    @JvmField
    var presenter: StoreMenuPresenter? = null

    /** The product to scroll to once the menu is shown; -1 when none. */
    var pendingProductId: Long? = -1

    /** The sub category to highlight; -1 when none. */
    var selectedSubCategoryId: Int? = -1

    /**
     * Chips follow this list's order; a null entry still gets a chip, but no rows in menuList.
     */
    val subCategories = ArrayList<SubCategoriesItem?>()

    /** The rows shown: each sub category followed by its products. */
    val menuList = ArrayList<Any>()

    /**
     * Read from the arguments; 0 when the argument is missing.
     */
    private var categoryId: Int? = null

    /** The sub category whose chip is marked. */
    private var highlighted: Int? = null
    var storeId: Int? = null

    /** The quantity the add-to-cart sheet last asked for, its cart line, and whether it is on its way. */
    var selectedQuantity = "1"
    /**
     * removeFromCart prefers it over the local cart's line id; resetQuantity clears it.
     */
    var selectedCartItemId: Int? = null
    var isCartUpdated = false
    /**
     * Product ids of the store's favourites, replaced on every favourites load; a row shows as
     * favourite only when its id is here.
     */
    private val favourites = HashSet<Int?>()
    private var categoryName: String? = null
    private var chips: RecyclerView? = null
    private var progress: ProgressBar? = null
    private var error: TextView? = null
    private var recyclerView: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_store_menu, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        // Missing keys give 0 or null here, but the product id defaults to -1 so that a missing id
        // keeps the "none" value of pendingProductId.
        categoryId = args.getInt(ARG_CATEGORY_ID)
        categoryName = args.getString(ARG_CATEGORY_NAME)
        pendingProductId = args.getLong(ARG_PRODUCT_ID, -1)
        storeId = args.getInt(ARG_STORE_ID)
        // Chips scroll sideways and the menu below scrolls down; both adapters read this
        // fragment's lists.
        chips = view.findViewById<RecyclerView>(R.id.rvSubCategories)!!.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = SubCategoryAdapter()
        }
        progress = view.findViewById(R.id.progressStoreMenu)
        error = view.findViewById(R.id.tvStoreMenuError)
        recyclerView = view.findViewById<RecyclerView>(R.id.rvStoreMenu)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = MenuAdapter()
        }
        // A new presenter for each view; onDestroyView detaches it, so its later replies reach no
        // view.
        presenter = StoreMenuPresenter().also { it.attachView(this) }
        // The first load has no filter and kind 0.
        loadMenu(null, 0)
    }

    override fun onDestroyView() {
        presenter?.detachView()
        presenter?.destroy()
        super.onDestroyView()
    }

    /** Loads the category again, filtered by the chosen sub categories when there are any. */
    fun loadMenu(filters: List<SubCategoriesItem?>?, kind: Int) {
        // isFiltered is true only for a non-empty list, so null and an empty list both ask for the
        // whole category; the sub category id and name are always null from here.
        presenter?.getStoreProduct(categoryId, categoryName, null, null, filters, !filters.isNullOrEmpty(), kind)
    }

    override fun showLoader() {
        progress?.visibility = View.VISIBLE
    }

    /**
     * showProgress and showLoading both show the same progress bar as showLoader.
     */
    override fun showProgress() = showLoader()

    override fun showLoading() = showLoader()

    override fun hideProgress() {
        progress?.visibility = View.GONE
    }

    /**
     * Example: sub categories [A with p1 and p2, null, B with none] give menuList [A, p1, p2, B];
     * B keeps its header row with nothing under it.
     */
    override fun onStoreProductLoaded(response: StoreProductResponse, kind: Int) {
        error?.visibility = View.GONE
        subCategories.clear()
        subCategories.addAll(response.subCategories.orEmpty())
        menuList.clear()
        for (subCategory in subCategories) {
            if (subCategory == null) continue
            menuList.add(subCategory)
            menuList.addAll(subCategory.products.orEmpty())
        }
        // The task for kind runs at once, while task 2 is posted to run later on the main thread,
        // after this method returns; favourites are fetched on every load.
        StoreMenuTask(this, kind).run()
        recyclerView?.post(StoreMenuTask(this, 2))
        presenter?.getStoreMenuFavourite(storeId)
    }

    /**
     * Ids may include null for products without one; the rebind updates every heart.
     */
    override fun onFavouritesLoaded(favourites: List<StoreProductsItem>) {
        this.favourites.clear()
        this.favourites.addAll(favourites.map { it.productId })
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    /**
     * Clearing isCartUpdated lets another cart change start; the store screen is then asked to
     * load again.
     */
    override fun onAddedToCart() {
        hideProgress()
        isCartUpdated = false
        android.widget.Toast.makeText(requireContext(), R.string.store_added_to_cart, android.widget.Toast.LENGTH_SHORT).show()
        countCartItems()
    }

    /**
     * A mark and an unmark are handled alike: the store's favourites are asked for again.
     */
    override fun onFavouriteChanged(add: Boolean) {
        presenter?.getStoreMenuFavourite(storeId)
    }

    override fun onRemovedFromCart() {
        hideProgress()
        isCartUpdated = false
        android.widget.Toast.makeText(requireContext(), R.string.store_removed_from_cart, android.widget.Toast.LENGTH_SHORT).show()
        countCartItems()
    }

    /** The store screen's count of the cart's items follows an add or a removal: the store is asked again. */
    private fun countCartItems() {
        ((activity as? StoreDetailActivity)?.presenter as? StoreDetailPresenter)?.loadStore()
    }

    /**
     * Also dismisses Util's progress dialog; rows already shown stay.
     */
    override fun showError(message: String?) {
        hideProgress()
        Util.dismissProgressDialog()
        error?.text = message
        error?.visibility = View.VISIBLE
    }

    /** Shows the rows and the sub categories again. */
    fun refreshMenu() {
        recyclerView?.adapter?.notifyDataSetChanged()
        chips?.adapter?.notifyDataSetChanged()
    }

    fun hideKeyboard() {
        // Returns when the fragment has no view, before onCreateView or after the view is gone.
        val view = view ?: return
        (requireContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Opens the product's add-to-cart sheet; its favourite toggle marks the product at once. */
    fun onProductSelected(productId: Int?) {
        // The type check skips header rows; an id not in menuList opens nothing.
        val product = menuList.firstOrNull { it is StoreProductsItem && it.productId == productId } as StoreProductsItem? ?: return
        // The sheet's toggle starts on when the product is in favourites; unlike the row's heart,
        // its callback sends the toggle's new state as "Add" or "Remove".
        StoreAddToCartBottomSheet(product, favourites.contains(product.productId), { id, favourite ->
            presenter?.postFavouriteItem(FavouriteItem().apply {
                vendorId = storeId.toString()
                this.productId = id.toString()
                action = if (favourite) "Add" else "Remove"
            })
        }, OrderHistoryTriAction(this, 5)).show(childFragmentManager, "cart")
    }

    /** The cart change could not be sent: the sheet's quantity is dropped. */
    fun resetQuantity() {
        selectedQuantity = "1"
        selectedCartItemId = null
        isCartUpdated = false
    }

    /** Takes the product's line out of the cart (the line chosen, else the one the local cart holds). */
    fun removeFromCart(productId: Int?) {
        // A local cart line is needed even when selectedCartItemId is set, since the cart id
        // always comes from it; without one only the progress bar is hidden.
        val line = productId?.let { CartItem.getCartByProductId(it) }
        if (line == null) {
            hideProgress()
            return
        }
        presenter?.removeFromCart(selectedCartItemId ?: line.shoppingCartItemId, storeId, line.shoppingCartId)
    }

    /** Marks the chip of [selectedSubCategoryId] and unmarks the others. */
    fun highlightSubCategory() {
        highlighted = selectedSubCategoryId
        chips?.adapter?.notifyDataSetChanged()
    }

    /**
     * Searches the list it is given, which need not be menuList; offset 0 puts the product at the
     * top, and a missing product (index -1) scrolls nothing.
     */
    fun scrollToProduct(productId: Int?, menuList: List<Any>) {
        val position = menuList.indexOfFirst { it is StoreProductsItem && it.productId == productId }
        if (position >= 0) (recyclerView?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
    }

    /**
     * Like scrollToProduct, but finds the sub category's header row in menuList.
     */
    private fun scrollToSubCategory(subCategoryId: Int?) {
        val position = menuList.indexOfFirst { it is SubCategoriesItem && it.subCategoryId == subCategoryId }
        if (position >= 0) (recyclerView?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
    }

    /** The chips of the sub categories; a tap marks the chip and scrolls to its products. */
    private inner class SubCategoryAdapter : RecyclerView.Adapter<SubCategoryListViewHolder>() {
        /**
         * A chip's tap sets selectedSubCategoryId, marks it through highlightSubCategory, then
         * scrolls the menu to its header row.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SubCategoryListViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_sub_category, parent, false)
        ) { _, subCategoryId ->
            selectedSubCategoryId = subCategoryId
            highlightSubCategory()
            scrollToSubCategory(subCategoryId)
        }

        override fun getItemCount() = subCategories.size

        override fun onBindViewHolder(holder: SubCategoryListViewHolder, position: Int) {
            val subCategory = subCategories[position]
            // A chip is marked only when its id is non-null and equals highlighted, so a chip with
            // a null id is never marked.
            val selected = subCategory?.subCategoryId != null && subCategory.subCategoryId == highlighted
            holder.name.text = subCategory?.subCategoryName
            holder.name.isSelected = selected
            holder.name.setBackgroundColor(requireContext().getColor(if (selected) R.color.colorAccent else R.color.store_chip))
            // The position is read at tap time, so it matches the chip even after the list
            // changes.
            holder.itemView.setOnClickListener { holder.onSubCategoryClick(holder.absoluteAdapterPosition, subCategory?.subCategoryId) }
        }
    }

    /**
     * Header and product rows share one layout and view type, so every bind must reset what the
     * other kind sets: the schedule mark, the heart and the click listener.
     */
    private inner class MenuAdapter : RecyclerView.Adapter<MenuAdapter.Holder>() {
        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById<TextView>(R.id.tvMenuRowName)!!
            val price: TextView = view.findViewById<TextView>(R.id.tvMenuRowPrice)!!
            val favourite: TextView = view.findViewById<TextView>(R.id.tvMenuRowFavourite)!!
            val schedule: View = view.findViewById(R.id.tvMenuRowSchedule)!!
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_store_menu_row, parent, false))

        override fun getItemCount() = menuList.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // Hidden first; only a product whose schedule lookup succeeds shows it again.
            holder.schedule.visibility = View.GONE
            when (val row = menuList[position]) {
                is SubCategoriesItem -> {
                    holder.name.text = row.subCategoryName
                    holder.price.text = ""
                    holder.favourite.visibility = View.GONE
                    holder.itemView.setOnClickListener(null)
                }
                is StoreProductsItem -> {
                    holder.name.text = row.name
                    // Rounded to whole units, e.g. 149.5 shows as "150"; a null price fills the
                    // template with an empty string.
                    holder.price.text = getString(R.string.store_price, row.price?.let { "%.0f".format(it) }.orEmpty())
                    // Read at bind time; the heart's click below sends the opposite of this value,
                    // e.g. "Remove" for a favourite, until a rebind reads the set again.
                    val favourite = favourites.contains(row.productId)
                    holder.favourite.visibility = View.VISIBLE
                    holder.favourite.setText(if (favourite) R.string.store_favourite_on else R.string.store_favourite_off)
                    holder.itemView.setOnClickListener { ActionDispatcher(this@StoreMenuFragment, 0)(row.productId) }
                    // a product on a stored delivery schedule gets a mark that opens it; none: no mark
                    row.productDeliveryTargetId?.let { target ->
                        SingleCreate(DeliveryScheduleAdapter(target, 0)).subscribe({ schedule ->
                            holder.schedule.visibility = View.VISIBLE
                            // The mark carries the schedule it was found with; a failed lookup
                            // hits the empty error handler and leaves the mark hidden.
                            holder.schedule.setOnClickListener { CallbackDispatcher(this@StoreMenuFragment, 1)(schedule) }
                        }, {})
                    }
                    holder.favourite.setOnClickListener {
                        presenter?.postFavouriteItem(FavouriteItem().apply {
                            vendorId = storeId.toString()
                            productId = row.productId.toString()
                            action = if (favourite) "Remove" else "Add"
                        })
                    }
                }
            }
        }
    }

    companion object {
        /**
         * StoreMenuFavouriteFragment reads the store and category ids under these same keys.
         */
        const val ARG_CATEGORY_ID = "categoryId"
        const val ARG_CATEGORY_NAME = "categoryName"
        const val ARG_PRODUCT_ID = "productId"
        const val ARG_STORE_ID = "storeId"

        /**
         * A copy of the caller's bundle, or an empty one for null, so requireArguments in
         * onViewCreated finds a bundle.
         */
        fun newInstance(args: Bundle?) = StoreMenuFragment().apply { arguments = Bundle(args ?: Bundle()) }
    }
}
