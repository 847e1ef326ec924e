/*
 * Searches one store's products. onCreate binds the layout, attaches a StoreSearchPresenter, wires
 * a paging scroll listener, a typing delay and the keyboard's search action, and asks for the
 * store's favourites. Each keystroke schedules pendingTask for after a 300 ms pause. The search
 * action calls performSearch for page 1, and reaching the list's end asks for the next page. The
 * presenter answers through the StoreSearchView callbacks, which keep products, page, lastPage and
 * loadingMore in step and rebuild the list's adapter; favourite and cart results also update the
 * open sheet and the cart count.
 */
package com.app.foodmandu.mvpArch.feature.storeSearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import apirequests.ApiRequestAction
import app.clicks.MultiClickListener
import app.storesearch.callbacks.BottomSheetCloser
import app.storesearch.callbacks.SearchResultHandler
import app.storesearch.callbacks.SearchTextHandler
import com.app.foodmandu.R
import com.app.foodmandu.databinding.ActivityStoreSearchBinding
import com.app.foodmandu.feature.shared.repository.StoreSearchRepository
import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.addtocart.ShoppingCartResponseItem
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.restaurant.FoodItemsDto
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.app.foodmandu.model.search.ProductSearchItem
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryTriAction
import com.app.foodmandu.mvpArch.feature.shared.adapter.search.SearchRowAdapter
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.StoreAutoSuggestViewHolder
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreAddToCartBottomSheet
import app.presenter.callbacks.PresenterActionDispatcher
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.text.DecimalFormat

/**
 * Searches one store's products. Before a query the user's favourites of the store show; while
 * typing, product names are suggested; a search shows 20 products a page (more load at the end of
 * the list). A product opens a sheet to put it in the cart or mark it as favourite.
 */
class StoreSearchActivity : AppCompatActivity(), StoreSearchView {
    @JvmField
    var presenter: StoreSearchPresenter? = null

    @JvmField
    var binding: ActivityStoreSearchBinding? = null

    @JvmField
    var bottomSheet: BottomSheetDialogFragment? = null

    @JvmField
    var secondaryBottomSheet: BottomSheetDialogFragment? = null

    /** Whether the next page of products replaces the list (a new search) or is added to it. */
    @JvmField
    var shouldReset: Boolean? = true

    /**
     * When true, text changes start no typing timer, so text set in code triggers no suggestions.
     */
    @JvmField
    var isSettingTextProgrammatically = false

    /**
     * Filled by selectPosition; a favourite success updates its favourite flag.
     */
    @JvmField
    var selectedFood: Food? = null

    var selectedQuantity = "1"
    var isCartUpdated = false
    var vendorId: Int? = null

    /**
     * The products listed, in display order; row positions index into it.
     */
    private val products = ArrayList<ProductSearchItem>()
    private var query = ""
    /**
     * The last page asked for; performSearch resets it to 1 and loadMore increments it before
     * asking.
     */
    private var page = 1
    /**
     * True from loadMore until hideLoadMore or showError, so the scroll listener asks for only one
     * page at a time.
     */
    private var loadingMore = false
    /**
     * Starts true, so nothing pages before a search result shows more pages exist.
     */
    private var lastPage = true
    /**
     * The id last sent by updateFavourite; the success callback uses it to find the row to flip.
     */
    private var favouriteProductId: String? = null
    /**
     * Removed and posted again on each keystroke, and removed by performSearch and onDestroy.
     */
    private val pendingTask = androidx.compose.material.ripple.a_2(this, 16)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val searchBinding = ActivityStoreSearchBinding.inflate(layoutInflater)
        binding = searchBinding
        setContentView(searchBinding.root)
        // 0 when the extra is missing.
        vendorId = intent.getIntExtra(EXTRA_VENDOR_ID, 0)
        title = intent.getStringExtra(EXTRA_STORE_NAME)
        val searchPresenter = StoreSearchPresenter()
        presenter = searchPresenter
        searchPresenter.attachView(this)

