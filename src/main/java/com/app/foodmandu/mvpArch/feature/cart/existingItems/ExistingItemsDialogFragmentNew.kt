/*
 * The same yes/no dialog shape as ExistingItemsDialogFragment, but with its own layout. Its
 * Listener is a holder for the order detail fragment rather than a callback interface. Each button
 * gets an ExistingItemsNewClickListener with index 0 for No and 1 for Yes, and listener stays null
 * until the caller sets it.
 */
package com.app.foodmandu.mvpArch.feature.cart.existingItems

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import app.clicklisteners.ExistingItemsNewClickListener
import com.app.foodmandu.R
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailNewFragment

/** Asks, before a past order goes in the cart again, whether the items already in the cart may make way. */
class ExistingItemsDialogFragmentNew : AppCompatDialogFragment() {
    /** The order detail the reorder was asked from. */
    class Listener(@JvmField val fragment: OrderHistoryDetailNewFragment)

    @JvmField
    var listener: Listener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_existing_items_new, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.btnNo)!!.setOnClickListener(ExistingItemsNewClickListener(this, 0))
        view.findViewById<View>(R.id.btnYes)!!.setOnClickListener(ExistingItemsNewClickListener(this, 1))
    }

    fun dismissDialog(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        // With allowStateLoss the dialog closes even after the host has saved its state; otherwise
        // dismiss is used, which throws in that case.
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }
}
