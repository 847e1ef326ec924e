/*
 * A dialog that edits one line of a vendor's cart. It finds the food by vendor and food id, shows
 * its name, quantity, note and favourite state, and sends each button to EditCartDialogActions
 * with a mode. The presenter is attached after the listeners are set and is destroyed with the
 * view. When it reports the cart updated, the owner's onCartChanged runs and the dialog closes.
 */
package com.app.foodmandu.mvpArch.feature.editShoppingCartDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import apirequests.EditCartDialogActions
import com.app.foodmandu.R
import com.app.foodmandu.databinding.DialogEditShoppingCartBinding
import com.app.foodmandu.model.Food
import com.app.foodmandu.util.Util

/** Changes one line of a vendor's cart (quantity, note, favourite) or removes it, after a confirm. */
class EditShoppingCartDialogFragment : AppCompatDialogFragment(), EditShoppingCartDialogView {
    var binding: DialogEditShoppingCartBinding? = null
    val presenter = EditShoppingCartDialogPresenter()
    var cartItem: Food? = null
    var vendorId: String? = null
    /**
     * Working state of the edit; declining the remove confirm resets delete to false.
     */
    var delete = false
    var note = ""
    var quantity = 0f

    /** Told when the dialog changed the cart, so the cart can be shown again. */
    var onCartChanged: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogEditShoppingCartBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        vendorId = requireArguments().getString(ARG_VENDOR_ID)
        // The vendor id is kept as a string in the arguments and turned back into an Int for the
        // lookup.
        cartItem = Food.getByRestaurantId(vendorId!!.toInt()).firstOrNull { it.foodId == requireArguments().getInt(ARG_FOOD_ID) }
        // A local non-null copy of the binding for the rest of this method.
        val binding = binding!!
        // A food no longer in the cart closes the dialog before anything is bound.
        val food = cartItem ?: return dismiss()
        binding.nameText.text = food.name
        binding.quantityText.text = food.quantity.toString()
        binding.noteEditText.setText(food.comment)
        binding.favouriteImage.setImageResource(if (food.isFavourite) R.drawable.ic_heart_filled else R.drawable.ic_heart_outline)
        listOf(binding.plusButton, binding.minusButton, binding.deleteButton, binding.favouriteImage, binding.saveButton)
            .forEachIndexed { mode, button -> button.setOnClickListener { EditCartDialogActions(this, if (mode == 4) 6 else mode).invoke(null) } }
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        presenter.destroy()
        binding = null
        super.onDestroyView()
    }

    /** Asks before the line is removed; yes removes it. */
    fun showDeleteDialog() {
        AlertDialog.Builder(requireContext()).setMessage(R.string.cart_remove_confirm)
            .setPositiveButton(R.string.cart_yes) { _, _ -> EditCartDialogActions(this, 4).invoke(null) }
            .setNegativeButton(R.string.cart_no) { _, _ -> delete = false }
            .show()
    }

    override fun showProgress() = Util.showProgressDialog(requireContext())

    override fun hideProgress() = Util.dismissProgressDialog()

    override fun onCartUpdated() {
        // The owner redraws the cart before the dialog goes.
        onCartChanged?.invoke()
        dismiss()
    }

    /**
     * Falls back to the default cart error when no message came.
     */
    override fun showErrorMessage(message: String?) = Util.showToast(context, message ?: getString(R.string.cart_default_error))

    companion object {
        const val ARG_VENDOR_ID = "vendorId"
        const val ARG_FOOD_ID = "foodId"

        @JvmStatic
        fun newInstance(vendorId: Int, foodId: Int) =
            EditShoppingCartDialogFragment().apply { arguments = bundleOf(ARG_VENDOR_ID to vendorId.toString(), ARG_FOOD_ID to foodId) }
    }
}
