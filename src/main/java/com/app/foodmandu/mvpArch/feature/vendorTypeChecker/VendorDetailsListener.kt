/*
 * Implemented by the checker activity, which starts the vendor check from onFinish.
 */
package com.app.foodmandu.mvpArch.feature.vendorTypeChecker

/** Told when the vendor check's location lookup ended. */
interface VendorDetailsListener {
    fun onFinish()
}
