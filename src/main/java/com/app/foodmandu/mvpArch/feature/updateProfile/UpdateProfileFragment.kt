/*
 * Shows and edits the user's profile. Once the view exists, the presenter fetches the profile with
 * the session token, and showUserProfile fills the three fields. Save's outcome comes back through
 * UpdateProfileView: field errors appear on the inputs, the progress bar shows while work runs,
 * and a success message opens a dialog. The other links push new fragments onto containerId with
 * Routes.addFragment.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentUpdateProfileBinding
import com.app.foodmandu.model.response.userinfo.UserInfoResponse
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.mvpArch.feature.changePassword.ChangePasswordFragment
import com.app.foodmandu.mvpArch.feature.manageDeliveryAddress.ManageDeliveryAddressFragment
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccountImportantNote.DeleteAccountImportantNoteFragment
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.routes.Routes
import app.callbacks4.ActionDispatcher
import app.clicks.MultiClickListener
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryMessageHandler
import app.feature.callbacks.CallbackDispatcher

/** The user's names and phone, editable; links to change the password and to delete the account. */
class UpdateProfileFragment : MasterFragmentNew<UpdateProfileView, UpdateProfilePresenter>(), UpdateProfileView {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through ?. and does
     * nothing once the view is gone.
     */
    var binding: FragmentUpdateProfileBinding? = null

    override fun createPresenter() = UpdateProfilePresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentUpdateProfileBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // the profile is loaded (CallbackDispatcher's profile branch); Save checks and sends it (ActionDispatcher 4)
        presenter.callWithToken(CallbackDispatcher(presenter, 0))
        binding?.btnSave?.setOnClickListener { ActionDispatcher(this, 4).invoke(null) }
        binding?.ivBack?.setOnClickListener(MultiClickListener(this, 29))
        // Unlike the other links, this view is found by id and forced with !!, so the layout must
        // contain tvDeliveryAddresses or the fragment fails here.
        view.findViewById<View>(R.id.tvDeliveryAddresses)!!.setOnClickListener {
            Routes.addFragment(containerId, requireContext(), ManageDeliveryAddressFragment(), true)
        }
        binding?.tvChangePassword?.setOnClickListener {
            Routes.addFragment(containerId, requireContext(), ChangePasswordFragment(), true)
        }
        binding?.tvDeleteAccount?.setOnClickListener {
            Routes.addFragment(containerId, requireContext(), DeleteAccountImportantNoteFragment(), true)
        }
    }

    override fun onDestroyView() {
        // Cleared before super, so later presenter callbacks find no binding and change nothing.
        binding = null
        super.onDestroyView()
    }

    /**
     * showLoading and showProgress show the same bar, and hideProgress hides it for both.
     */
    override fun showLoading() = showProgress()

    override fun showProgress() {
        binding?.progressBar?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding?.progressBar?.visibility = View.GONE
    }

    override fun showFirstNameError() {
        // The error is set on the field itself, so it shows next to the input the user must
        // correct.
        binding?.etFirstName?.error = getString(R.string.error_first_name)
    }

    override fun showLastNameError() {
        binding?.etLastName?.error = getString(R.string.error_last_name)
    }

    override fun showPhoneLengthError() {
        binding?.etPhoneNumber?.error = getString(R.string.error_phone_length)
    }

    override fun showInvalidPhoneError() {
        binding?.etPhoneNumber?.error = getString(R.string.error_phone_invalid)
    }

    override fun showUserProfile(userInfo: UserInfoResponse) {
        binding?.etFirstName?.setText(userInfo.firstName)
        binding?.etLastName?.setText(userInfo.lastName)
        binding?.etPhoneNumber?.setText(userInfo.phoneNumber)
    }

    override fun onProfileUpdated(response: GeneralSuccessResponse) {
        // The dialog text comes from the server response, and the dialog's action goes to
        // OrderHistoryMessageHandler.
        Util.showMessageDialog(context, response.message, OrderHistoryMessageHandler(this, 5))
    }

    /**
     * Null messages are passed to Util.showToast unchanged.
     */
    override fun showErrorMessage(message: String?) = Util.showToast(context, message)
}
