/*
 * Signs the user in by email and password or by Facebook, and offers sign-up and a password reset.
 * The email form sends its request through the presenter as an ApiRequestAction. The Facebook
 * button opens the SDK's sign-in, whose result arrives through callbackManager and is exchanged
 * for a session by a social login request. Both paths end either in onLoginSuccess, which stores
 * the token, marks the user logged in and then loads the profile, or in showLoginError, which
 * starts a guest login. Requests are held in the presenter's compositeDisposable, and the binding
 * lives from onCreateView to onDestroyView.
 */
package com.app.foodmandu.mvpArch.feature.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import apirequests.ApiRequestAction
import com.app.foodmandu.databinding.FragmentLoginBinding
import com.app.foodmandu.feature.http.GuestLoginHttpService
import com.app.foodmandu.model.forgotPaswordRequest.ForgotPasswordRequest
import com.app.foodmandu.feature.http.UserProfileHttpService
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.model.listener.UserProfileListener
import com.app.foodmandu.model.login.LoginResponseDto
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.mvpArch.feature.login.LoginPresenter
import com.app.foodmandu.mvpArch.feature.login.LoginView
import com.app.foodmandu.mvpArch.feature.signUp.SignUpFragment
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.setThrottledClickListener
import com.app.foodmandu.util.routes.Routes
import com.app.foodmandu.util.prefs.Prefs
import android.app.AlertDialog
import android.widget.EditText
import app.rx.adapter.CallbackAdapter
import app.rx.adapter.ForgotPasswordConsumer
import com.app.foodmandu.mvpArch.feature.repository.ForgotPasswordDialogRepository
import com.app.foodmandu.mvpArch.feature.repository.SplashScreenRepository
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import io.reactivex.android.schedulers.AndroidSchedulers

/** Login with email and password; a successful login keeps the user's session and goes back. */
class LoginFragment : MasterFragmentNew<LoginView, LoginPresenter>(), LoginView {
    var binding: FragmentLoginBinding? = null

    override fun createPresenter() = LoginPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentLoginBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fields are read at tap time; a missing binding passes null for the email or the
        // password.
        setThrottledClickListener(binding?.btnLogin) {
            presenter.onView(ApiRequestAction(presenter, binding?.etEmail?.text?.toString(), binding?.etPassword?.text?.toString(), presenter.compositeDisposable, 1))
        }
        binding?.btnFacebook?.setOnClickListener {
            // the SDK's sign-in screen answers through the callback manager; an SDK that cannot start ends there too
            try {
                LoginManager.getInstance().registerCallback(callbackManager, facebookCallback)
                LoginManager.getInstance().logIn(requireActivity(), callbackManager, listOf("public_profile", "email"))
            } catch (e: FacebookException) {
                facebookCallback.onError(e)
            }
        }
        binding?.tvSignUp?.setOnClickListener {
            Routes.replaceFragment(containerId, requireContext(), SignUpFragment(), true)
        }
        binding?.tvForgotPassword?.setOnClickListener { showForgotPasswordDialog() }
        binding?.ivBack?.setOnClickListener { androidx.room.a_2(this, 23).invoke(it) }
    }

    /**
     * A single instance for the fragment's life, shared by registerCallback and logIn so that both
     * refer to the same manager.
     */
    private val callbackManager = CallbackManager.Factory.create()

    /** Facebook's token is kept and signs the user in here; without a session it is dropped again. */
    private val facebookCallback = object : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult) {
            // Both Facebook values are stored before the server is asked; on failure only the
            // token is removed, and the user id stays.
            Prefs.putString("pref_social_token", result.accessToken.token)
            Prefs.putString("prefs_profile_fb_id", result.accessToken.userId)
            showProgress()
            // The social login is sent with the Facebook token and the device id from Util, its
            // result is handled on the main thread, and its subscription is tied to the
            // presenter's disposables.
            presenter.compositeDisposable.add(SplashScreenRepository().socialLogin(result.accessToken.token, Util.getDeviceId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onLoginSuccess(it) }, { Prefs.remove("pref_social_token"); showLoginError(it.message) }))
        }

        // A cancelled Facebook sign-in only hides progress; nothing was stored on this path.
        override fun onCancel() = hideProgress()

        // A Facebook error takes the same route as a failed login, including the guest login that
        // follows it.
        override fun onError(error: FacebookException) = showLoginError(error.message)
    }

    /** The email the reset link goes to; the server's answer is told as a toast. */
    private fun showForgotPasswordDialog() {
        // Prefilled with whatever email is already typed in the form.
        val email = EditText(requireContext()).apply { setText(binding?.etEmail?.text) }
        AlertDialog.Builder(requireContext()).setTitle(com.app.foodmandu.R.string.lbl_forgot_password).setView(email)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val context = context
                // The email is trimmed before sending; the context is read when OK is pressed and
                // may be null if the fragment has left, and both outcomes are handled by
                // ForgotPasswordConsumer instances wrapped in CallbackAdapter.
                presenter.compositeDisposable.add(ForgotPasswordDialogRepository().forgotPassword(ForgotPasswordRequest(email.text.toString().trim()), presenter.compositeDisposable)
                    .subscribe(CallbackAdapter(ForgotPasswordConsumer(context, 0), 1), CallbackAdapter(ForgotPasswordConsumer(context, 1), 2)))
            }.setNegativeButton(android.R.string.cancel, null).show()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun showProgress() {
        // Shown by both login paths while they wait; hidden again by hideProgress, onLoginSuccess
        // and showLoginError.
        binding?.progressBar?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding?.progressBar?.visibility = View.GONE
    }

    override fun onLoginSuccess(response: LoginResponseDto) {
        hideProgress()
        // The access token, its type and the logged-in flag are all set before the profile is
        // requested.
        Prefs.putString("key_prefs_access_token", response.accessToken)
        Prefs.putString("key_prefs_token_type", response.tokenType)
        Util.setLoggedIn(true)
        // the user's profile (which the chat's identity reads) is stored before the login screen goes
        UserProfileHttpService.getUserProfileDetails(requireContext(), object : UserProfileListener.UserProfileGetListener {
            override fun onGetUserProfile(userInfo: UserInfo?, code: Int, message: String?) {
                // This runs whatever the profile result or code is, but the next step happens only
                // while the fragment is still added, so a late answer after leaving does nothing.
                if (isAdded) androidx.compose.material.ripple.a_2(this@LoginFragment, 11).run()
            }
        })
    }

    /** The login dropped the session's token before asking (ApiRequestAction 1): the user goes on as a guest. */
    override fun showLoginError(message: String?) {
        hideProgress()
        Util.showToast(context, message)
        // After the error is shown, a new guest login is started with its guest flag set.
        GuestLoginHttpService().apply { isGuestLogin = true }.login()
    }
}
