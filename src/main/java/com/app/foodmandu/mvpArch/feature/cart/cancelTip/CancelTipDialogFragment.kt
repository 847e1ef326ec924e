/*
 * Shows the dialog for cancelling an order's rider tip, with one checkbox per stored feedback
 * option. newInstance puts the order id in the arguments, and onViewCreated reads it back. Ticking
 * a box writes the choice straight onto that feedback object in feedbackList, so the buttons'
 * listener can read the selection without asking the views. The binding lives only between
 * onCreateView and onDestroyView.
 */
package com.app.foodmandu.mvpArch.feature.cart.cancelTip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.cancel.tip.CancelTipClickListener
import com.app.foodmandu.databinding.FragmentCancelTipBinding
import com.app.foodmandu.model.CancelTipFeedback
import com.app.foodmandu.model.CancelTipReason

/** Cancelling the rider tip of an order: the reasons cached from app info, another reason and a comment. */
class CancelTipDialogFragment : DialogFragment() {
    @JvmField var binding: FragmentCancelTipBinding? = null
    @JvmField var presenter: CancelTipPresenter? = null
    @JvmField var orderId: Int? = null
    @JvmField var feedbackList: ArrayList<CancelTipFeedback>? = null
    @JvmField var cancelReason: String? = null
    @JvmField var cancelTipListener: CancelTipListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentCancelTipBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onCreateView has just set the binding, so it is present here.
        val binding = binding!!
        presenter = CancelTipPresenter(this)
        // getInt gives 0 when the arguments lack the id.
        orderId = requireArguments().getInt(ARG_ORDER_ID)
        // The first stored reason is the default; its title is shown only when one exists,
        // otherwise the layout's own title stays.
        cancelReason = CancelTipReason.getFirst()?.title
        CancelTipReason.getFirst()?.title?.let { binding.tvTitle.text = it }
        feedbackList = ArrayList(CancelTipFeedback.getAll())
        // One checkbox per option, in the stored order; each box's state is mirrored in
        // isSelected, so nothing has to be read from the views later.
        feedbackList!!.forEach { feedback ->
            binding.reasonList.addView(CheckBox(requireContext()).apply {
                text = feedback.value
                setOnCheckedChangeListener { _, checked -> feedback.isSelected = checked }
            })
        }
        // Close and submit share one listener class, given this fragment and 0 or 1 respectively.
        binding.btnClose.setOnClickListener(CancelTipClickListener(this, 0))
        binding.btnSubmit.setOnClickListener(CancelTipClickListener(this, 1))
    }

    override fun onDestroyView() {
        // The binding is dropped with the view so the fragment holds no views after they are gone.
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val TAG = "CancelTipDialog"
        private const val ARG_ORDER_ID = "orderId"

        /**
         * The order id travels in the arguments, so it survives the fragment being recreated.
         */
        @JvmStatic
        fun newInstance(orderId: Int) = CancelTipDialogFragment().apply { arguments = bundleOf(ARG_ORDER_ID to orderId) }
    }
}
