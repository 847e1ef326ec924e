/*
 * Runs one UI or network step when a message arrives on an Android Handler. The step is picked by
 * methodId, fixed at construction, and receiver is cast to the type that step expects.
 * handleMessage dispatches on methodId. Depending on the id, it closes or pops a screen, reloads
 * an order's detail, logs the user out and resets location state, confirms a cart removal, reloads
 * vouchers or clicks a confirm button. Ids with no case of their own fall into the last branch,
 * which starts network work chosen by msg.what. Only cases 7, 12 and that last branch read the
 * message; the others act on any message.
 */
package com.app.foodmandu.mvpArch.feature.orderHistory

import android.content.Context
import android.os.Handler
import android.os.Message
import cartactions.CartViewAction
import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.apiInterface.RequestParams
import com.app.foodmandu.feature.http.GuestLoginHttpService
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailPresenter
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.event.LoginEvent
import com.app.foodmandu.mvpArch.database.SavedAddressDbManager
import com.app.foodmandu.mvpArch.feature.account.AccountFragment
import com.app.foodmandu.mvpArch.feature.cart.cartActivity.CartActivity
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutFragment
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragment
import com.app.foodmandu.mvpArch.feature.changePassword.ChangePasswordFragment
import com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress.CartDeliverToFragment
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailActivityK
import com.app.foodmandu.mvpArch.feature.signUp.SignUpFragment
import com.app.foodmandu.mvpArch.feature.updateProfile.UpdateProfileFragment
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity
import com.app.foodmandu.mvpArch.feature.voucherVault.VoucherVaultActivity
import com.app.foodmandu.mvpArch.feature.webView.WebViewFragment
import com.app.foodmandu.network.FoodManduRestClient
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.prefs.Prefs
import com.synevik.library.core.Callback
import com.synevik.library.core.SyneVik
import org.greenrobot.eventbus.EventBus

/**
 * receiver and methodId must agree: a receiver of the wrong type for the chosen case is not
 * rejected here but throws ClassCastException inside handleMessage.
 */
