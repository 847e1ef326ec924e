/*
 * A geocoding listener for API 33 and above that replaces the contents of a list the caller owns
 * with each result, so the caller's reference sees the new addresses.
 */
package app.location

import android.location.Address
import android.location.Geocoder
import android.os.Build

import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
class AddressListUpdater(private val addresses: ArrayList<Address>): Geocoder.GeocodeListener {


    override fun onGeocode(addressList: MutableList<Address>) {
        addresses.clear()
        addresses.addAll(addressList)

    }
}
