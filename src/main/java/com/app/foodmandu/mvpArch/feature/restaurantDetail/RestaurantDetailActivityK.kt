/*
 * Builds a restaurant screen from the vendorId extra. onCreate wires the buttons, registers with
 * EventBus and requests the menu, then tries the device's last location before onFinish asks for
 * vendor details. Results arrive through the RestaurantDetailView callbacks: the menu fills
 * menuItems, which the inner adapter reads; vendor details set the delivery text; and timings fill
 * the time table. Favourite state lives in isFavourite and is updated both by the menu response
 * and by FavouriteVendorEvent posts. The EventBus registration made in onCreate is removed in
 * onDestroy.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart.rx.SwitchCallback
import app.clicks.MultiClickListener
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.TimeTable
import com.app.foodmandu.model.event.FavouriteVendorEvent
import com.app.foodmandu.model.restaurant.RestaurantMenuItem
import com.app.foodmandu.model.restaurant.RestaurantMenuResponse
import com.app.foodmandu.model.restaurant.VendorDetailResponse
import com.app.foodmandu.mvpArch.feature.cart.cartActivity.CartActivity
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragment
import com.app.foodmandu.mvpArch.feature.restaurantDetail.menuSearch.RestaurantMenuSearchActivity
import com.app.foodmandu.mvpArch.feature.shared.adapter.TimeTableAdapter
import com.app.foodmandu.mvpArch.feature.shoppingCartDialog.ShoppingCartDialogFragment
import com.app.foodmandu.util.FusedLocationUtil
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.Util
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * A restaurant: its menu, its opening hours, the favourite mark and the way to the cart. Extras: "vendorId" and
 * "vendorName".
 */
class RestaurantDetailActivityK : BaseMvpActivity(), RestaurantDetailView, RestaurantDetailsCallback {
    /** The location the restaurant is seen from (the delivery location). */
    var latitude: Double? = null
    /**
     * Starts from the stored LocationPreference coordinates and is null when the stored string is
     * not a number.
     */
    var longitude: Double? = null

    /** The restaurant the rating screen opens for. */
    var selectedIdForRatingScreen: String? = null

    /**
     * Read from the Int extra and sent as a string in every request.
     */
    private var vendorId = 0
    /**
     * The favourite button always asks for the opposite of this value.
     */
    private var isFavourite = false
    /**
     * Shared with MenuAdapter, which reads it on every bind.
     */
    private val menuItems = ArrayList<RestaurantMenuItem>()
    private var progress: ProgressBar? = null
    private var error: TextView? = null
    private var favourite: TextView? = null
    private var timeTable: RecyclerView? = null
    private var menu: RecyclerView? = null

    override fun createPresenter() = RestaurantDetailPresenter()