class OrderHistoryMessageHandler(
    val receiver: Any?,
    val methodId: Int
) : Handler.Callback {

    /**
     * Set only by the secondary constructor and read only by case 1; it stays null when the
     * primary constructor is used.
     */
    private var value: String? = null

    /**
     * After a cancel: case 1 shows the order [value] again. context is the dialog's.
     */
    constructor(presenter: OrderHistoryDetailPresenter?, value: String?, context: Context?) : this(presenter, 1) {
        this.value = value
    }

    override fun handleMessage(msg: Message): Boolean {
        when (methodId) {
            0 -> (receiver as OrderHistoryFragmentNew).activity?.onBackPressed()
            1 -> {
                (receiver as OrderHistoryDetailPresenter?)?.loadOrderDetail(value)
            }
            2 -> (receiver as SignUpFragment).mainFragmentManager?.popBackStack()
            3 -> {
                // Logout resets state in layers: in-memory LocationPreference fields, the
                // "application" shared preferences, the Prefs address strings and the
                // saved-address database. Then it posts LoginEvent, starts a guest login and marks
                // the view logged out.
                val fragment = receiver as AccountFragment
                LocationPreference.isAddressSelected = false
                Util.clearUserData()
                // The stored address position and id both go back to 0.
                val sharedPreferences = fragment.requireContext().getSharedPreferences("application", Context.MODE_PRIVATE)
                val editor = sharedPreferences.edit()
                editor.putInt("ADDRESS_ID_POSITION", 0)
                editor.putInt("ADDRESS_ID", 0)
                editor.apply()
                LocationPreference.selectedLocation = null
                LocationPreference.selectedAddressId = -1
                // Coordinates become the string "0" rather than null, so code that parses them
                // still gets a number.
                LocationPreference.latitude = "0"
                LocationPreference.longitude = "0"
                LocationPreference.selectedAddress = null
                LocationPreference.isCurrentLocation = true
                LocationPreference.deliveryLatitude = "0"
                LocationPreference.deliveryLongitude = "0"
                LocationPreference.isAddressSelected = false
                Prefs.putString("prefs_user_current_address", null)
                Prefs.putString("prefs_user_last_address", null)
                SavedAddressDbManager.deleteAllAddresses()
                EventBus.getDefault().post(LoginEvent())
                // A fresh service is built on every logout, and login() is called on it with the
                // fragment's context.
                val service = GuestLoginHttpService()
                service.isGuestLogin = !service.isGuestLogin
                service.context = fragment.context
                service.login()
                service.listener = fragment
                if (SyneVik.isInitialized()) {
                    // SyneVik logout runs only once that library is initialized, and its result
                    // is ignored.
                    SyneVik.logout(object : Callback<Any?>() {
                        override fun onSuccess(result: Any?) {}
                    })
                }
                fragment.setLoginState(false)
                // The follow-up presenter action runs only when the fragment still has a
                // presenter; it uses event id 19 with the fragment's activity.
                val presenter = fragment.presenter
                if (presenter != null) {
                    val activity = fragment.requireActivity()
                    presenter.onView(androidx.transition.a_2(presenter, 19, activity, { }))
                }
            }
            4 -> (receiver as RestaurantDetailActivityK).let {
                it.finish()
            }
            5 -> (receiver as UpdateProfileFragment).let {
                it.activity?.onBackPressed()
            }
            6 -> (receiver as CartCheckoutFragment).placeOrder()
            7 -> {
                val fragment = receiver as CartFragment
                // Only the exact string "Yes" acts; any other answer does nothing. A null msg.obj
                // throws on the cast to String.
                if ((msg.obj as String) == "Yes") {
                    // If no cart exists for this restaurant, the screen closes: finish when the
                    // cart count is 0, back navigation otherwise. Otherwise the presenter is asked
                    // to remove the cart, with a progress dialog shown first.
                    if (ShoppingCart.findByRestaurantId(fragment.restaurantId) == null) {
                        if (ShoppingCart.getTotalCarts() == 0) {
                            (fragment.activity as CartActivity).finish()
                        } else {
                            (fragment.activity as CartActivity).onBackPressed()
                        }
                    } else {
                        Util.showProgressDialog(fragment.activity as CartActivity)
                        val presenter = fragment.presenter
                        // A restaurantId that is not numeric throws NumberFormatException here.
                        val restaurantId = fragment.restaurantId?.toInt()
                        // Logged-in users name the cart by its stored shoppingCartId (42 becomes
                        // "42"); guests use the restaurantId string itself.
                        val cartId = if (Util.isLoggedIn())
                            "" + ShoppingCart.findByRestaurantId(fragment.restaurantId).shoppingCartId
                        else
                            fragment.restaurantId
                        presenter!!.onView(CartViewAction(presenter, 2, restaurantId, cartId))
                    }
                }
            }
            8 -> (receiver as VendorTypeCheckerActivity).let {
                it.finish()
            }
            9 -> (receiver as VoucherVaultActivity).let {
                it.loadVouchers(it.selectedType, it.selectedStatus)
            }
            10 -> (receiver as WebViewFragment).activity?.finish()
            11 -> (receiver as ChangePasswordFragment).let {
                it.fragmentManager?.popBackStack()
            }
            12 -> {
                val fragment = receiver as CartDeliverToFragment
                // Only msg.what 1 clicks confirm. This is the only case that returns true; every
                // other case reaches the final return false.
                if (msg.what == 1) {
                    fragment.binding?.confirmButton?.performClick()
                }
                return true
            }
            else -> {
                val responseHandler = receiver as AsyncHttpResponseHandler
                // what 1 issues a GET with empty params, what 2 schedules a runnable after 500 ms,
                // and what 4 refreshes the access token. Any other what does nothing.
                when (msg.what) {
                    1 -> {
                        val url = "https://service.example/webapi/api/" + "WC2018/GetTodaysMatchList"
                        FoodManduRestClient.client.get(responseHandler, RequestParams(), url)
                    }
                    // Handler() binds to the looper of the thread running handleMessage, so the
                    // runnable runs on that same thread.
                    2 -> Handler().postDelayed(androidx.compose.material.ripple.a_2(responseHandler, 18), 500L)
                    // The token refresh runs only when a user token exists and the stored login
                    // type flag for Google is true; a missing flag counts as false.
                    4 -> if (Util.hasUserToken() && Prefs.getBoolean("prefs_lg_type_google", false)) {
                        FoodManduRestClient.GetAccessTokenTask(null, { }).execute()
                    }
                }
            }
        }
        // Returning false leaves the message unconsumed, so Android also calls the Handler's own
        // handleMessage after this callback.
        return false
    }
}
