/*
 * Lets the user pick or type a rider tip and hands it back through onTipAdded. Four options carry
 * fixed amounts that fill the text field; the remaining option, cbCartTipTwo, is routed to
 * ViewClickDispatcher. The companion helpers mark a choice by setting isSelected and the
 * background colour together. The field's text, not the last tapped option, decides what Add
 * sends.
 */
package com.app.foodmandu.mvpArch.feature.cart.riderTipBottomSheet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.view.listeners.ViewClickDispatcher
import com.app.foodmandu.databinding.FragmentRiderTipBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The rider tip at checkout: one of five preset amounts or an amount typed in. */
class RiderTipBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Valid between onCreateView and onDestroyView, which onViewCreated relies on with !!.
     */
    @JvmField var mBinding: FragmentRiderTipBinding? = null
    /**
     * Holds the last preset tapped or amount added, as text, and stays empty until one is.
     */
    @JvmField var tipAmount: String = ""
    /** Gets the chosen amount when the user adds the tip. */
    @JvmField var onTipAdded: (String) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentRiderTipBinding.inflate(inflater, container, false).also { mBinding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = mBinding!!
        // Pairs each option with the amount it writes into the field.
        val presets = listOf(binding.cbCartTipOne to "100", binding.cbCartTipThree to "200", binding.cbCartTipFour to "250", binding.cbCartTipFive to "300")
        presets.forEach { (option, amount) ->
            option.setOnClickListener {
                (presets.map { it.first } + binding.cbCartTipTwo).forEach { deselectTipOption(it) }
                selectTipOption(option)
                binding.etEnterTips.setText(amount)
                tipAmount = amount
            }
        }
        binding.cbCartTipTwo.setOnClickListener(ViewClickDispatcher(this, ViewClickDispatcher.TIP_FRAGMENT))
        binding.btnAddTip.setOnClickListener {
            // An empty amount leaves the tip as it was.
            binding.etEnterTips.text.toString().trim().takeIf { it.isNotEmpty() }?.let { tipAmount = it; onTipAdded(it) }
            dismiss()
        }
    }

    override fun onDestroyView() {
        mBinding = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun selectTipOption(view: View?) {
            view?.isSelected = true
            view?.setBackgroundColor(Color.parseColor("#FFC107"))
        }

        @JvmStatic
        fun deselectTipOption(view: View?) {
            view?.isSelected = false
            view?.setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
