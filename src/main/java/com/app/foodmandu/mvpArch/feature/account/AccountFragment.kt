/*
 * Shows the account screen: the user's name with loyalty points, phone, email and profile picture,
 * plus option rows whose taps go to the presenter. onCreateView inflates the layout into binding.
 * onViewCreated then wires throttled clicks, loads the picture from saved login preferences,
 * requests the profile when logged in, and registers for login events until onDestroyView. The
 * profile reply arrives in onGetUserProfile. A guest's toolbar tap starts a guest login, whose
 * status returns through setGuestLoginStatus.
 */
package com.app.foodmandu.mvpArch.feature.account

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentAccountBinding
import com.app.foodmandu.enums.SortByType
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.http.UserProfileHttpService
import com.app.foodmandu.model.LoginType
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.model.event.LoginEvent
import com.app.foodmandu.model.listener.GuestLoginHttpListener
import com.app.foodmandu.model.listener.UserProfileListener
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.mvpArch.feature.login.fragment.LoginFragment
import com.app.foodmandu.util.ImageLoadUtils
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.hide
import com.app.foodmandu.util.extensions.show
import com.app.foodmandu.util.prefs.Prefs
import com.app.foodmandu.util.routes.Routes
import com.jakewharton.rxbinding.view.RxView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.concurrent.TimeUnit

