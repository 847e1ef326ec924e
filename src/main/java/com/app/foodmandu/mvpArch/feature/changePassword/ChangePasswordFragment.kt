/*
 * The screen for changing the account password, driven by ChangePasswordPresenter through the
 * ChangePasswordView callbacks. The button hands the work to ActionDispatcher, and the view
 * callbacks set or clear each field's error. A server reply shows as a dialog on success or a
 * toast on failure. All view access goes through the nullable binding, so callbacks that arrive
 * after onDestroyView do nothing.
 */
package com.app.foodmandu.mvpArch.feature.changePassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentChangePasswordBinding
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryMessageHandler
import com.app.foodmandu.util.Util
import app.callbacks4.ActionDispatcher
import app.view.listeners.ViewClickDispatcher

/** The current password and the new one twice; each field shows its own error. */
class ChangePasswordFragment : MasterFragmentNew<ChangePasswordView, ChangePasswordPresenter>(), ChangePasswordView {
    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    var binding: FragmentChangePasswordBinding? = null

    override fun createPresenter() = ChangePasswordPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentChangePasswordBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.btnChangePassword?.setOnClickListener { ActionDispatcher(this, 16).invoke(null) }
        binding?.ivBack?.setOnClickListener(ViewClickDispatcher(this, ViewClickDispatcher.CHANGE_PASSWORD))
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Clears all three field errors at once; setting error to null removes the field's error mark.
     */
    fun resetErrors() {
        clearCurrentPasswordError()
        clearNewPasswordError()
        clearConfirmPasswordError()
    }

    override fun showCurrentPasswordError() {
        binding?.etOldPassword?.error = getString(R.string.error_current_password)
    }

    override fun clearCurrentPasswordError() {
        binding?.etOldPassword?.error = null
    }

    override fun showNewPasswordError() {
        binding?.etNewPassword?.error = getString(R.string.error_password_length)
    }

    override fun clearNewPasswordError() {
        binding?.etNewPassword?.error = null
    }

    override fun showConfirmPasswordError() {
        // The confirm field shares the length message with the new-password field.
        binding?.etConfirmPassword?.error = getString(R.string.error_password_length)
    }

    override fun clearConfirmPasswordError() {
        binding?.etConfirmPassword?.error = null
    }

    override fun showPasswordMismatchError() {
        // Writes to the same field as showConfirmPasswordError, so whichever runs last sets the
        // message shown.
        binding?.etConfirmPassword?.error = getString(R.string.error_password_mismatch)
    }

    /**
     * Loading and progress share the one progress bar.
     */
    override fun showLoading() = showProgress()

    override fun showProgress() {
        binding?.progressBar?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding?.progressBar?.visibility = View.GONE
    }

    /** The server's answer in a message dialog; closing it leaves the screen (OrderHistoryMessageHandler 11). */
    override fun onPasswordChanged(response: GeneralSuccessResponse) =
        Util.showMessageDialog(context, response.message, OrderHistoryMessageHandler(this, 11))

    /**
     * Failures show as a short toast, while success needs its dialog closed.
     */
    override fun showPasswordError(message: String?) = Util.showToast(context, message)
}
