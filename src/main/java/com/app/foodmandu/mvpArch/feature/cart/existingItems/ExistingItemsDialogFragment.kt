/*
 * A small yes/no dialog. Its layout supplies the two buttons, and each gets an
 * ExistingItemsClickListener with its own index: 0 for No and 1 for Yes. listener is set by the
 * caller after creation and is null until then.
 */
package com.app.foodmandu.mvpArch.feature.cart.existingItems

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import app.clicklisteners.ExistingItemsClickListener
import com.app.foodmandu.R

/** Asks whether the product's line already in the cart is to be replaced by the new choice. */
class ExistingItemsDialogFragment : AppCompatDialogFragment() {
    /** Told when the user chooses to replace the line. */
    interface Listener {
        fun onReplaceConfirmed()
    }

    @JvmField
    var listener: Listener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_existing_items, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.btnNo)!!.setOnClickListener(ExistingItemsClickListener(this, 0))
        view.findViewById<View>(R.id.btnYes)!!.setOnClickListener(ExistingItemsClickListener(this, 1))
    }

    fun dismissDialog(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        // dismissAllowingStateLoss also works after the host has saved its state, where plain
        // dismiss would throw.
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }
}
