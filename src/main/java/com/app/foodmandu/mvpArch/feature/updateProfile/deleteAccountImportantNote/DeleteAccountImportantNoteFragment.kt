/*
 * Fragment shown before the delete-account form; it loads the form's title and note and lets the
 * user continue. When the view is created, it asks its presenter for the note, which answers
 * through showNote or showError. Continue adds a DeleteAccountFragment into the same container.
 * The binding is nullable and cleared in onDestroyView, so callbacks after that change nothing.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccountImportantNote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.foodmandu.databinding.FragmentDeleteAccountImportantNoteBinding
import com.app.foodmandu.model.response.deleteAccount.DeleteAccountFormResponse
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount.DeleteAccountFragment
import com.app.foodmandu.util.Util
import app.view.listeners.ViewClickDispatcher
import com.app.foodmandu.util.routes.Routes

/** What deleting the account removes; the user goes on to the delete-account form from here. */
class DeleteAccountImportantNoteFragment :
    MasterFragmentNew<DeleteAccountImportantNoteView, DeleteAccountImportantNotePresenter>(), DeleteAccountImportantNoteView {
    var binding: FragmentDeleteAccountImportantNoteBinding? = null

    override fun createPresenter() = DeleteAccountImportantNotePresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentDeleteAccountImportantNoteBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads as soon as the view exists; the presenter calls showLoading first.
        presenter.loadNote()
        binding?.ivBack?.setOnClickListener(ViewClickDispatcher(this, ViewClickDispatcher.IMPORTANT_NOTE))
        binding?.btnContinue?.setOnClickListener {
            // Each tap creates and adds a new DeleteAccountFragment into containerId.
            Routes.addFragment(containerId, requireContext(), DeleteAccountFragment(), true)
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun showLoading() {
        binding?.progressBar?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding?.progressBar?.visibility = View.GONE
    }

    override fun showNote(form: DeleteAccountFormResponse) {
        // The presenter does not hide the bar itself on success, so it is hidden here.
        hideLoading()
        binding?.tvTitle?.text = form.title
        binding?.tvNote?.text = form.note
    }

    override fun showError(message: String?) = Util.showToast(context, message)
}
