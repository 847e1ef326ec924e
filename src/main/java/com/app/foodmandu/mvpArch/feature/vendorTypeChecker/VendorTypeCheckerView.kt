/*
 * What the checker screen must do: hide its progress, and take either a vendor or null together
 * with a message.
 */
package com.app.foodmandu.mvpArch.feature.vendorTypeChecker

import com.app.foodmandu.model.restaurant.VendorDetailDto
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The vendor check: the vendor found (or null) and why not. */
interface VendorTypeCheckerView : MvpView {
    fun hideLoading()
    fun onVendorTypeChecked(vendor: VendorDetailDto?, message: String?)
}
