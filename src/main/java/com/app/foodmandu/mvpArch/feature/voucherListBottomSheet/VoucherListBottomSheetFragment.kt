/*
 * Bottom sheet that lists the vouchers passed in its arguments and reports a choice. newInstance
 * puts the list into the arguments. onViewCreated adds one clickable line per voucher, and a tap
 * sends that voucher's code to selection callback 0. The apply button sends the typed code,
 * trimmed, to callback 1. onVoucherSelected and onVoucherApplied default to doing nothing.
 */
package com.app.foodmandu.mvpArch.feature.voucherListBottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import app.voucher.VoucherSelectionCallback
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentVoucherListBinding
import com.app.foodmandu.model.response.voucherListResponse.VoucherListResponse
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The user's active vouchers at checkout: tap one to select it, or type a code and apply it. */
class VoucherListBottomSheetFragment : BottomSheetDialogFragment() {
    @JvmField var onVoucherSelected: (String) -> Unit = {}
    @JvmField var onVoucherApplied: (String) -> Unit = {}
    private var binding: FragmentVoucherListBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentVoucherListBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set by onCreateView, which runs before this.
        val binding = binding!!
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        val vouchers = requireArguments().getSerializable(ARG_VOUCHERS) as ArrayList<VoucherListResponse>
        val select = VoucherSelectionCallback(this, 0)
        vouchers.forEach { voucher ->
            binding.voucherList.addView(TextView(requireContext()).apply {
                text = getString(R.string.lbl_voucher_line, voucher.voucherCode, voucher.title)
                setOnClickListener { select.invoke(voucher.voucherCode) }
            })
        }
        val apply = VoucherSelectionCallback(this, 1)
        // The trimmed text is sent even when it is empty.
        binding.btnApply.setOnClickListener { apply.invoke(binding.etVoucherCode.text.toString().trim()) }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Allows state loss, so it can be called after the host has saved its state.
     */
    fun dismissBottomSheet() = dismissAllowingStateLoss()

    companion object {
        const val TAG = "VoucherListBottomSheet"
        private const val ARG_VOUCHERS = "vouchers"

        @JvmStatic
        fun newInstance(vouchers: ArrayList<VoucherListResponse>) = VoucherListBottomSheetFragment().apply {
            // bundleOf stores the ArrayList as a Serializable, which matches getSerializable in
            // onViewCreated.
            arguments = bundleOf(ARG_VOUCHERS to vouchers)
        }
    }
}
