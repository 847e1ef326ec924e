/*
 * Holds one cart's checkout state for the fragment, together with the interactors whose
 * repositories its requests use. The fragment writes the choices into userDetail and tipAmount,
 * and writes the priced lines into shoppingCart, whose last row grandTotal reads. Actions reach
 * the screen only through onView. HomeCategoryTask stores the home layout off the main thread and
 * reports the rows through a HomePageLayoutItemCallback.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.enums.OrderType
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.app.foodmandu.model.CartUserDetail
import com.app.foodmandu.model.ShoppingCartTotals
import com.app.foodmandu.model.response.voucherListResponse.VoucherListResponse
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.Executors
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import com.app.foodmandu.mvpArch.feature.cart.CartConfirmInteractor
import com.app.foodmandu.mvpArch.feature.manageDeliveryAddress.ManageDeliveryAddressInteractor
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailInteractor

/** The checkout of one cart: what the user chose so far, and the APIs its requests go to. */
class CartCheckoutPresenter : BasePresenter<CartCheckoutView>() {
    /**
     * All interactors are created with the presenter and last as long as it does.
     */
    @JvmField val cartCheckoutInteractor = CartCheckoutInteractor()
    @JvmField val cartConfirmInteractor = CartConfirmInteractor()
    @JvmField val voucherVaultInteractor = VoucherVaultInteractor()
    @JvmField val storeDetailInteractor = StoreDetailInteractor()
    @JvmField val manageDeliveryAddressInteractor = ManageDeliveryAddressInteractor()

    /** The cart being checked out and its sub total. */
    @JvmField var cartId: String? = null
    @JvmField var subTotal: Float = 0f
    /**
     * Set from the fragment's arguments before any action runs.
     */
    @JvmField var orderType: OrderType = OrderType.HOMEDELIVERY
    /** The receiver, address, payment, coupon and delivery time chosen on the screen. */
    @JvmField var userDetail = CartUserDetail()
    /** The rider tip the user chose ("" for none). */
    @JvmField var tipAmount: String? = null
    /** The priced cart's lines, the grand total last. */
    @JvmField var shoppingCart: List<ShoppingCartTotals> = emptyList()
    /** The user's active vouchers, as last loaded. */
    @JvmField var vouchers: List<VoucherListResponse> = emptyList()

    /** Runs an action on the screen while it is attached. */
    fun onView(action: MvpBasePresenter.ViewAction<in CartCheckoutView>) = ifViewAttached { action.run(it) }

    /** The grand total of the priced cart (0 before it is priced). */
    fun grandTotal(): Double = shoppingCart.lastOrNull()?.formattedValue ?: 0.0

    /** Keeps the home page's layout in the local tables off the main thread (androidx.work.HomeLayoutTask), then hands its rows on. */
    class HomeCategoryTask(private val activity: FragmentActivity, private val callback: HomePageLayoutItemCallback) {
        /**
         * Each call starts its own single-thread executor; the task gets a main-looper Handler and
         * the callback for its answer.
         */
        fun execute(response: HomePageLayoutResponse?) =
            Executors.newSingleThreadExecutor().run {
                execute(androidx.work.HomeLayoutTask(Handler(Looper.getMainLooper()), response, null, activity, callback, 5))
                // shutdown lets the task already submitted finish, then lets the thread end; later
                // calls start a new executor.
                shutdown()
            }
    }
}
