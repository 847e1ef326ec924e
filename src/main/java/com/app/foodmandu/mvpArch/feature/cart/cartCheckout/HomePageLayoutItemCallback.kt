package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.response.homePageLayout.HomePageLayout

/** Passes the prepared home rows on to checkout's listener. */
class HomePageLayoutItemCallback(private val callback: CartCheckoutHomePageCallback) {
    fun onLayoutReady(layouts: List<HomePageLayout>) = callback.onHomePageLayout(layouts)
}
