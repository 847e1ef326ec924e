/*
 * Loads a category's vendors from CategoryListPresenter in pages of PAGE_SIZE and appends each
 * page to one list that the adapter shows. pageNo, lastPage and loading drive the paging: loadPage
 * sets loading, hideProgress clears it, and showVendors advances pageNo and decides whether more
 * pages exist. The scroll listener asks for the next page once the last row is visible. Any change
 * of sort, filter or search goes through reload, which drops pending requests and starts over from
 * page 1. The location is read from LocationPreference on every request.
 */
package com.app.foodmandu.mvpArch.feature.categoryDetail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks4.ActionDispatcher
import app.clicks.MultiClickListener
import com.app.foodmandu.R
import com.app.foodmandu.feature.homeCategories.CategoryListPresenter
import com.app.foodmandu.feature.homeCategories.CategoryListView
import com.app.foodmandu.model.HomeSubCategoryDTO
import com.app.foodmandu.mvpArch.feature.shared.adapter.categoryDetailAdapter.CategoryDetailAdapterNew
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.Util

/** A category's vendors around the delivery location, page by page, sorted and filtered as chosen. */
class CategoryDetailFragmentNew : Fragment(), CategoryListView {
    private val presenter = CategoryListPresenter()
    private val vendors = ArrayList<HomeSubCategoryDTO>()
    /**
     * The first lambda asks the presenter to unfavourite a vendor, and the result comes back
     * through favouriteRemoved.
     */
    private val adapter = CategoryDetailAdapterNew(vendors, { holder, vendor -> presenter.removeFavourite(holder, vendor) }) { vendor ->
        // as a home vendor link: its type opens the restaurant or the store
        startActivity(Intent(requireContext(), VendorTypeCheckerActivity::class.java).putExtra(VendorTypeCheckerActivity.EXTRA_VENDOR_ID, vendor.vendorId))
    }
    /**
     * The next page to request; it starts at 1 and grows by one for each page received.
     */
    private var pageNo = 1
    /**
     * Becomes true once a page comes back shorter than PAGE_SIZE, and blocks scroll loads until
     * reload.
     */
    private var lastPage = false
    /**
     * Set while a request is out, so scrolling doesn't send a second one.
     */
    private var loading = false
    private var search = ""
    private var progress: View? = null
    private var message: TextView? = null
    private var sort: RadioGroup? = null
    private var openOnly: CheckBox? = null
    private var topRated: CheckBox? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_category_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tvCategoryTitle)!!.text = arguments?.getString(ARG_TITLE)
        progress = view.findViewById(R.id.pbVendors)
        message = view.findViewById(R.id.tvVendorsMessage)
        // Each control restarts the list with the current search text, which it keeps.
        sort = view.findViewById<RadioGroup>(R.id.rgSort)!!.apply { setOnCheckedChangeListener { _, _ -> reload(search, true) } }
        openOnly = view.findViewById<CheckBox>(R.id.cbOpenOnly)!!.apply { setOnCheckedChangeListener { _, _ -> reload(search, true) } }
        topRated = view.findViewById<CheckBox>(R.id.cbTopRated)!!.apply { setOnCheckedChangeListener { _, _ -> reload(search, true) } }
        val list = view.findViewById<RecyclerView>(R.id.rvVendors)!!
        val layoutManager = LinearLayoutManager(context)
        list.layoutManager = layoutManager
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Loads once the last visible row is the last vendor. With an empty list both
                // sides are -1, so only the loading flag holds back a second request while the
                // first page is out.
                if (!loading && !lastPage && layoutManager.findLastVisibleItemPosition() >= vendors.size - 1) loadPage()
            }
        })
        view.findViewById<View>(R.id.tvReload)!!.setOnClickListener(MultiClickListener(this, 2))
        presenter.attachView(this)
        // The first load has no search text.
        reload("", false)
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    /** Starts again from the first page (a new search, sort or filter). */
    fun reload(search: String, isRefresh: Boolean) {
        // a page still coming for the old list is dropped
        presenter.compositeDisposable.clear()
        this.search = search
        pageNo = 1
        lastPage = false
        // The list is emptied before the adapter is told, so rows from the old query vanish at
        // once.
        vendors.clear()
        adapter.notifyDataSetChanged()
        loadPage()
    }

    private fun loadPage() {
        loading = true
        progress?.visibility = View.VISIBLE
        message?.visibility = View.GONE
        // No checked button (-1), or any other id, falls back to relevance.
        val sortBy = when (sort?.checkedRadioButtonId) {
            R.id.rbSortRating -> SORT_RATING
            R.id.rbSortDistance -> SORT_DISTANCE
            else -> SORT_RELEVANCE
        }
        presenter.getVendors(
            LocationPreference.latitude.toDouble(), LocationPreference.longitude.toDouble(), pageNo, PAGE_SIZE, sortBy,
            search, requireArguments().getInt(ARG_CATEGORY_ID), openOnly?.isChecked == true, topRated?.isChecked == true
        )
    }

    override fun isNetworkAvailable() = Util.isNetworkAvailable(context)

    override fun hideProgress() {
        loading = false
        progress?.visibility = View.GONE
    }

    override fun showVendors(vendors: List<HomeSubCategoryDTO>) {
        // Decided from the page before it is added: 10 vendors mean more may follow, while 7 mean
        // this was the last page.
        lastPage = vendors.size < PAGE_SIZE
        pageNo++
        this.vendors.addAll(vendors)
        ActionDispatcher(adapter, 19)(null)
        // The message shows only when the whole list is empty, not when a later page comes back
        // empty.
        if (this.vendors.isEmpty()) showMessage(getString(R.string.no_vendors))
    }

    override fun favouriteRemoved(vendor: HomeSubCategoryDTO) {
        vendor.isFavourite = false
        // indexOf gives -1 for a vendor no longer listed, for example after a reload, and then no
        // row is refreshed.
        vendors.indexOf(vendor).takeIf { it >= 0 }?.let { adapter.notifyItemChanged(it) }
    }

    override fun showError(message: String?) {
        // A null message uses the generic error text.
        showMessage(message ?: getString(R.string.something_went_wrong))
    }

    private fun showMessage(text: String) {
        message?.text = text
        message?.visibility = View.VISIBLE
    }

    companion object {
        private const val ARG_CATEGORY_ID = "category_id"
        private const val ARG_TITLE = "title"
        const val PAGE_SIZE = 10
        const val SORT_RELEVANCE = 0
        const val SORT_RATING = 1
        const val SORT_DISTANCE = 2

        fun newInstance(categoryId: Int, title: String?) = CategoryDetailFragmentNew().apply {
            arguments = Bundle().apply {
                putInt(ARG_CATEGORY_ID, categoryId)
                putString(ARG_TITLE, title)
            }
        }
    }
}
