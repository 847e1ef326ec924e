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

/** The delete-account form: a reason to pick, then the deletion, after which the user is signed out. */
class DeleteAccountFragment : MasterFragmentNew<DeleteAccountView, DeleteAccountPresenter>(), DeleteAccountView {
    var binding: FragmentDeleteAccountBinding? = null

    override fun createPresenter() = DeleteAccountPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentDeleteAccountBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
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
        binding?.rgReasons?.removeAllViews()
        form?.reasons.orEmpty().forEach { reason ->
            binding?.rgReasons?.addView(RadioButton(requireContext()).apply { id = View.generateViewId(); text = reason })
        }
    }

    override fun onAccountDeleted(response: GeneralSuccessResponse) {
        Util.showToast(context, response.message)
        logoutUser()
        requireActivity().finish()
    }
}
