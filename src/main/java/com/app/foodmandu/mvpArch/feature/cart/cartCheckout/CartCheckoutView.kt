/*
 * The contract between the checkout presenter and its screen. Actions call these methods to show
 * progress, status, the configuration, priced totals, vouchers and recommendations, and to report
 * that a voucher was applied or added, the checkout was validated, the order was placed or the
 * cart changed. A failing status goes through the same showStatus as a successful one, told apart
 * by its code.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.ProductRecommendation
import com.app.foodmandu.model.checkout.CheckoutConfig
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.checkout.CheckoutOrderResponse
import com.app.foodmandu.model.response.shoppingCartTotals.GetCartTotalsResponse
import com.app.foodmandu.model.response.voucherListResponse.VoucherListResponse

/** The checkout screen: its configuration, totals, vouchers, recommendations and the placed order. */
interface CartCheckoutView : BaseView {
    fun showProgress()
    fun hideProgress()

    /** A status message of a request (code 200 or 400) for the request numbered [resultCode]. */
    fun showStatus(code: Int?, message: String?, resultCode: Int)

    fun showCheckoutConfig(config: CheckoutConfig)
    fun showCartTotals(totals: GetCartTotalsResponse)
    fun showVouchers(vouchers: List<VoucherListResponse>)
    fun onVoucherApplied(code: String?, totals: GetCartTotalsResponse)
    fun onVoucherAdded(code: String?, response: GeneralSuccessResponse)
    fun onCheckoutValidated(response: GeneralSuccessResponse)
    fun onOrderPlaced(note: String?, order: CheckoutOrderResponse)
    fun showItems(title: Int?, items: List<ProductRecommendation>?)
    fun onCartChanged()
}
