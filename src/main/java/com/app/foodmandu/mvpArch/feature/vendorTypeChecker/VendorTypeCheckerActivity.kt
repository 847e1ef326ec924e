/*
 * Activity that decides which detail screen a vendor link opens. It starts with the saved delivery
 * coordinates and asks for the device's last location. Once that step calls onFinish, it sends the
 * vendor id from the intent, with the coordinates, to its presenter. In onVendorTypeChecked, a
 * vendor opens the store or restaurant screen and this activity finishes, while null shows the
 * message in a dialog.
 */
package com.app.foodmandu.mvpArch.feature.vendorTypeChecker

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.cart.TaggedFunction
import com.app.foodmandu.R
import com.app.foodmandu.model.restaurant.VendorDetailDto
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryMessageHandler
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailActivityK
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailActivity
import com.app.foodmandu.util.FusedLocationUtil
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.Util

/**
 * Checks which kind of vendor a link opens, from where the user is: the restaurant or the store
 * found there opens in its place; otherwise why not shows, and its OK closes the check.
 */
class VendorTypeCheckerActivity : AppCompatActivity(), VendorTypeCheckerView, VendorDetailsListener {
    var latitude: Double? = null
    var longitude: Double? = null
    private val presenter = VendorTypeCheckerPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vendor_type_checker)
        presenter.attachView(this)
        // the delivery location, unless the device has a fix (TaggedFunction 4 keeps it, then onFinish)
        latitude = LocationPreference.latitude.toDoubleOrNull()
        longitude = LocationPreference.longitude.toDoubleOrNull()
        FusedLocationUtil.fetchLastLocation(this, TaggedFunction(this, this, 4)::invoke)
    }

    /**
     * A missing vendorId extra becomes 0.
     */
    override fun onFinish() = presenter.checkVendorType(intent.getIntExtra(EXTRA_VENDOR_ID, 0), latitude, longitude)

    override fun hideLoading() {
        findViewById<View>(R.id.pbVendorType)?.visibility = View.GONE
    }

    override fun onVendorTypeChecked(vendor: VendorDetailDto?, message: String?) {
        if (vendor == null) {
            // The activity stays open behind the dialog and does not finish here.
            Util.showMessageDialog(this, message, OrderHistoryMessageHandler(this, 8))
            return
        }
        // vendorType must equal STORE exactly; any other value, null included, opens the
        // restaurant screen, and a null vendorId is sent as 0.
        startActivity(
            if (vendor.vendorType == STORE) Intent(this, StoreDetailActivity::class.java).putExtra("storeId", vendor.vendorId ?: 0)
            else Intent(this, RestaurantDetailActivityK::class.java).putExtra("vendorId", vendor.vendorId ?: 0)
        )
        // Finishing removes the checker, so going back from the vendor screen skips it.
        finish()
    }

    override fun onDestroy() {
        presenter.detachView()
        presenter.destroy()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_VENDOR_ID = "vendorId"
        const val STORE = "STORE"
    }
}
