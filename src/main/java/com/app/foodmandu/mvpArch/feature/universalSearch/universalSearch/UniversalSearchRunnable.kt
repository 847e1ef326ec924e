/*
 * Runs one of three UI actions on a UniversalSearchActivity, chosen by mode. Mode 0 refreshes the
 * location line and highlights the saved sort choice from LocationPreference, and mode 1 re-runs
 * the search with the trimmed search-bar text. Any other mode resets paging and sends a request
 * through the activity's presenter: a vendor search on the vendor tab, or otherwise a call with
 * a_2. It reads and writes the activity's fields directly, so the activity's views and presenter
 * must be set before it runs.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import android.view.View
import androidx.transition.a_2
import com.app.foodmandu.R
import com.app.foodmandu.enums.SortByType
import com.app.foodmandu.util.LocationPreference

class UniversalSearchRunnable(private val activity: UniversalSearchActivity, private val mode: Int) : Runnable {

    override fun run() {

        when(mode) {
            0 -> {
                val address = LocationPreference.userAddress
                // With no saved address, the address line is hidden; otherwise it shows the
                // address's first line.
                if (address == null) {

                    activity.addressText!!.visibility = View.GONE
                } else {
                    activity.addressText!!.text = LocationPreference.userAddress?.address1
                    activity.addressText!!.visibility = View.VISIBLE
                }
                activity.locationActionText!!.text = if (LocationPreference.userAddress == null) "Set Location" else "Change"
                var sortByType = LocationPreference.sortByType
                // Each branch first calls resetSortOptions, so only the chosen option ends up
                // highlighted in white. When no choice is saved, the relevance text and icon are
                // highlighted.
                if (sortByType == null) {
                    activity.resetSortOptions()
                    activity.relevanceText!!.setTextColor(activity.getColor(R.color.white))
                    val drawable = activity.getDrawable(R.drawable.ic_filter_by_relevance)!!
                    activity.relevanceIcon!!.setImageDrawable(drawable)
                    drawable.setTint(activity.getColor(R.color.white))
                } else if (sortByType === SortByType.Relevance) {
                    activity.resetSortOptions()
                    val drawable = activity.getDrawable(R.drawable.ic_filter_by_relevance)!!
                    activity.relevanceIcon!!.setImageDrawable(drawable)
                    drawable.setTint(activity.getColor(R.color.white))
                } else if (sortByType === SortByType.Distance) {
                    activity.resetSortOptions()
                    activity.distanceText!!.setTextColor(activity.getColor(R.color.white))
                    activity.distanceIcon!!.setImageResource(R.drawable.ic_location_filter_new)
                } else if (sortByType === SortByType.Favourites) {
                    activity.resetSortOptions()
                    activity.favouritesText!!.setTextColor(activity.getColor(R.color.white))
                    val drawable = activity.getDrawable(R.drawable.ic_filter_by_favourite)!!
                    activity.favouritesIcon!!.setImageDrawable(drawable)
                    drawable.setTint(activity.getColor(R.color.white))
                } else if (sortByType === SortByType.Vendors) {
                    activity.resetSortOptions()
                    activity.vendorsText!!.setTextColor(activity.getColor(R.color.white))
                }
            }
            1 -> {
                // If any link in the binding chain is null, the search runs with an empty string.
                val inputText = activity.binding?.searchBar?.searchEditText?.text?.toString()?.trim()
                activity.performSearch(inputText ?: "", true)
            }
            else -> {
                val searchInput = activity.binding?.searchBar?.searchEditText?.text?.toString()?.trim() ?: ""
                // The selected vendor tab picks a paged vendor search; otherwise a plain query
                // search runs.
                if (activity.vendorTab!!.isSelected) {
                    activity.searchQuery = searchInput
                    // A non-empty vendor filter is cleared, and every new vendor search starts
                    // again from page 1.
                    if (activity.vendorFilter!!.length > 0) activity.clearVendorFilter()


                    activity.vendorPage = 1
                    // Without a saved address, the activity keeps its previous latitude and
                    // longitude.
                    if (LocationPreference.userAddress != null) {
                        activity.latitude = LocationPreference.latitude
                        activity.longitude = LocationPreference.longitude
                    }




                    // Sort codes sent with the request: 4 for no choice or relevance, 0 for
                    // distance, 1 for favourites, 2 for vendors ascending and 3 for vendors
                    // descending.
                    if(LocationPreference.sortByType==null)
                        activity.sortType=4
                    else when (LocationPreference.sortByType) {
                        SortByType.Relevance -> activity.sortType=4
                        SortByType.Distance -> activity.sortType=0
                        SortByType.Favourites -> activity.sortType=1
                        // Example: a Vendors sort with vendorsDescending true sends 3, while false
                        // or null sends 2.
                        SortByType.Vendors -> activity.sortType=if(LocationPreference.vendorsDescending == true)3 else 2
                        else -> {}
                    }


                    // The cast requires the activity's presenter to be a UniversalSearchPresenter.
                    // The request carries the current page, position, sort code, category and
                    // favourites flag.
                    val presenter = activity.presenter as UniversalSearchPresenter
                    presenter.callWithToken(
                        UniversalSearchRequest(
                            presenter,
                            searchInput,
                            activity.vendorPage,
                            activity.latitude,
                            activity.longitude,
                            activity.sortType,
                            activity.categoryId,
                            activity.favouritesOnly,
                            activity.activityContext
                        )
                    )

                } else {
                    // Outside the vendor tab, the query search restarts at page 1, and a request
                    // is sent only when the trimmed input is empty.
                    activity.searchQuery = searchInput
                    activity.searchPage = 1
                    if (searchInput == "") {
                        val presenter = activity.presenter as UniversalSearchPresenter
                        presenter.callWithToken(
                            a_2(
                                presenter,
                                4,
                                searchInput,
                                activity.searchPage
                            )
                        )
                    }

                }
                return
            }
        }
    }
}
