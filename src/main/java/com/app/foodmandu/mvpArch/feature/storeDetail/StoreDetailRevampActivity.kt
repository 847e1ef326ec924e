/*
 * Builds the store screen around one StoreMenuFragment, which the menu tab re-adds; the favourites
 * tab swaps in a new StoreMenuFavouriteFragment built from the same extras. Results arriving
 * through StoreDetailRevampView go on to the menu fragment: cart updates, loaded favourites and
 * favourite changes. The filter sheet is seeded from filterList and sortType with a
 * StoreDetailDataHandler bound to this activity. refreshMenu and loadStoreMenu reload the fragment
 * behind a progress dialog, which onCartUpdated, hideProgress and showError dismiss.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.app.foodmandu.R
import com.app.foodmandu.databinding.ActivityStoreDetailRevampBinding
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.deliveryHours.DeliveryHoursBottomSheetFragment
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.app.foodmandu.model.restaurant.storeProduct.SubCategoriesItem
import com.app.foodmandu.mvpArch.feature.cart.cartActivity.CartActivity
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragment
import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.StoreMenuFavouriteFragment
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuFragment
import com.app.foodmandu.util.Util
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The store screen: a category of the store's menu, with the filter of its sub categories, and the
 * customer's favourites of it, and the way to the cart. Extras: "storeId", "categoryId", "categoryName", "storeName" and,
 * for a linked product, "productId".
 */
class StoreDetailRevampActivity : BaseMvpActivity(), StoreDetailRevampView {
    @JvmField
    var binding: ActivityStoreDetailRevampBinding? = null

    @JvmField
    var filterBottomSheet: BottomSheetDialogFragment? = null

    /** The sub categories the menu is filtered by. */
    @JvmField
    var filterList: ArrayList<SubCategoriesItem?>? = ArrayList()

    @JvmField
    var sortType: String? = "REL"

    @JvmField
    var isFilterApplied = false

    @JvmField
    var isFilterUpdated = false

    @JvmField
    var isFiltering = false

    @JvmField
    var storeName: String? = null

    /**
     * Set once in onCreate; the menu tab re-adds this same instance, so the fields it holds carry
     * over between tab switches.
     */
    private var menuFragment: StoreMenuFragment? = null

    override fun createPresenter() = StoreDetailRevampPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val storeBinding = ActivityStoreDetailRevampBinding.inflate(layoutInflater)
        binding = storeBinding
        setContentView(storeBinding.root)
        storeName = intent.getStringExtra("storeName")
        storeBinding.tvStoreName.text = storeName
        val fragment = StoreMenuFragment.newInstance(intent.extras)
        menuFragment = fragment
        supportFragmentManager.beginTransaction().replace(R.id.storeContainer, fragment).commitNow()
        storeBinding.btnTabMenu.setOnClickListener {
            // Re-adds the kept fragment rather than creating a new one.
            supportFragmentManager.beginTransaction().replace(R.id.storeContainer, fragment).commitNow()
        }
        storeBinding.btnTabFavourites.setOnClickListener {
            // A new favourites fragment is created on every tap.
            supportFragmentManager.beginTransaction()
                .replace(R.id.storeContainer, StoreMenuFavouriteFragment.newInstance(intent.extras)).commitNow()
        }
        storeBinding.btnDeliveryHours.setOnClickListener {
            // A missing storeId extra falls back to 0, here and for the cart button below.
            DeliveryHoursBottomSheetFragment.newInstance(intent.getIntExtra("storeId", 0)).show(supportFragmentManager, "deliveryHours")
        }
        findViewById<View>(R.id.btnStoreCart)!!.setOnClickListener {
            // The cart screen takes the id as text; for example, 42 is sent as "42".
            startActivity(Intent(this, CartActivity::class.java).putExtra(CartFragment.ARG_RESTAURANT_ID, intent.getIntExtra("storeId", 0).toString()))
        }
        storeBinding.btnFilter.setOnClickListener {
            // A new sheet is built on every tap from the fragment's current sub categories and the
            // activity's filter state, and it is kept in filterBottomSheet.
            StoreFilterBottomSheet(fragment.subCategories, filterList.orEmpty(), sortType, StoreDetailDataHandler(this, 1)).also {
                filterBottomSheet = it
                it.show(supportFragmentManager, "filter")
            }
        }
    }

    /** Shows the menu again, filtered by [filterList] when it holds any sub category. */
    fun refreshMenu() {
        Util.showProgressDialog(this)
        menuFragment?.loadMenu(filterList, 1)
    }

    /** Shows the store's menu without filters. */
    fun loadStoreMenu(name: String?) {
        binding?.tvStoreName?.text = name
        Util.showProgressDialog(this)
        // Passing null drops the filter for this load only; filterList itself keeps its sub
        // categories.
        menuFragment?.loadMenu(null, 1)
    }

    /**
     * showProgress and showLoading both show the same shared progress dialog.
     */
    override fun showProgress() = Util.showProgressDialog(this)

    override fun showLoading() = Util.showProgressDialog(this)

    override fun hideProgress() = Util.dismissProgressDialog()

    override fun onCartUpdated(position: Int?, item: FoodCart?) {
        // Dismisses the progress dialog before the menu is told the item was added.
        Util.dismissProgressDialog()
        menuFragment?.onAddedToCart()
    }

    override fun onFavouritesLoaded(favourites: List<StoreProductsItem>) {
        menuFragment?.onFavouritesLoaded(favourites)
    }

    override fun onFavouriteChanged(add: Boolean) {
        menuFragment?.onFavouriteChanged(add)
    }

    override fun showError(message: String?) {
        Util.dismissProgressDialog()
        Util.showToast(this, message)
    }
}
