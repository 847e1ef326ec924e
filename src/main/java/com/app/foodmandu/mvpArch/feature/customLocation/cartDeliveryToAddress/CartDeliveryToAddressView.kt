/*
 * Declares the two ways the address form's save can fail; the fragment shows both as a toast.
 */
package com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress

import com.hannesdorfmann.mosby3.mvp.MvpView

/** The delivery address form: the server's refusal or a failed request. */
interface CartDeliveryToAddressView : MvpView {
    fun showErrorMessage(message: String?)
    fun showError(message: String?)
}
