package com.app.foodmandu.mvpArch.feature.preferredLocation

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.ServingRestaurant

/**
 * Where the user wants their food delivered; opened with the screen it came from (launchSource,
 * "Splash" on the first launch).
 */
class PreferredLocationActivity : BaseMvpActivity(), PreferredLocationView {
    var launchSource: String? = null

    override fun createPresenter() = PreferredLocationPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preferred_location)
        launchSource = intent.getStringExtra(EXTRA_LAUNCH_SOURCE)
    }

    fun hideProgress() {
        findViewById<View>(R.id.progressBar)!!.visibility = View.GONE
    }

    override fun onServingRestaurantLoaded(servingRestaurant: ServingRestaurant) {
        hideProgress()
        findViewById<TextView>(R.id.tvMessage)!!.text = getString(R.string.msg_serving_restaurant, servingRestaurant.vendorName)
    }

    override fun onServingRestaurantError() {
        hideProgress()
        findViewById<TextView>(R.id.tvMessage)!!.setText(R.string.msg_no_serving_restaurant)
    }

    companion object {
        const val EXTRA_LAUNCH_SOURCE = "launchSource"
    }
}
