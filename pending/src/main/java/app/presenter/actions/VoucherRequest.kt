package app.presenter.actions

import apirequests.ApiRequestAction
import app.cart.rx.CartTotalsSource
import com.app.foodmandu.enums.OrderType
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter
import io.reactivex.internal.operators.single.SingleCreate

/**
 * Given the session's token: mode 0 prices the cart with the active voucher [voucherId] as its
 * promo code; mode 1 lists the user's active vouchers of type [voucherId] (null: every type).
 */
class VoucherRequest(private val presenter: CartCheckoutPresenter, private val voucherId: Int?, private val mode: Int) : (Any?) -> Any? {
    override fun invoke(token: Any?): Any? {
        val repository = presenter.cartConfirmInteractor.cartConfirmRepository
        if (mode == 1) return SingleCreate<Any>(ApiRequestAction(repository, token as String, voucherId, presenter.compositeDisposable))
        val detail = presenter.userDetail
        detail.coupon = presenter.vouchers.firstOrNull { it.voucherId == voucherId }?.voucherCode
        return SingleCreate<Any>(
            CartTotalsSource(
                repository, presenter.cartId, presenter.subTotal, detail.coupon, detail.shippingAddressID, detail.payment,
                if (presenter.orderType == OrderType.PICKUP) 2 else 1, detail.latitude.toString(), detail.longitude.toString(),
                presenter.compositeDisposable
            )
        )
    }
}
