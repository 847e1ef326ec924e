/*
 * Activity that lists the user's vouchers, filtered by type and status, and adds a voucher by its
 * typed code. onCreate attaches the presenter, wires the back button, the add button and the two
 * radio groups, and then loads the unfiltered list. Each group change stores its filter and
 * reloads with both current filters. showVouchers rebuilds the list; onSuccessResponse and
 * showError write to the same message line.
 */
package com.app.foodmandu.mvpArch.feature.voucherVault

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.presenter.actions.MultiCaseViewAction
import app.presenter.callbacks.PresenterActionDispatcher
import app.view.listeners.ViewClickDispatcher
import com.app.foodmandu.model.voucher.AddVoucherRequest
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryMessageHandler
import com.app.foodmandu.util.Util
import com.app.foodmandu.R
import com.app.foodmandu.databinding.ActivityVoucherVaultBinding
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.voucherListResponse.VoucherListResponse

/** The voucher vault screen. */
class VoucherVaultActivity : AppCompatActivity(), VoucherVaultView {
    @JvmField var binding: ActivityVoucherVaultBinding? = null
    @JvmField val presenter = VoucherVaultPresenter()
    /** The voucher type (1 percent, 2 flat) and status (1 active, 2 used, 3 expired) the list shows; null for all. */
    @JvmField var selectedType: Int? = null
    @JvmField var selectedStatus: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVoucherVaultBinding.inflate(layoutInflater).also { setContentView(it.root) }
        presenter.attachView(this)
        binding!!.btnBack.setOnClickListener(ViewClickDispatcher(this, ViewClickDispatcher.VOUCHER_VAULT))
        binding!!.btnAddVoucher.setOnClickListener {
            // The code is read at tap time and sent as typed, without trimming.
            PresenterActionDispatcher(AddVoucherRequest(binding!!.etVoucherCode.text.toString()), presenter, 27).run(this)
        }
        // The choice of type and status: the first option of each is all.
        binding!!.typeGroup.setOnCheckedChangeListener { group, id ->
            selectedType = group.indexOfChild(group.findViewById(id)).takeIf { it > 0 }
            // The filter is the checked child's index in its group: index 0 becomes null and index
            // 2 stays 2. A cleared check finds no view, gives index -1 and also becomes null, so
            // the values follow the order of the group's children.
            loadVouchers(selectedType, selectedStatus)
        }
        binding!!.statusGroup.setOnCheckedChangeListener { group, id ->
            selectedStatus = group.indexOfChild(group.findViewById(id)).takeIf { it > 0 }
            loadVouchers(selectedType, selectedStatus)
        }
        // The first load sends both filters as null, before any button is checked.
        loadVouchers(selectedType, selectedStatus)
    }

    override fun onDestroy() {
        presenter.detachView()
        presenter.destroy()
        super.onDestroy()
    }

    /** Lists the user's vouchers of the type and status (MultiCaseViewAction 5). */
    fun loadVouchers(type: Int?, status: Int?) = MultiCaseViewAction(presenter, 5, type, status).run(this)

    override fun showLoading() {
        binding?.progressBar?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding?.progressBar?.visibility = View.GONE
    }

    override fun showVouchers(vouchers: List<VoucherListResponse>) {
        // Returns quietly once the view is gone.
        val binding = binding ?: return
        binding.voucherList.removeAllViews()
        // An empty list shows the no-vouchers text; otherwise the message line is cleared, which
        // also wipes an earlier error.
        binding.tvMessage.text = if (vouchers.isEmpty()) getString(R.string.lbl_no_vouchers) else ""
        vouchers.forEach {
            binding.voucherList.addView(TextView(this).apply { text = getString(R.string.lbl_voucher_line, it.voucherCode, it.title) })
        }
    }

    override fun onSuccessResponse(response: GeneralSuccessResponse) {
        binding?.tvMessage?.text = response.message
        // The input is cleared only on success, so a rejected code stays there for editing.
        binding?.etVoucherCode?.setText("")
        // The same message shows twice: in the message line and in a dialog.
        Util.showMessageDialog(this, response.message, OrderHistoryMessageHandler(this, 9))
    }

    override fun showError(message: String?) {
        binding?.tvMessage?.text = message
    }

    companion object {
        /** The Compose stability flag of the class (0: stable). */
        @JvmField
        val stability = 0
    }
}
