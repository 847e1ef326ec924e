/*
 * Lists the user's saved addresses, which load when the saved-addresses button is pressed. Picking
 * one stores it in LocationPreference and asks the presenter which restaurant serves it. The
 * answer, or the lack of one, is written to the message text. The progress bar is shown before
 * each request and hidden on every result path, including PreferredLocationsErrorListener. The
 * activity owns the locations list and the inner adapter reads it directly, so any change to the
 * list must be followed by notifyDataSetChanged.
 */
package com.app.foodmandu.mvpArch.feature.preferredLocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clicks.MultiClickListener
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.ServingRestaurant
import com.app.foodmandu.model.UserAddressDetail
import com.app.foodmandu.util.LocationPreference
import com.google.android.gms.maps.model.LatLng

/**
 * Where the user wants their food delivered; opened with the screen it came from (launchSource,
 * "Splash" on the first launch). A saved address is picked, the restaurant serving it is shown,
 * and continuing (MultiClickListener 5) opens the home page for it.
 */
class PreferredLocationActivity : BaseMvpActivity(), PreferredLocationView {
    /**
     * Read from the intent in onCreate; it is null when the starting screen set no extra.
     */
    var launchSource: String? = null
    private val locations = ArrayList<UserAddressDetail>()

    override fun createPresenter() = PreferredLocationPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preferred_location)
        launchSource = intent.getStringExtra(EXTRA_LAUNCH_SOURCE)
        initListeners()
    }

    private fun initListeners() {
        // Back and Continue each get their own MultiClickListener of kind 5, both bound to this
        // activity.
        findViewById<View>(R.id.ivBack)!!.setOnClickListener(MultiClickListener(this, 5))
        findViewById<View>(R.id.btnContinue)!!.setOnClickListener(MultiClickListener(this, 5))
        findViewById<RecyclerView>(R.id.rvLocations)!!.apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter reads locations directly, so the list starts empty and fills when
            // showPreferredLocations runs.
            adapter = LocationAdapter()
        }
        findViewById<View>(R.id.btnSavedAddresses)!!.setOnClickListener {
            // Hidden again by showPreferredLocations on success or by
            // PreferredLocationsErrorListener.onError on failure.
            findViewById<View>(R.id.progressBar)!!.visibility = View.VISIBLE
            (presenter as PreferredLocationPresenter).fetchPreferredLocations(PreferredLocationsErrorListener(this))
        }
    }

    fun hideProgress() {
        findViewById<View>(R.id.progressBar)!!.visibility = View.GONE
    }

    override fun showPreferredLocations(locations: List<UserAddressDetail>) {
        hideProgress()
        // The list is replaced, not appended to: a second fetch shows only the new addresses.
        this.locations.clear()
        this.locations.addAll(locations)
        // Needed because the adapter reads the shared list itself and would otherwise keep showing
        // stale rows.
        findViewById<RecyclerView>(R.id.rvLocations)!!.adapter!!.notifyDataSetChanged()
    }

    /** The chosen address becomes the location the app delivers to. */
    private fun onLocationClick(address: UserAddressDetail) {
        // An address missing either coordinate is ignored: nothing is stored and no request
        // starts.
        val latitude = address.locationLat ?: return
        val longitude = address.locationLng ?: return
        LocationPreference.selectedLocation = LatLng(latitude, longitude)
        // Coordinates are stored as strings, and these same strings are what the
        // serving-restaurant request sends; 27.7, for example, becomes "27.7".
        LocationPreference.latitude = latitude.toString()
        LocationPreference.longitude = longitude.toString()
        LocationPreference.userAddress = address
        LocationPreference.selectedAddressId = address.addressId
        LocationPreference.selectedAddress = address.address1
        // All the LocationPreference fields are written before the request starts, so they keep
        // the choice even when the serving-restaurant call fails.
        LocationPreference.isAddressSelected = true
        LocationPreference.isCurrentLocation = false
        // Hidden again by onServingRestaurantLoaded or onServingRestaurantError.
        findViewById<View>(R.id.progressBar)!!.visibility = View.VISIBLE
        (presenter as PreferredLocationPresenter).getServingRestaurant(LocationPreference.latitude, LocationPreference.longitude)
    }

    override fun onServingRestaurantLoaded(servingRestaurant: ServingRestaurant) {
        hideProgress()
        // The vendor name fills the format argument of msg_serving_restaurant.
        findViewById<TextView>(R.id.tvMessage)!!.text = getString(R.string.msg_serving_restaurant, servingRestaurant.vendorName)
    }

    override fun onServingRestaurantError() {
        hideProgress()
        // This text replaces any earlier restaurant message for a previous choice.
        findViewById<TextView>(R.id.tvMessage)!!.setText(R.string.msg_no_serving_restaurant)
    }

    private inner class LocationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The size of the shared locations list, which is zero until the first fetch.
         */
        override fun getItemCount() = locations.size

        /**
         * Rows use the platform simple_list_item_1 layout, whose root is a TextView; the cast in
         * onBindViewHolder depends on that.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val address = locations[position]
            (holder.itemView as TextView).text = "${address.addressTitle}: ${address.address1}"
            // The listener captures this position's address, so each bind sets a fresh one for
            // whichever address the row now shows.
            holder.itemView.setOnClickListener { onLocationClick(address) }
        }
    }

    companion object {
        /**
         * Intent extra key under which the starting screen names itself.
         */
        const val EXTRA_LAUNCH_SOURCE = "launchSource"
    }
}
