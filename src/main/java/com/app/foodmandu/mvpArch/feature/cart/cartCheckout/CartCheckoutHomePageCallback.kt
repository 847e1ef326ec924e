/*
 * Receives the home page's rows after they have been stored again for a new delivery address.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.DisplayPair

/** Told the home page's rows once they are kept again after the delivery address changed. */
interface CartCheckoutHomePageCallback {
    fun onHomePageLayout(rows: List<DisplayPair>)
}
