package com.app.foodmandu.mvpArch.feature.vendorTypeChecker

import androidx.appcompat.app.AppCompatActivity

/** Checks which kind of vendor a link opens, from where the user is. */
class VendorTypeCheckerActivity : AppCompatActivity() {
    var latitude: Double? = null
    var longitude: Double? = null
}
