package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.response.homePageLayout.HomePageLayout

/** Told the home page's rows that checkout suggests from. */
interface CartCheckoutHomePageCallback {
    fun onHomePageLayout(layouts: List<HomePageLayout>)
}
