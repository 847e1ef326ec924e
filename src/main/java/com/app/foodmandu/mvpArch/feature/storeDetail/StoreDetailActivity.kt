package com.app.foodmandu.mvpArch.feature.storeDetail

import android.os.Bundle
import com.app.foodmandu.R
import com.app.foodmandu.databinding.ActivityStoreDetailBinding
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.restaurant.storeProduct.SubCategoriesItem
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuFragment
import com.app.foodmandu.util.Util
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The earlier store screen: a category of the store's menu with its filter. Extras as
 * [StoreDetailRevampActivity].
 */
class StoreDetailActivity : BaseMvpActivity(), StoreDetailView {
    @JvmField
    var binding: ActivityStoreDetailBinding? = null

    @JvmField
    var filterBottomSheet: BottomSheetDialogFragment? = null

    @JvmField
    var filterList: ArrayList<SubCategoriesItem?>? = ArrayList()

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
        supportFragmentManager.beginTransaction().replace(R.id.storeContainer, fragment).commitNow()
        storeBinding.btnFilter.setOnClickListener {
            StoreFilterBottomSheet(fragment.subCategories, filterList.orEmpty(), sortType, StoreDetailDataHandler(this, 0)).also {
                filterBottomSheet = it
                it.show(supportFragmentManager, "filter")
            }
        }
    }

    /** Shows the menu filtered by [filterList] (all of it when the list is empty). */
    fun applyFilters() {
        Util.showProgressDialog(this)
        menuFragment?.loadMenu(filterList, 1)
    }
}