class AccountFragment : MasterFragmentNew<AccountView, AccountPresenter>(), AccountView,
    UserProfileListener.UserProfileGetListener, GuestLoginHttpListener {

    /**
     * Container whose fragment showLoginScreen replaces with the login screen.
     */
    override val containerId: Int = R.id.container

    override fun onGetUserProfile(userInfo: UserInfo?, code: Int, message: String?) {
        Util.dismissProgressDialog()
        // A 401 or a "noLogin" message in any letter case logs the user out. A null message makes
        // equals false, so only the code decides then.
        if (code == 401 || message.equals("noLogin", ignoreCase = true)) {
            logoutUser()
        } else if (code == 200) {
            userInfo?.let {user->

                if (user.totalLoyaltyPoints > 0) {
                    // For fullName "Ab" and 12 points the text becomes "Ab  (12rewards)". The span
                    // runs from index 2 to the end, so only the points part is coloured.
                    val rewardsPoints = "  (${user.totalLoyaltyPoints}rewards)"
                    val completeName = user.fullName + rewardsPoints
                    val str = SpannableString(completeName)
                    val fColor = ForegroundColorSpan(requireContext().getColor(R.color.DarkOrange))
                    str.setSpan(fColor, user.fullName.length, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding?.txtName?.text =  str
                } else {
                    binding?.txtName?.text = user.fullName
                }

                // A non-empty phone number fills and shows the phone row; a null or empty one
                // hides it.
                user.phoneNumber?.takeIf { it.isNotEmpty() }?.let {
                    binding?.txtPhone?.setText(it)
                    show(binding?.layoutPhone)
                } ?: hide(binding?.layoutPhone)

                binding?.txtEmail?.text = user.email
            }

        } else {
            // Any other status shows the message and leaves the screen. The pop is skipped once
            // the fragment manager has saved state, where popping would throw, or when the manager
            // is null.
            Util.showToast(context, message)
            if (baseFragmentManager?.isStateSaved == false) {
                baseFragmentManager?.popBackStack()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Guests get no account options, only the toolbar action.
        if (Util.isGuestUser()) {
            binding?.layoutAccountOptions?.visibility=View.GONE
            // The toolbar action opens a guest session and then the login screen: it reads "Log in".
            (binding?.toolbar?.layoutToolbarAction?.getChildAt(0) as? TextView)?.setText(R.string.lbl_login)
        } else {
            binding?.layoutAccountOptions?.visibility=View.VISIBLE
        }

        // Repeated taps within a second are ignored
        binding?.let {
            RxView.clicks(it.txtEditProfile).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
                presenter.getEditPreference(requireContext())
            }
        }

        binding?.let {
            RxView.clicks(it.txtOffers).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
                presenter.openOfferActivity()
            }
        }

        binding?.let {
            RxView.clicks(it.txtOrders).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
                presenter.getAllOrders(requireContext())
            }
        }

        binding?.let {
            RxView.clicks(it.txtFavourites).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
                presenter.favoritesActivity()
            }
        }

        binding?.let {
            RxView.clicks(it.txtRatingReview).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
                presenter.ratingReviewFragment()
            }
        }

        binding?.let {
            RxView.clicks(it.txtYesterdayRating).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
                presenter.yesterdayRatingFragment()
            }
        }

        binding?.let {
            // This fragment is passed as the GuestLoginHttpListener, so the result comes back in
            // setGuestLoginStatus.
            RxView.clicks(it.toolbar.layoutToolbarAction).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
                presenter.onGuestLogin(this)
            }
        }


        when {
            // The picture source depends on the saved login type. Any other type leaves the image
            // as the layout sets it.
            LoginType.getLoginType() === LoginType.Type.FACEBOOK -> {

                val id: String? = Prefs.getString("prefs_profile_fb_id", "")
                // A missing id leaves an empty path segment in the Graph URL.
                val facebookImage = "https://graph.facebook.com/${id ?: ""}/picture?type=large"
                ImageLoadUtils.loadImage(facebookImage, binding?.imgProfile)
            }
            LoginType.getLoginType() === LoginType.Type.GOOGLE -> {

                val profileImg: String? = Prefs.getString("prefs_g_profile_img", "");
                // A null or empty stored URL falls back to the bundled profile image.
                if (TextUtils.isEmpty(profileImg)) {
                    binding?.imgProfile?.setImageResource(R.drawable.profile_image)
                } else {
                    ImageLoadUtils.loadImage(profileImg, binding?.imgProfile)
                }
            }
        }


        // Util is initialized before the login check. Only a logged-in user's profile is fetched,
        // and the answer comes to onGetUserProfile.
        Util.initialize(context)
        if (Util.isLoggedIn()) {
            UserProfileHttpService.getUserProfileDetails(requireContext(), this)
        }
        // Registering here pairs with unregistering in onDestroyView. EventBus throws if the same
        // subscriber registers twice while still registered.
        EventBus.getDefault().register(this)
    }

    /** A new sign-in (a logout's event comes once its session is cleared): the profile is read again. */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onLoginEvent(event: LoginEvent) {
        if (Util.isLoggedIn()) UserProfileHttpService.getUserProfileDetails(requireContext(), this)
    }

    override fun onDestroyView() {
        // Unregistering comes before super, so no login event is delivered while the view is being
        // torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated unattached. binding is set before the view is returned, so it
        // exists by onViewCreated.
        inflater.inflate(R.layout.fragment_account, container, false).apply {
            binding = FragmentAccountBinding.bind(this)
            // This return exits onCreateView itself, not just the apply block.
            return this
        }
    }

    override fun setGuestLoginStatus(statusCode: Int, errorMessage: String?) {
        if (statusCode == 200) {
            presenter.onGuestLoginSuccess()
            // After a successful guest login, a saved Favourites sort order is reset to null;
            // other sort orders stay.
            if (LocationPreference.sortByType == SortByType.Favourites) {
                LocationPreference.sortByType = null
            }
        } else {
            Util.showToast(context,errorMessage)
        }
    }

    fun showLoginScreen(isFragmentChanged: Boolean) {
        // The flag on BaseMvpActivity is set before the login fragment replaces the current one in
        // containerId.
        BaseMvpActivity.isLoginRequested = true
        Routes.replaceFragment(containerId, requireContext(), LoginFragment(), isFragmentChanged)
    }

    override fun createPresenter(): AccountPresenter {
        return AccountPresenter()
    }

    /**
     * Set in onCreateView. Every read goes through a safe call, so calls made before then do
     * nothing.
     */
    var binding : FragmentAccountBinding? = null


}
