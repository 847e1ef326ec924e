/*
 * Drives the universal vendor search screen. onCreate binds the views, reads the category,
 * favourites and keyword extras, and then either loads nearby vendors or searches the keyword at
 * once. The sort bar, tabs and onResume hand their work to UniversalSearchRunnable, and later
 * pages go through the presenter's callWithToken with a UniversalSearchRequest. Results return
 * through UniversalSearchView into the vendors list behind ResultsAdapter. Meanwhile lastPage and
 * vendorPage carry paging state between the scroll listener and the result callbacks.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.databinding.ActivityUniversalSearchBinding
import com.app.foodmandu.enums.SortByType
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.CategoryResult
import com.app.foodmandu.model.HomeSubCategoryDTO
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationActivity
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.universalSearch.ParentAdapterUniversalSearchViewHolder
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity
import com.app.foodmandu.util.LocationPreference

/**
 * Searches vendors by keyword near the delivery address, sorted by the option chosen in the sort
 * bar, 20 a page (the next page loads when the list is scrolled to its end).
 */
class UniversalSearchActivity : BaseMvpActivity(), UniversalSearchView,
    ParentAdapterUniversalSearchViewHolder.OnParentItemClickListener {
    var binding: ActivityUniversalSearchBinding? = null
    /**
     * These views are looked up with findViewById in onCreate. They stay null until then, and
     * every use goes through ?..
     */
    var addressText: TextView? = null
    var locationActionText: TextView? = null
    var relevanceText: TextView? = null
    var relevanceIcon: ImageView? = null
    var distanceText: TextView? = null
    var distanceIcon: ImageView? = null
    var favouritesText: TextView? = null
    var favouritesIcon: ImageView? = null
    var vendorsText: TextView? = null
    var vendorTab: View? = null
    private var storeTab: View? = null
    private var message: TextView? = null

    var searchQuery = ""
    var vendorFilter = ""
    /**
     * vendorPage is the last page received: loadNextPage asks for vendorPage + 1, and
     * showPagedResults or showPageError store the page number back.
     */
    var vendorPage = 1
    var searchPage = 1
    var latitude: String? = LocationPreference.latitude
    var longitude: String? = LocationPreference.longitude
    var sortType: Int? = null
    var categoryId: String? = null
    var favouritesOnly: Boolean? = null
    val activityContext: Context get() = this

    /**
     * Backs ResultsAdapter; page 1 replaces its contents and later pages append to it.
     */
    private val vendors = ArrayList<HomeSubCategoryDTO>()
    /**
     * True when no further page should be requested, either because the last page was short or
     * because a page request is already in flight.
     */
    private var lastPage = false

    override fun createPresenter() = UniversalSearchPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val searchBinding = ActivityUniversalSearchBinding.inflate(layoutInflater)
        binding = searchBinding
        setContentView(searchBinding.root)
        addressText = findViewById(R.id.tvSearchAddress)
        locationActionText = findViewById(R.id.tvSearchLocationAction)
        relevanceText = findViewById(R.id.tvSortRelevance)
        relevanceIcon = findViewById(R.id.ivSortRelevance)
        distanceText = findViewById(R.id.tvSortDistance)
        distanceIcon = findViewById(R.id.ivSortDistance)
        favouritesText = findViewById(R.id.tvSortFavourites)
        favouritesIcon = findViewById(R.id.ivSortFavourites)
        vendorsText = findViewById(R.id.tvSortVendors)
        vendorTab = findViewById(R.id.tvVendorTab)
        storeTab = findViewById(R.id.tvStoreTab)
        message = findViewById(R.id.tvSearchMessage)
        categoryId = intent.getStringExtra(EXTRA_CATEGORY_ID)
        // hasExtra keeps favouritesOnly null when the extra is missing, instead of defaulting it
        // to false, so requests can tell an absent filter from false.
        if (intent.hasExtra(EXTRA_FAVOURITES_ONLY)) favouritesOnly = intent.getBooleanExtra(EXTRA_FAVOURITES_ONLY, false)
        vendorFilter = intent.getStringExtra(EXTRA_VENDOR_FILTER).orEmpty()
        // The vendor tab starts selected, which the scroll listener requires before it loads more
        // pages.
        vendorTab?.isSelected = true

        searchBinding.rvSearchResults.layoutManager = LinearLayoutManager(this)
        searchBinding.rvSearchResults.adapter = ResultsAdapter()
        searchBinding.rvSearchResults.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only a downward scroll that has reached the bottom loads more, and only on the
                // vendor tab while lastPage is false. For example, 20 results on page 1 leave
                // lastPage false, so reaching the end asks for page 2.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !lastPage && vendorTab?.isSelected == true) loadNextPage()
            }
        })
        // The opening keyword goes into the search field before the search that uses it starts.
        searchBinding.searchBar.searchEditText.setText(vendorFilter)
        searchBinding.searchBar.searchEditText.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) performSearch(view.text.toString().trim(), true)
            // Returning true only for the search action marks it as handled; other editor actions
            // keep their default behaviour.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        // Set Location / Change: the delivery address is picked where the start picks it; back here it shows (onResume)
        locationActionText?.setOnClickListener {
            startActivity(Intent(this, PreferredLocationActivity::class.java).putExtra(PreferredLocationActivity.EXTRA_LAUNCH_SOURCE, "UniversalSearch"))
        }
        vendorTab?.setOnClickListener { selectTab(true) }
        storeTab?.setOnClickListener { selectTab(false) }
        relevanceText?.setOnClickListener { sortBy(SortByType.Relevance) }
        distanceText?.setOnClickListener { sortBy(SortByType.Distance) }
        favouritesText?.setOnClickListener { sortBy(SortByType.Favourites) }
        // An empty keyword shows nearby vendors through the presenter. Otherwise the keyword is
        // searched at once with force, so the search runs even if the keyword matches searchQuery.
        if (vendorFilter.isEmpty()) (presenter as UniversalSearchPresenter).loadNearby() else performSearch(vendorFilter, true)
        vendorsText?.setOnClickListener {
            // Tapping Vendors again while already sorted by vendors flips the direction. Coming
            // from another sort, it sets descending to false, so the first tap always starts the
            // same way.
            LocationPreference.vendorsDescending = LocationPreference.sortByType == SortByType.Vendors && LocationPreference.vendorsDescending != true
            sortBy(SortByType.Vendors)
        }
    }

    override fun onResume() {
        super.onResume()
        UniversalSearchRunnable(this, 0).run()
    }

    private fun selectTab(vendors: Boolean) {
        vendorTab?.isSelected = vendors
        storeTab?.isSelected = !vendors
        UniversalSearchRunnable(this, 1).run()
    }

    private fun sortBy(sort: SortByType) {
        // The sort choice is stored in LocationPreference before both runnables run, so they read
        // the new value.
        LocationPreference.sortByType = sort
        UniversalSearchRunnable(this, 0).run()
        UniversalSearchRunnable(this, 1).run()
    }

    /** Starts page one of a search for the text, unless it is the one shown and [force] is false. */
    fun performSearch(text: String, force: Boolean) {
        // For example, after a search for pizza, the same text with force false does nothing,
        // while different text or force true runs runnable 2.
        if (force || text != searchQuery) UniversalSearchRunnable(this, 2).run()
    }

    private fun loadNextPage() {
        // Set before the request so that further scroll events cannot ask for the same page again;
        // showPagedResults and showPageError then reset it from the outcome.
        lastPage = true
        (presenter as UniversalSearchPresenter).let {
            // Only the page differs from the first request; the query, location, sort, category
            // and favourites come from this activity's fields.
            it.callWithToken(UniversalSearchRequest(it, searchQuery, vendorPage + 1, latitude, longitude, sortType, categoryId, favouritesOnly, this))
        }
    }

    /** Shows every sort option as not chosen. */
    fun resetSortOptions() {
        val idle = getColor(R.color.search_sort_idle)
        for (text in listOf(relevanceText, distanceText, favouritesText, vendorsText)) text?.setTextColor(idle)
        // mutate gives these drawables their own state, so tinting them does not recolour other
        // uses of the same resources. The distance icon is reset by reloading its resource
        // instead.
        relevanceIcon?.setImageDrawable(getDrawable(R.drawable.ic_filter_by_relevance)?.mutate()?.apply { setTint(idle) })
        favouritesIcon?.setImageDrawable(getDrawable(R.drawable.ic_filter_by_favourite)?.mutate()?.apply { setTint(idle) })
        distanceIcon?.setImageResource(R.drawable.ic_location_filter)
    }

    /** A new query replaces the keyword the screen was opened with. */
    fun clearVendorFilter() {
        vendorFilter = ""
    }

    override fun onParentItemClicked(position: Int) {
        // A position outside the current list is ignored.
        val vendor = vendors.getOrNull(position) ?: return
        // as a home vendor link: its type opens the restaurant or the store
        startActivity(Intent(this, VendorTypeCheckerActivity::class.java).putExtra(VendorTypeCheckerActivity.EXTRA_VENDOR_ID, vendor.vendorId))
    }

    override fun showResults(results: ArrayList<HomeSubCategoryDTO>?) {
        vendors.clear()
        vendors.addAll(results.orEmpty())
        // A page shorter than PAGE_SIZE ends paging: 12 vendors set lastPage true, while 20 leave
        // it false.
        lastPage = vendors.size < PAGE_SIZE
        binding?.rvSearchResults?.adapter?.notifyDataSetChanged()
        if (vendors.isEmpty()) showMessage(0, getString(R.string.search_no_vendors, searchQuery))
    }

    override fun showPagedResults(page: Int, results: List<CategoryResult>) {
        vendorPage = page
        // The same rule applies to each later page, counted on the raw results before they are
        // converted.
        lastPage = results.size < PAGE_SIZE
        // The handler gets a view that forwards everything to this activity except showResults,
        // which appends to vendors instead of replacing them.
        UniversalSearchResultHandler(object : UniversalSearchView by this {
            override fun showResults(results: ArrayList<HomeSubCategoryDTO>?) {
                vendors.addAll(results.orEmpty())
                binding?.rvSearchResults?.adapter?.notifyDataSetChanged()
            }
        }, 1)(results)
    }

    override fun showPageError(page: Int, message: String) {
        vendorPage = page
        // Clearing lastPage lets a later scroll to the bottom request a page again.
        lastPage = false
        showMessage(0, message)
    }

    override fun showError() {
        showMessage(0, getString(R.string.no_internet_connection))
    }

    override fun clearResults() {
        vendors.clear()
        binding?.rvSearchResults?.adapter?.notifyDataSetChanged()
    }

    override fun showMessage(resultCode: Int, message: String) {
        // All messages share the one message line, so each one replaces the previous text and
        // makes the line visible.
        this.message?.visibility = View.VISIBLE
        this.message?.text = message
    }

    override fun showStoreConfig(storeConfig: StoreConfig) {
        showMessage(0, "${storeConfig.title} · ${storeConfig.buttonText}")
    }

    override fun showLoading() {
        showMessage(0, getString(R.string.search_searching))
    }

    /** The "Searching…" line goes; a message shown since (an error, no results) stays. */
    override fun hideLoading() {
        if (message?.text?.toString() == getString(R.string.search_searching)) message?.visibility = View.GONE
    }

    override fun hideProgress() = hideLoading()

    override fun showErrorMessage(message: String?) {
        showMessage(0, message.orEmpty())
    }

    /**
     * Reads vendors directly, so every change to the list must be followed by
     * notifyDataSetChanged, as each caller does.
     */
    private inner class ResultsAdapter : RecyclerView.Adapter<ParentAdapterUniversalSearchViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ParentAdapterUniversalSearchViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_search_result, parent, false), this@UniversalSearchActivity)

        override fun getItemCount() = vendors.size

        override fun onBindViewHolder(holder: ParentAdapterUniversalSearchViewHolder, position: Int) = holder.bind(vendors[position])
    }

    companion object {
        /**
         * Compared against each page's result count to decide whether another page may exist.
         */
        const val PAGE_SIZE = 20
        const val EXTRA_CATEGORY_ID = "categoryId"
        const val EXTRA_FAVOURITES_ONLY = "favouritesOnly"
        const val EXTRA_VENDOR_FILTER = "vendorFilter"
    }
}
