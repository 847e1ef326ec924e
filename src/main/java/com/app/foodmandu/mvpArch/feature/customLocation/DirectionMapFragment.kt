/*
 * Lets the user place a delivery address by moving a map. The centre starts at the address's
 * stored point, else at the stored device location, and the confirm button hands that point to the
 * details form, along with the address or a blank one. The presenter loads the served cities into
 * the list. A picked city recentres the map and asks the presenter for the address text there;
 * that text shows in the label and is merged into the address being placed. The binding is cleared
 * with the view, so late results change nothing on screen.
 */
package com.app.foodmandu.mvpArch.feature.customLocation

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentDirectionMapBinding
import com.app.foodmandu.model.City
import com.app.foodmandu.model.UserAddressDetail
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress.CartDeliverToFragment
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.routes.Routes
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.zzu_2
import com.google.gson.Gson

/**
 * A map to place a delivery address: the map's centre is the address's point. The cities served
 * are listed below it; "my location" returns to the device's location.
 */
class DirectionMapFragment : MasterFragmentNew<DirectionMapView, DirectionMapPresenter>(), DirectionMapView {
    var binding: FragmentDirectionMapBinding? = null

    /** The map centre's point. */
    var latitude: Double = 0.0
    var longitude: Double = 0.0

    /** The device's last known location, if any. */
    var userLocation: Location? = null

    /**
     * Null until showCities runs; the adapter counts it as empty until then.
     */
    var cityList: ArrayList<City>? = null

    /** The address being placed (null for a new one). */
    private var address: UserAddressDetail? = null

    private var map: GoogleMap? = null

    override fun createPresenter() = DirectionMapPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentDirectionMapBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument is the address as JSON; newInstance stores null for a new address, which
        // leaves address null here.
        address = arguments?.getString(ARG_ADDRESS)?.let { Gson().fromJson(it, UserAddressDetail::class.java) }
        // A stored location counts unless both coordinates are "0"; the stored strings are parsed
        // as numbers.
        if (LocationPreference.latitude != "0" || LocationPreference.longitude != "0") {
            userLocation = Location("preference").apply {
                latitude = LocationPreference.latitude.toDouble()
                longitude = LocationPreference.longitude.toDouble()
            }
        }
        // Example: an address at 27.7,85.3 wins over any device location; with neither, the map
        // starts at 0.0,0.0.
        latitude = address?.locationLat ?: userLocation?.latitude ?: 0.0
        longitude = address?.locationLng ?: userLocation?.longitude ?: 0.0
        binding?.tvAddress?.text = address?.address1
        val mapFragment = SupportMapFragment.newInstance()
        childFragmentManager.beginTransaction().replace(R.id.mapContainer, mapFragment).commit()
        // The map is created in code and loads asynchronously, so the camera and listener wait for
        // getMapAsync; until then map is null and the location button does nothing.
        mapFragment.getMapAsync { googleMap ->
            map = googleMap
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), 16f))
            // The deprecated per-move camera listener is used, hence the suppression; each camera
            // position is passed on together with this fragment in a MapFragmentRef whose
            // clearSelection is true.
            @Suppress("DEPRECATION")
            googleMap.setOnCameraChangeListener { position: CameraPosition -> zzu_2(MapFragmentRef(this, true)).zzb(position) }
        }
        binding?.rvCities?.layoutManager = LinearLayoutManager(context)
        // The adapter reads cityList directly, so it is set up once here and later lists only need
        // a data-changed notice.
        binding?.rvCities?.adapter = CityAdapter()
        presenter.getCityList()
        binding?.myLocationView?.setOnClickListener {
            // Does nothing when no stored location exists or the map is not ready yet.
            userLocation?.let { map?.animateCamera(CameraUpdateFactory.newLatLng(LatLng(it.latitude, it.longitude))) }
        }
        binding?.confirmButton?.setOnClickListener {
            // The chosen point is also stored in LocationPreference before the form opens.
            LocationPreference.selectedLocation = LatLng(latitude, longitude)
            // Keeps every other field of the address being placed and overrides only its point; a
            // new address starts from a default UserAddressDetail.
            val placed = (address ?: UserAddressDetail()).copy(locationLat = latitude, locationLng = longitude)
            Routes.addFragment(containerId, requireContext(), CartDeliverToFragment.newInstance(placed), true)
        }
    }

    override fun onDestroyView() {
        // Cleared so the fragment holds no destroyed views; every later use goes through binding?.
        // and does nothing.
        binding = null
        super.onDestroyView()
    }

    override fun showLoading() {
        binding?.progressBar?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding?.progressBar?.visibility = View.GONE
    }

    override fun showCities(cities: List<City>) {
        // Copied into a list the fragment owns before the whole list is redrawn.
        cityList = ArrayList(cities)
        binding?.rvCities?.adapter?.notifyDataSetChanged()
    }

    override fun showAddress(address: UserAddressDetail) {
        binding?.tvAddress?.text = address.address1
        // Only the two text lines of the looked-up address are taken; the id, title, phone and
        // point of the address being placed stay as they were.
        this.address = (this.address ?: UserAddressDetail()).copy(address1 = address.address1, address2 = address.address2)
    }

    /** A picked city becomes the map's centre (room a_2 8 marks it), and the address there is asked for. */
    private fun onCityClick(position: Int) {
        androidx.room.a_2(this, 8).invoke(position)
        val city = cityList!![position]
        // A city without coordinates leaves the centre where it was.
        latitude = city.locationLat ?: latitude
        longitude = city.locationLng ?: longitude
        map?.moveCamera(CameraUpdateFactory.newLatLng(LatLng(latitude, longitude)))
        // The route's origin is the device's location when known; otherwise origin and destination
        // are the same centre point, e.g. "27.7,85.3" for both.
        val origin = userLocation?.let { "${it.latitude},${it.longitude}" } ?: "$latitude,$longitude"
        presenter.getAddress(origin, "$latitude,$longitude")
    }

    /** The cities served, the selected one activated. */
    private inner class CityAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Zero while cityList is null, so onBindViewHolder's cityList!! is never reached before
         * cities arrive.
         */
        override fun getItemCount() = cityList?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_activated_1, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val city = cityList!![position]
            (holder.itemView as TextView).text = city.cityName
            // A null isSelected counts as not selected.
            holder.itemView.isActivated = city.isSelected == true
            // The position is read when the item is clicked, not when it is bound, so it stays
            // right after items move.
            holder.itemView.setOnClickListener { onCityClick(holder.absoluteAdapterPosition) }
        }
    }

    override fun showError(message: String?) = Util.showToast(context, message)

    companion object {
        private const val ARG_ADDRESS = "address"

        /** The map centred on the address's point (or the device's location for a new address). */
        @JvmStatic
        fun newInstance(address: UserAddressDetail?) = DirectionMapFragment().apply {
            // A Bundle holds no arbitrary objects, so the address travels as Gson JSON and
            // onViewCreated parses it back.
            arguments = bundleOf(ARG_ADDRESS to address?.let { Gson().toJson(it) })
        }
    }
}
