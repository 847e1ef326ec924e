/*
 * Builds one of checkout's voucher Singles from the presenter's repository; both kinds defer their
 * work until subscription through SingleCreate.
 */
package app.presenter.actions

import apirequests.ApiRequestAction
import app.cart.rx.CartTotalsSource
import com.app.foodmandu.enums.OrderType
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter
import io.reactivex.internal.operators.single.SingleCreate

/**
 * Checkout's voucher requests from the session's token: kind 0 prices the cart with the held
 * voucher [voucherId] as its promo code, kind 1 lists the user's active vouchers of that type.
 */
class VoucherRequest(private val presenter: CartCheckoutPresenter, private val voucherId: Int?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(token: Any?): Any? {
        val repository = presenter.cartConfirmInteractor.cartConfirmRepository
        // Only kind 1 casts the token, which must then be a String; every other kind goes on to
        // price the cart.
        if (kind == 1) return SingleCreate<Any>(ApiRequestAction(repository, token as String, voucherId, presenter.compositeDisposable))
        // When no held voucher has this id, the code is null and the cart is priced with no promo
        // code.
        val code = presenter.vouchers.firstOrNull { it.voucherId == voucherId }?.voucherCode
        val detail = presenter.userDetail
        // Delivery type is 2 for pickup and 1 otherwise, as in CartRequest.
        return SingleCreate<Any>(CartTotalsSource(repository, presenter.cartId, presenter.subTotal, code, detail.shippingAddressID, detail.payment,
            if (presenter.orderType == OrderType.PICKUP) 2 else 1, detail.latitude.toString(), detail.longitude.toString(), presenter.compositeDisposable))
    }
}
