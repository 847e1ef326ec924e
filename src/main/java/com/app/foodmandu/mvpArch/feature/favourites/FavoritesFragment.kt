/*
 * Shows the signed-in user's favourite vendors in a list, fetched page by page for the location
 * held in LocationPreference. onViewCreated attaches the presenter and requests page 1 as a
 * refresh. After that, the scroll listener asks for the next page only when the list cannot scroll
 * further down, no request is running, and fewer rows are held than the server's total. Results
 * come back through showProgress, hideProgress, and either showFavourites or showErrorMessage. The
 * loading flag is set in load and cleared only in hideProgress, which keeps page requests from
 * overlapping.
 */
package com.app.foodmandu.mvpArch.feature.favourites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clicks.MultiClickListener
import com.app.foodmandu.R
import com.app.foodmandu.model.response.favourite.FavouriteResponseItem
import com.app.foodmandu.mvpArch.feature.shared.adapter.search.SearchRowAdapter
import com.app.foodmandu.util.LocationPreference

/** The user's favourite vendors, nearest first, a page at a time as the list is scrolled to its end. */
class FavoritesFragment : Fragment(), FavouriteView {
    private val presenter = FavouritePresenter()
    private val favourites = ArrayList<FavouriteResponseItem>()
    /**
     * The last page asked for, set by load before the request goes out; the scroll listener asks
     * for the page after it.
     */
    private var page = 1
    private var loading = false
    private var list: RecyclerView? = null
    private var message: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_favourites, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        message = view.findViewById(R.id.tvFavouritesMessage)
        view.findViewById<View>(R.id.ivFavouritesBack)!!.setOnClickListener(MultiClickListener(this, 3))
        list = view.findViewById<RecyclerView>(R.id.rvFavourites)!!.apply {
            layoutManager = LinearLayoutManager(context)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The server's total is read from the first held row; with no rows it is 0, so
                    // no further page is asked for. Example: 10 rows held, total 23, list at its
                    // end and idle, so page 2 is requested.
                    val total = favourites.firstOrNull()?.totalCount ?: 0
                    if (!recyclerView.canScrollVertically(1) && !loading && favourites.size < total) load(page + 1, false)
                }
            })
        }
        presenter.attachView(this)
        load(1, true)
    }

    /**
     * Marks a request as running, then hands the presenter a request for PAGE_SIZE rows; a stored
     * latitude or longitude that does not parse as a number is sent as null.
     */
    private fun load(page: Int, refresh: Boolean) {
        loading = true
        this.page = page
        presenter.load(FavouriteSubscribeAction(presenter, page, PAGE_SIZE, refresh,
            LocationPreference.latitude.toDoubleOrNull(), LocationPreference.longitude.toDoubleOrNull()))
    }

    override fun showProgress() {
        message?.visibility = View.VISIBLE
        message?.setText(R.string.favourites_loading)
    }

    override fun hideProgress() {
        // Clearing the flag here rather than in showFavourites also frees the scroll listener
        // after a failed page, since the result consumer calls hideProgress on both outcomes.
        loading = false
        message?.visibility = View.GONE
    }

    override fun showFavourites(items: List<FavouriteResponseItem>, refresh: Boolean) {
        // A refresh drops the rows held so far before the new page is added; later pages are
        // appended.
        if (refresh) favourites.clear()
        favourites.addAll(items)
        // A new adapter is built over the whole list on every page, one row per vendor: its name,
        // and a detail line formed from cuisine, location and distance.
        list?.adapter = SearchRowAdapter(favourites.map { "${it.name}" to getString(R.string.favourites_detail, "${it.cuisine}", "${it.vendorLocation}", it.distance) })
        // The empty text appears only when no rows are held at all, which happens when the first
        // page comes back empty.
        if (favourites.isEmpty()) {
            message?.visibility = View.VISIBLE
            message?.setText(R.string.favourites_empty)
        }
    }

    override fun showErrorMessage(message: String?) {
        this.message?.visibility = View.VISIBLE
        this.message?.text = message
    }

    /**
     * Detaching first means page actions passed to presenter.load after this point are not run.
     */
    override fun onDestroyView() {
        presenter.detachView()
        presenter.destroy()
        super.onDestroyView()
    }

    companion object {
        /**
         * Rows per page, also sent as the page size with each request.
         */
        const val PAGE_SIZE = 10
    }
}
