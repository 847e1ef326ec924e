/*
 * Builds the older store screen. It inflates the binding, places a StoreMenuFragment for the menu,
 * gives the presenter the store id and the saved coordinates, then starts the load. Results come
 * back through the StoreDetailView methods, which fill the name, address, cart count, promo
 * banners and delivery line. The filter button opens a sheet holding the fragment's sub
 * categories, filterList, sortType and a StoreDetailDataHandler bound to this activity.
 * applyFilters reloads the menu from filterList.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.foodmandu.R
import com.app.foodmandu.databinding.ActivityStoreDetailBinding
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.restaurant.StoreDetailResponse
import com.app.foodmandu.model.restaurant.VendorDetailResponse
import com.app.foodmandu.model.restaurant.storeProduct.SubCategoriesItem
import com.app.foodmandu.mvpArch.feature.cart.cartActivity.CartActivity
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragment
import com.app.foodmandu.mvpArch.feature.shared.adapter.foodmanduStore.StorePromoBannerAdapter
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuFragment
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchActivity
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.Util
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The earlier store screen: the store (address, delivery to the user's location, the cart's items
 * it sells) over a category of its menu with its filter. Extras as [StoreDetailRevampActivity],
 * plus "storeId".
 */
class StoreDetailActivity : BaseMvpActivity(), StoreDetailView {
    @JvmField
    var binding: ActivityStoreDetailBinding? = null

    @JvmField
    var filterBottomSheet: BottomSheetDialogFragment? = null

    /** The store's other bottom sheet while it is shown (closed with the store's deferred close). */
    @JvmField
    var bottomSheetFragment: BottomSheetDialogFragment? = null

    @JvmField
    var filterList: ArrayList<SubCategoriesItem?>? = ArrayList()

    /**
     * The sort key handed to the filter sheet, which passes it back unchanged when Apply is
     * pressed.
     */
    @JvmField
    var sortType: String? = "REL"

    @JvmField
    var isFilterApplied = false

    private var menuFragment: StoreMenuFragment? = null

    override fun createPresenter() = StoreDetailPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val storeBinding = ActivityStoreDetailBinding.inflate(layoutInflater)
        binding = storeBinding
        setContentView(storeBinding.root)
        storeBinding.tvStoreName.text = intent.getStringExtra("storeName")
        val fragment = StoreMenuFragment.newInstance(intent.extras)
        menuFragment = fragment
        // commitNow runs the transaction at once, so the fragment is already added when the
        // listeners below use it.
        supportFragmentManager.beginTransaction().replace(R.id.storeContainer, fragment).commitNow()
        val storePresenter = presenter as StoreDetailPresenter
        // A missing storeId extra falls back to 0.
        storePresenter.storeId = intent.getIntExtra("storeId", 0)
        storePresenter.latitude = LocationPreference.latitude.toDoubleOrNull()
        storePresenter.longitude = LocationPreference.longitude.toDoubleOrNull()
        // Called only after storeId and the coordinates are set, because the request steps read
        // them from the presenter when they run.
        storePresenter.loadStore()
        findViewById<View>(R.id.tvStoreSearch)!!.setOnClickListener {
            // The search screen gets the presenter's store id and the name currently shown, which
            // onStoreDetailLoaded may already have replaced with the store's own name.
            startActivity(Intent(this, StoreSearchActivity::class.java).putExtra(StoreSearchActivity.EXTRA_VENDOR_ID, storePresenter.storeId ?: 0)
                .putExtra(StoreSearchActivity.EXTRA_STORE_NAME, storeBinding.tvStoreName.text.toString()))
        }
        // the cart's line opens the cart
        storeBinding.tvStoreCartCount.setOnClickListener {
            // The cart screen takes the restaurant id as a string; for example, store 42 is sent
            // as "42".
            startActivity(Intent(this, CartActivity::class.java).putExtra(CartFragment.ARG_RESTAURANT_ID, storePresenter.storeId.toString()))
        }
        storeBinding.btnFilter.setOnClickListener {
            // A new sheet is built on every tap from the fragment's current sub categories and the
            // activity's filter state, and it is kept in filterBottomSheet.
            StoreFilterBottomSheet(fragment.subCategories, filterList.orEmpty(), sortType, StoreDetailDataHandler(this, 0)).also {
                filterBottomSheet = it
                it.show(supportFragmentManager, "filter")
            }
        }
    }

    /** Shows the menu filtered by [filterList] (all of it when the list is empty). */
    fun applyFilters() {
        // Shows progress before the reload; showError dismisses it on failure.
        Util.showProgressDialog(this)
        menuFragment?.loadMenu(filterList, 1)
    }

    override fun isNetworkAvailable() = Util.isNetworkAvailable(this)

    override fun showLoading() {
        // Clears the address while a load is pending, so the previous value is not left on screen.
        binding?.tvStoreAddress?.text = ""
    }

    override fun onStoreDetailLoaded(detail: StoreDetailResponse) {
        binding?.tvStoreName?.text = detail.storeName
        binding?.tvStoreAddress?.text = detail.address
        // The store's cartItemCount is formatted into the cart line's string.
        binding?.tvStoreCartCount?.text = getString(R.string.store_cart_items, detail.cartItemCount)
        binding?.rvPromoBanners?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // A banner without a link does nothing on tap; any other banner opens an ACTION_VIEW
        // intent for its parsed URI.
        binding?.rvPromoBanners?.adapter = StorePromoBannerAdapter(detail.promoBanners.orEmpty()) { link ->
            if (link != null) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }
    }

    override fun onVendorDetailLoaded(detail: VendorDetailResponse) {
        // A null distance is formatted as 0.0; the delivery flag then picks which of the two
        // strings wraps it.
        val distance = getString(R.string.store_distance, detail.distanceKm ?: 0.0)
        binding?.tvStoreDelivery?.text =
            getString(if (detail.deliversHere) R.string.store_delivers else R.string.store_no_delivery, distance)
    }

    /**
     * Dismisses any progress left from applyFilters and writes the message into the delivery line.
     */
    override fun showError(message: String?) {
        Util.dismissProgressDialog()
        binding?.tvStoreDelivery?.text = message
    }
}
