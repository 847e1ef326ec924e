/*
 * Activity that runs a live menu search for one vendor as the user types. Each text change goes to
 * search, which records the newest query and starts a request through
 * RestaurantMenuSearchPresenter only while the global flag in Constants is clear. When a request
 * ends, its callback posts MenuSearchResetRunnable and then, if the text changed in the meantime,
 * searches the latest text. Results and errors come back through RestaurantMenuSearchView. The
 * presenter is attached in onCreate, and it is detached and destroyed in onDestroy.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail.menuSearch

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.menusearch.MenuSearchResetRunnable
import com.app.foodmandu.R
import com.app.foodmandu.model.search.ProductSearchItem
import com.app.foodmandu.mvpArch.feature.shared.adapter.search.SearchRowAdapter
import com.app.foodmandu.util.constants.Constants
import java.text.DecimalFormat

/**
 * Searches one restaurant's menu as the user types. One request runs at a time
 * (Constants.searchInProgress); a query typed meanwhile is searched when the answer is shown.
 */
class RestaurantMenuSearchActivity : AppCompatActivity(), RestaurantMenuSearchView {
    private val presenter = RestaurantMenuSearchPresenter()
    private var vendorId = 0
    /**
     * Newest trimmed text from the field. The completion callback compares it with the finished
     * query to decide whether a follow-up search is needed.
     */
    private var latestQuery = ""
    private var message: TextView? = null
    private var list: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_restaurant_menu_search)
        // A missing extra gives vendor 0, and that value is still sent with every search.
        vendorId = intent.getIntExtra(EXTRA_VENDOR_ID, 0)
        title = intent.getStringExtra(EXTRA_VENDOR_NAME)
        message = findViewById(R.id.tvMenuSearchMessage)
        list = findViewById<RecyclerView>(R.id.rvMenuSearch)!!.apply { layoutManager = LinearLayoutManager(context) }
        presenter.attachView(this)
        // The text is trimmed, so "  pizza " and "pizza" are the same query, and a field holding
        // only spaces counts as empty.
        findViewById<EditText>(R.id.etMenuSearch)!!.doAfterTextChanged { search(it.toString().trim()) }
    }

    private fun search(query: String) {
        // Stored even when the method returns early on the next line, so the completion callback
        // can catch up with text typed during a request.
        latestQuery = query
        if (Constants.searchInProgress) return
        // An empty query clears the list without contacting the server, and showMenuItems keeps
        // the no-results message hidden for it.
        if (query.isEmpty()) {
            showMenuItems(query, emptyList())
            return
        }
        // The flag lives in Constants, not in this activity, so its state is shared beyond this
        // screen and outlasts it.
        Constants.searchInProgress = true
        presenter.searchMenu(vendorId, query) {
            // Both runnables go to the same main-thread handler in order, so
            // MenuSearchResetRunnable runs before the catch-up check.
            val main = Handler(Looper.getMainLooper())
            main.post(MenuSearchResetRunnable(0))
            // Skipped once the activity is destroyed. For example, if "pi" just finished while the
            // field now holds "pizza", search runs again with "pizza". If the text is unchanged,
            // nothing more happens.
            main.post { if (!isDestroyed && latestQuery != query) search(latestQuery) }
        }
    }

    override fun showMenuItems(query: String, items: List<ProductSearchItem>) {
        // The message shows only for an empty result of a non-empty query. Its text is set either
        // way, because a hidden view shows nothing.
        message?.visibility = if (items.isEmpty() && query.isNotEmpty()) View.VISIBLE else View.GONE
        message?.text = getString(R.string.search_no_items, query)
        // A new adapter is built on every answer. Each row is the product name over its price
        // formatted by PRICE, and a missing price is shown as 0.
        list?.adapter = SearchRowAdapter(items.map { it.productName to getString(R.string.search_price, PRICE.format(it.price ?: 0.0)) })
    }

    override fun showSearchError(message: String?) {
        // The no-results TextView is reused for the error text, and the list keeps the previous
        // results.
        this.message?.visibility = View.VISIBLE
        this.message?.text = message
    }

    override fun onDestroy() {
        // Detached first, so the presenter's ifViewAttached skips any answer still arriving before
        // the presenter is destroyed.
        presenter.detachView()
        presenter.destroy()
        super.onDestroy()
    }

    companion object {
        const val requestCode = 4310
        const val EXTRA_VENDOR_ID = "vendorId"
        const val EXTRA_VENDOR_NAME = "vendorName"
        /**
         * At most two decimals and no trailing zeros: 12.5 prints as "12.5", 12.0 as "12", and
         * 3.456 as "3.46".
         */
        private val PRICE = DecimalFormat("0.##")
    }
}