        searchBinding.rvStoreSuggestions.layoutManager = LinearLayoutManager(this)
        searchBinding.rvStoreSearch.layoutManager = LinearLayoutManager(this)
        searchBinding.rvStoreSearch.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The next page loads only when scrolling down at the list's bottom
                // (canScrollVertically(1) is false), with no page loading and the last page full.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !loadingMore && !lastPage) loadMore()
            }
        })
        searchBinding.searchEditText.doAfterTextChanged {
            if (!isSettingTextProgrammatically) {
                // Removing the queued task first restarts the wait on each keystroke, so only the
                // last pause in typing triggers a request.
                searchBinding.root.removeCallbacks(pendingTask)
                searchBinding.root.postDelayed(pendingTask, TYPING_PAUSE_MS)
            }
        }
        searchBinding.searchEditText.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) performSearch(view.text.toString().trim())
            // Returns true only for the search action, so other keyboard actions keep their
            // default handling.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        searchBinding.tvStoreSearchCart.setOnClickListener(MultiClickListener(this, 24))
        // The same call the empty field makes after a pause, so the store's favourites show before
        // any query.
        SearchTextHandler(this, 1).invoke(vendorId)
    }

    /** After a pause in typing: the store's favourites for an empty field, else suggestions. */
    fun handlePendingTask() {
        val text = binding?.searchEditText?.text?.toString()?.trim().orEmpty()
        // The text is trimmed, so a field of spaces counts as empty.
        if (text.isEmpty()) SearchTextHandler(this, 1).invoke(vendorId) else presenter?.suggest(text, vendorId)
    }

    /** Page 1 of the products matching [text]. */
    fun performSearch(text: String) {
        // Drops a queued typing task so no suggestion request follows the search.
        binding?.root?.removeCallbacks(pendingTask)
        binding?.rvStoreSuggestions?.visibility = View.GONE
        query = text
        page = 1
        shouldReset = true
        presenter?.search(text, vendorId, page)
    }

    private fun loadMore() {
        loadingMore = true
        shouldReset = false
        // Pre-increment: after page 1 this asks for page 2, and page keeps the higher number.
        presenter?.search(query, vendorId, ++page)
    }

    /** The product at [position] becomes the selected food (its favourite state is read from it). */
    fun selectPosition(position: Int?) {
        // Returns when position is null or out of range.
        val product = products.getOrNull(position ?: return) ?: return
        val price = product.price ?: 0.0
        // A missing price becomes 0.0 for both price arguments, the favourite flag is true only
        // for isFavourite 1, and the restaurant id falls back to 0.
        selectedFood = Food("", product.productId ?: 0, product.productName, price, product.description,
            product.isFavourite == 1, price, 1, true, false).apply { restaurantId = vendorId ?: 0 }
    }

    /** Marks the product as favourite, or no longer, through PresenterActionDispatcher 8. */
    fun updateFavourite(isFavourite: Boolean?, id: String) {
        val searchPresenter = presenter ?: return
        favouriteProductId = id
        val item = FavouriteItem()
        item.vendorId = "$vendorId"
        item.productId = id
        // Inverts the current state: a favourite is sent as "Remove", anything else, null
        // included, as "Add".
        item.action = if (isFavourite == true) "Remove" else "Add"
        searchPresenter.onView(PresenterActionDispatcher(searchPresenter, item, 8))
    }

    /** Opens the product's sheet: quantity and add to cart (OrderHistoryTriAction), favourite heart (the selected product's current state, SearchResultHandler 0). */
    fun onItemClicked(id: Int?, name: String?) {
        // A product not in the list is built from the id and name alone, its other fields taking
        // their defaults.
        val product = products.firstOrNull { it.productId == id } ?: ProductSearchItem(productId = id, productName = name)
        val sheet = StoreAddToCartBottomSheet(StoreProductsItem(product.productId, product.productName, product.price), product.isFavourite == 1,
            { productId, on -> SearchResultHandler(this, 0).invoke(productId, on) },
            OrderHistoryTriAction(this, 6))
        bottomSheet = sheet
        sheet.show(supportFragmentManager, "addToCart")
    }

    /** Takes the product out of the cart (ApiRequestAction, store search type). */
    fun removeFromCart(productId: Int?) {
        val searchPresenter = presenter ?: return
        // Returns without a request when there is no presenter, no id or no local cart line for
        // it.
        val line = CartItem.getCartByProductId(productId ?: return) ?: return
        searchPresenter.onView(ApiRequestAction(searchPresenter, line.shoppingCartItemId, vendorId, line.shoppingCartId, REMOVE_FROM_CART))
    }

    private fun showProducts(list: List<ProductSearchItem>) {
        // A new adapter on every call; a favourite's label starts with "♥ ", and prices use
        // "0.##", e.g. 100.0 shows "100" and 3.456 shows "3.46".
        binding?.rvStoreSearch?.adapter = SearchRowAdapter(list.map {
            (if (it.isFavourite == 1) "♥ " else "") + it.productName to getString(R.string.search_price, PRICE.format(it.price ?: 0.0))
        }) { position ->
            SearchTextHandler(this, 0).invoke(position)
            // products is read at tap time, so the position maps into the list as it is then.
            val product = products[position]
            SearchResultHandler(this, 1).invoke(product.productId, product.productName)
        }
    }

    override fun onStoresLoaded(products: List<ProductSearchItem>) {
        // Only an explicit false, set by loadMore, appends; true and null replace the list.
        if (shouldReset != false) this.products.clear()
        this.products.addAll(products)
        // A page shorter than PAGE_SIZE ends paging: with a PAGE_SIZE of 20, a page of 20 rows
        // leaves more to load and one of 7 does not.
        lastPage = products.size < StoreSearchRepository.PAGE_SIZE
        showProducts(this.products)
        // The empty-result message names the query.
        if (this.products.isEmpty()) showMessage(getString(R.string.search_no_items, query))
    }

    override fun onFoodItemsLoaded(items: FoodItemsDto) {
        products.clear()
        products.addAll(items.items.orEmpty())
        // Favourites arrive as one list, so paging stops; an empty list hides the message instead
        // of showing the favourites heading.
        lastPage = true
        showProducts(products)
        showMessage(if (products.isEmpty()) "" else getString(R.string.store_search_favourites))
    }

    override fun showSuggestions(products: List<ProductSearchItem>) {
        val list = binding?.rvStoreSuggestions ?: return
        // An empty list of suggestions hides the list.
        list.visibility = if (products.isEmpty()) View.GONE else View.VISIBLE
        list.adapter = object : RecyclerView.Adapter<StoreAutoSuggestViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = StoreAutoSuggestViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_search_result, parent, false)
            ) { name -> SearchTextHandler(this@StoreSearchActivity, 2).invoke(name) }

            override fun getItemCount() = products.size

            override fun onBindViewHolder(holder: StoreAutoSuggestViewHolder, position: Int) = holder.bind(products[position])
        }
    }

    override fun makeFoodFavouriteUnFavouriteSuccess(response: GeneralSuccessResponse) {
        // Without a matching row only the toast shows.
        val id = favouriteProductId?.toIntOrNull()
        val index = products.indexOfFirst { it.productId == id }
        if (index >= 0) {
            // The stored flag flips, e.g. 1 to 0; copy replaces the row, and selectedFood and the
            // open sheet take the new value.
            val favourite = if (products[index].isFavourite == 1) 0 else 1
            products[index] = products[index].copy(isFavourite = favourite)
            selectedFood?.setFavourite(favourite == 1)
            (bottomSheet as? StoreAddToCartBottomSheet)?.let { it.isToggled = favourite == 1; it.updateToggleState(it.isToggled) }
            showProducts(products)
        }
        Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Turns the open sheet's toggle to its opposite; the list is left unchanged.
     */
    override fun onFavouriteFailed() {
        (bottomSheet as? StoreAddToCartBottomSheet)?.let { it.isToggled = !it.isToggled; it.updateToggleState(it.isToggled) }
        showMessage(getString(R.string.something_went_wrong))
    }

    /**
     * Clears isCartUpdated so another cart change can start, then closes the sheet.
     */
    override fun onRequestSuccess() {
        isCartUpdated = false
        BottomSheetCloser(this, 1).invoke()
        Toast.makeText(this, R.string.store_search_added, Toast.LENGTH_SHORT).show()
        presenter?.let { it.onView(callbacks.ErrorCallback(it, 19)) }
    }

    override fun onRequestFailed(message: String?) = showMessage(message)

    /** The carts after a line was removed or they were refreshed: the cart count shows them. */
    override fun onFoodListLoaded(carts: List<*>) {
        BottomSheetCloser(this, 1).invoke()
        // Lines are summed over all carts, e.g. carts of 2 and 3 lines give 5; each element is
        // read as ShoppingCartResponseItem.
        val lines = carts.sumOf { (it as ShoppingCartResponseItem).cartItemList.orEmpty().size }
        binding?.tvStoreSearchCart?.text = getString(R.string.store_search_cart_count, lines)
    }

    override fun onFoodListError() = showMessage(getString(R.string.something_went_wrong))

    override fun hideLoadMore() {
        loadingMore = false
    }

    override fun onRequestComplete() {
        binding?.rvStoreSearch?.adapter?.notifyDataSetChanged()
    }

    override fun showLoading() = showMessage(getString(R.string.search_searching))

    override fun showLoader() = showLoading()

    /**
     * An empty message hides the message view.
     */
    override fun hideLoading() = showMessage("")

    override fun showError(message: String?) {
        loadingMore = false
        showMessage(message)
    }

    private fun showMessage(message: String?) {
        // Null and empty both hide the view.
        binding?.tvStoreSearchMessage?.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding?.tvStoreSearchMessage?.text = message
    }

    override fun onDestroy() {
        // The queued typing task is removed first, so it cannot run after the presenter is
        // destroyed.
        binding?.root?.removeCallbacks(pendingTask)
        presenter?.detachView()
        presenter?.destroy()
        super.onDestroy()
    }

    companion object {
        const val REQUEST_CODE = 4320
        const val EXTRA_VENDOR_ID = "vendorId"
        const val EXTRA_STORE_NAME = "storeName"
        private const val TYPING_PAUSE_MS = 300L
        private const val REMOVE_FROM_CART = 11
        private val PRICE = DecimalFormat("0.##")
    }
}
