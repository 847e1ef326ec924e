/*
 * Turns account menu taps into screen changes. Each entry builds a fragment and puts it in
 * R.id.container, using the attached view's context. Logout runs as a chain: onGuestLogin starts
 * it, onView parks the layout refresh in refresh, and onGuestLoginSuccess posts LoginEvent and
 * then runs the parked action once. When no action is parked, it falls back to onRefreshEnded.
 * Every step that touches the view goes through ifViewAttached, so calls made after the view
 * detaches do nothing.
 */
package com.app.foodmandu.mvpArch.feature.account

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.app.foodmandu.R
import com.app.foodmandu.enums.OrderStatus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import android.os.Message
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryMessageHandler
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.event.LoginEvent
import com.app.foodmandu.mvpArch.feature.favourites.FavoritesFragment
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryFragmentNew
import com.app.foodmandu.mvpArch.feature.updateProfile.UpdateProfileFragment
import com.app.foodmandu.mvpArch.feature.voucherVault.VoucherVaultActivity
import com.app.foodmandu.util.routes.Routes
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import org.greenrobot.eventbus.EventBus

/** The account menu: each entry opens its screen over the account tab. */
class AccountPresenter : BasePresenter<AccountView>() {

    /**
     * Takes the caller's context instead of the view's, so it does not depend on a view being
     * attached.
     */
    fun getEditPreference(context: Context) = open(context, UpdateProfileFragment())

    fun openOfferActivity() = onContext { it.startActivity(Intent(it, VoucherVaultActivity::class.java)) }

    fun getAllOrders(context: Context) = open(context, OrderHistoryFragmentNew())

    fun favoritesActivity() = onContext { open(it, FavoritesFragment()) }

    /** The user's rated orders: the order history's "Rated" filter. */
    fun ratingReviewFragment() = onContext { open(it, OrderHistoryFragmentNew.newInstance("Rated", OrderStatus.ALL)) }

    /** Yesterday's delivered orders still to rate: the order history's "NotRated" filter on yesterday's date. */
    fun yesterdayRatingFragment() = onContext {
        // Subtracts exactly 24 hours from now and formats the result in the device's default time
        // zone. Locale.US keeps the digits ASCII. For example, at 02:00 on day 10 this yields day
        // 9.
        val yesterday = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000L))
        open(it, OrderHistoryFragmentNew.newInstance("NotRated", OrderStatus.DELIVERED, yesterday))
    }

    /**
     * Logout (OrderHistoryMessageHandler 3): the session and the kept address go, a guest session is opened (its
     * result comes to the fragment's setGuestLoginStatus), with which the account screen is laid out again.
     */
    fun onGuestLogin(fragment: AccountFragment) = OrderHistoryMessageHandler(fragment, 3).handleMessage(Message.obtain())

    /** The logout's layout refresh, held till the guest session's token is saved. */
    private var refresh: MvpBasePresenter.ViewAction<AccountView>? = null

    /** The guest session is in place: the app is told, the account layout is asked for with it, then the login screen takes the tab. */
    fun onGuestLoginSuccess() {
        // Posted before the view check, so subscribers hear of the new session even when no view
        // is attached.
        EventBus.getDefault().post(LoginEvent())
        // refresh is cleared before it runs, so a second success finds null and takes the
        // onRefreshEnded path instead of replaying the refresh.
        ifViewAttached { view -> refresh?.also { refresh = null }?.run(view) ?: onRefreshEnded() }
    }

    /** The login screen takes the tab; an account screen a login put over the tabs goes (ripple a_2 11's back stack entry). */
    fun onRefreshEnded() = ifViewAttached {
        (it as AccountFragment).showLoginScreen(false)
        // Pops the entry named AccountFragment and every entry above it. When no entry has that
        // name, nothing is popped.
        it.baseFragmentManager?.popBackStack("AccountFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /** The logout's refresh (androidx.transition.a_2 kind 19) waits for the guest session. */
    fun onView(action: MvpBasePresenter.ViewAction<AccountView>) { refresh = action }

    /**
     * Every menu screen goes into R.id.container, whatever the view's own containerId is.
     */
    private fun open(context: Context, fragment: Fragment) = Routes.replaceFragment(R.id.container, context, fragment, true)

    /**
     * Runs block only when a view is attached and its fragment still has a context. Otherwise the
     * tap is dropped without notice.
     */
    private fun onContext(block: (Context) -> Unit) = ifViewAttached { view -> (view as Fragment).context?.let(block) }
}
