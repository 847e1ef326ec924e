/*
 * Fragment that shows the delete-account form and submits the chosen reason through its presenter.
 * When the view is created, it asks the presenter to load the form. It then binds the delete
 * button to a request built from the checked radio button, and the back icon to the shared click
 * dispatcher. showDeleteAccountForm fills the radio group. onAccountDeleted runs one more
 * presenter action, logs the user out and closes the host activity. All view access goes through
 * the nullable binding, so callbacks that arrive after onDestroyView change nothing.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import com.app.foodmandu.databinding.FragmentDeleteAccountBinding
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.deleteAccount.DeleteAccountFormResponse
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.util.Util
import app.deleteaccount.DeleteAccountViewAction
import app.presenter.callbacks.PresenterActionDispatcher
import app.view.listeners.ViewClickDispatcher
import com.app.foodmandu.model.deleteAccount.DeleteAccountRequest

/** The delete-account form: a reason to pick, then the deletion, after which the user is signed out. */
class DeleteAccountFragment : MasterFragmentNew<DeleteAccountView, DeleteAccountPresenter>(), DeleteAccountView {
    /**
     * Set in onCreateView and cleared in onDestroyView; every use goes through a null-safe call.
     */
    var binding: FragmentDeleteAccountBinding? = null

    override fun createPresenter() = DeleteAccountPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentDeleteAccountBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // the form (DeleteAccountViewAction's form branch); the button deletes (PresenterActionDispatcher 17)
        presenter.onView(DeleteAccountViewAction(presenter, 1))
        binding?.btnDeleteAccount?.setOnClickListener {
            // The reason is read at tap time. With no button checked, checkedRadioButtonId is -1,
            // findViewById finds nothing and the reason is null, yet the request is still sent.
            presenter.onView(PresenterActionDispatcher(presenter, DeleteAccountRequest(selectedReason()), 17))
        }
        binding?.ivBack?.setOnClickListener(ViewClickDispatcher(this, ViewClickDispatcher.DELETE_ACCOUNT_FRAGMENT))
    }

    override fun onDestroyView() {
        // Cleared before super, so the binding does not hold the destroyed view tree.
        binding = null
        super.onDestroyView()
    }

    /** The reason picked in the form, if any. */
    fun selectedReason(): String? =
        binding?.rgReasons?.let { group -> group.findViewById<RadioButton>(group.checkedRadioButtonId)?.text?.toString() }

    override fun showLoading() {
        binding?.progressBar?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding?.progressBar?.visibility = View.GONE
    }

    override fun showErrorMessage(message: String?) = Util.showToast(context, message)

    override fun showDeleteAccountForm(form: DeleteAccountFormResponse?) {
        binding?.tvTitle?.text = form?.title
        // Old buttons are removed first, so a repeated load replaces the reasons instead of adding
        // a second set. A null form sets a null title and leaves the group empty.
        binding?.rgReasons?.removeAllViews()
        // Each button gets a generated id, so the group can track which one is checked and
        // checkedRadioButtonId can name it.
        form?.reasons.orEmpty().forEach { reason ->
            binding?.rgReasons?.addView(RadioButton(requireContext()).apply { id = View.generateViewId(); text = reason })
        }
    }

    override fun onAccountDeleted(response: GeneralSuccessResponse) {
        Util.showToast(context, response.message)
        // Action 0 goes through onView, so it runs only while this view is still attached, and it
        // runs before logoutUser.
        presenter.onView(DeleteAccountViewAction(presenter, 0))
        logoutUser()
        // Closes the whole host activity, not just this fragment.
        requireActivity().finish()
    }
}