    private val detailPresenter get() = presenter as RestaurantDetailPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_restaurant_detail)
        // A missing extra yields 0, and requests then go out for vendor "0".
        vendorId = intent.getIntExtra("vendorId", 0)
        findViewById<TextView>(R.id.tvRestaurantName)!!.text = intent.getStringExtra("vendorName")
        progress = findViewById(R.id.progressRestaurant)
        error = findViewById(R.id.tvRestaurantError)
        favourite = findViewById<TextView>(R.id.btnFavourite)!!.apply {
            // isFavourite changes only when a menu response or FavouriteVendorEvent reports back,
            // so several taps before that all ask for the same state.
            setOnClickListener { detailPresenter.makeVendorFavouriteUnFavourite(!isFavourite, vendorId.toString(), null) }
        }
        timeTable = findViewById<RecyclerView>(R.id.rvTimeTable)!!.apply { layoutManager = LinearLayoutManager(context) }
        // Always equals vendorId as a string once onCreate has run.
        selectedIdForRatingScreen = vendorId.toString()
        findViewById<View>(R.id.btnRateRestaurant)!!.setOnClickListener(MultiClickListener(this, 28))
        // Timings are fetched only on demand, and each press sends a new request.
        findViewById<View>(R.id.btnOpeningHours)!!.setOnClickListener { detailPresenter.getVendorTiming(vendorId.toString()) }
        findViewById<View>(R.id.btnMenuSearch)!!.setOnClickListener {
            startActivity(Intent(this, RestaurantMenuSearchActivity::class.java).putExtra(RestaurantMenuSearchActivity.EXTRA_VENDOR_ID, vendorId)
                .putExtra(RestaurantMenuSearchActivity.EXTRA_VENDOR_NAME, intent.getStringExtra("vendorName")))
        }
        findViewById<View>(R.id.btnRestaurantCart)!!.setOnClickListener {
            startActivity(Intent(this, CartActivity::class.java).putExtra(CartFragment.ARG_RESTAURANT_ID, vendorId.toString()))
        }
        menu = findViewById<RecyclerView>(R.id.rvRestaurantMenu)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = MenuAdapter()
        }
        // Paired with the unregister in onDestroy; without it the bus would keep delivering to a
        // destroyed activity.
        EventBus.getDefault().register(this)
        detailPresenter.getFoodMenu(vendorId.toString())
        latitude = LocationPreference.latitude.toDoubleOrNull()
        longitude = LocationPreference.longitude.toDoubleOrNull()
        // the device's fix, when there is one, replaces the delivery location (SwitchCallback 12, then onFinish)
        FusedLocationUtil.fetchLastLocation(this, SwitchCallback(this, this, 12)::invoke)
    }

    /**
     * Uses whatever latitude and longitude hold at that moment, and either may be null.
     */
    override fun onFinish() = detailPresenter.getVendorDetails(vendorId.toString(), latitude, longitude)

    override fun onDestroy() {
        // Unregistered before super.onDestroy, undoing the registration in onCreate.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** The restaurant's menu and delivery details fetched again (a deferred update). */
    fun handlePendingUpdate() {
        // Both calls read the current latitude and longitude fields, so they use a location that
        // has changed since onCreate.
        detailPresenter.getFoodMenu(vendorId.toString())
        detailPresenter.getVendorDetails(vendorId.toString(), latitude, longitude)
    }

    /**
     * False while the activity is finishing or the device is offline.
     */
    override fun canProceed() = !isFinishing && isNetworkAvailable()

    override fun isNetworkAvailable() = Util.isNetworkAvailable(this)

    override fun showLoading() {
        // Any earlier error is hidden whenever a new load starts.
        error?.visibility = View.GONE
        progress?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress?.visibility = View.GONE
    }

    override fun onMenuLoaded(menu: RestaurantMenuResponse) {
        // the menu names the restaurant: a screen opened by id alone (a vendor link) shows it, and the menu search gets it
        menu.vendorName?.let { findViewById<TextView>(R.id.tvRestaurantName)!!.text = it; intent.putExtra("vendorName", it) }
        // A menu response overwrites any favourite state set earlier by an event.
        showFavourite(menu.isFavourite)
        menuItems.clear()
        // A null items list shows as an empty menu.
        menuItems.addAll(menu.items.orEmpty())
        this.menu?.adapter?.notifyDataSetChanged()
    }

    override fun onVendorDetailLoaded(detail: VendorDetailResponse) {
        // A missing distance is formatted into store_distance as 0.0.
        val distance = getString(R.string.store_distance, detail.distanceKm ?: 0.0)
        // deliversHere chooses the string, and both strings take the formatted distance.
        findViewById<TextView>(R.id.tvRestaurantDelivery)!!.text =
            getString(if (detail.deliversHere) R.string.store_delivers else R.string.store_no_delivery, distance)
    }

    override fun onTimingLoaded(timeTables: List<TimeTable>) {
        // Each response gets a new TimeTableAdapter that replaces the earlier one, and the list
        // stays hidden until the first response.
        timeTable?.adapter = TimeTableAdapter(this, timeTables)
        timeTable?.visibility = View.VISIBLE
    }

    override fun showError(message: String?) {
        // Shown in place of the progress bar, which the error paths hide first.
        error?.text = message
        error?.visibility = View.VISIBLE
    }

    @Subscribe
    fun onFavouriteVendor(event: FavouriteVendorEvent) {
        // Only events for this vendor count, and a null isFavourite reads as not a favourite.
        if (event.vendorId == vendorId) showFavourite(event.isFavourite == true)
    }

    private fun showFavourite(favourite: Boolean) {
        isFavourite = favourite
        // The button label is the only visible sign of the favourite state.
        this.favourite?.setText(if (favourite) R.string.restaurant_favourite_added else R.string.restaurant_favourite)
    }

    private inner class MenuAdapter : RecyclerView.Adapter<MenuAdapter.Holder>() {
        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById<TextView>(R.id.tvMenuRowName)!!
            val price: TextView = view.findViewById<TextView>(R.id.tvMenuRowPrice)!!
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_store_menu_row, parent, false))

        override fun getItemCount() = menuItems.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = menuItems[position]
            holder.name.text = item.name
            // The price is rounded to whole units with the default locale, so 249.5 shows as
            // "250"; a null price becomes an empty string.
            holder.price.text = getString(R.string.store_price, item.price?.let { "%.0f".format(it) }.orEmpty())
            holder.itemView.setOnClickListener {
                // A missing productId or price becomes 0 or 0.0, and each tap opens a new dialog
                // tagged "cart".
                ShoppingCartDialogFragment.newInstance(vendorId, item.productId ?: 0, item.name, "", item.price ?: 0.0, false)
                    .show(supportFragmentManager, "cart")
            }
        }
    }
}
