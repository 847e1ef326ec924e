/*
 * Reads the form into an ActionTask that the presenter runs against this view, and implements
 * SignUpView so that each check marks its own field and a result hides progress. Every view call
 * goes through binding?., so calls that arrive after onDestroyView do nothing. The back arrow
 * calls OrderHistoryMessageHandler.handleMessage directly with an empty pooled Message, so it acts
 * at once on the click.
 */
package com.app.foodmandu.mvpArch.feature.signUp

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentSignUpBinding
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.util.Util
import com.app.foodmandu.mvpArch.feature.orderHistory.ActionTask
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryMessageHandler

/** The sign-up form; a created account goes back to the login screen. */
class SignUpFragment : MasterFragmentNew<SignUpView, SignUpPresenter>(), SignUpView {
    var binding: FragmentSignUpBinding? = null

    /** The fragments of the screen the form was opened over. */
    val mainFragmentManager: FragmentManager? get() = activity?.supportFragmentManager

    override fun createPresenter() = SignUpPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentSignUpBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // the form's checks (ActionTask's sign-up kind), then the sign-up (PresenterTask 26)
        binding?.btnSignUp?.setOnClickListener {
            // A null binding means the view is gone, and the tap then does nothing.
            val b = binding ?: return@setOnClickListener
            // Email, names and phone are trimmed but the passwords are not, so spaces in them
            // count; each template copies the field's text at the moment of the tap.
            presenter.onView(ActionTask("${b.etEmail.text}".trim(), "${b.etPassword.text}", "${b.etConfirmPassword.text}",
                "${b.etFirstName.text}".trim(), "${b.etLastName.text}".trim(), "${b.etPhoneNumber.text}".trim(), presenter))
        }
        // back to the login form, as after a sign-up (OrderHistoryMessageHandler 2)
        binding?.ivBack?.setOnClickListener { OrderHistoryMessageHandler(this, 2).handleMessage(Message.obtain()) }
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment holds no views once they are destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun showEmailError(message: String?) {
        // A null message clears the field's error; the no-argument errors below use fixed strings.
        binding?.etEmail?.error = message
    }

    override fun showPasswordError(message: String?) {
        binding?.etPassword?.error = message
    }

    override fun showConfirmPasswordError(message: String?) {
        binding?.etConfirmPassword?.error = message
    }

    override fun showNameError() {
        binding?.etFirstName?.error = getString(R.string.error_name)
    }

    override fun showLastNameError() {
        binding?.etLastName?.error = getString(R.string.error_last_name_empty)
    }

    override fun showPhoneError() {
        binding?.etPhoneNumber?.error = getString(R.string.error_phone)
    }

    override fun showPasswordMismatch() {
        binding?.etConfirmPassword?.error = getString(R.string.error_password_mismatch)
    }

    override fun showProgress() {
        binding?.progressBar?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding?.progressBar?.visibility = View.GONE
    }

    override fun onSignUpSuccess(response: GeneralSuccessResponse) {
        hideProgress()
        // The dialog gets the same handler and arguments as the back arrow.
        Util.showMessageDialog(context, response.message, OrderHistoryMessageHandler(this, 2))
    }

    override fun showErrorMessage(message: String?) {
        hideProgress()
        // Progress is hidden first, so the toast does not appear beside a spinning bar.
        Util.showToast(context, message)
    }
}
