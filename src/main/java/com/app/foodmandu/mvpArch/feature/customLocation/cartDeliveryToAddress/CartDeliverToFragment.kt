/*
 * A form for a delivery address placed on the map. It opens with the address as JSON and fills the
 * title, address, landmark, phone and default flag. On confirm it builds a UserAddress from the
 * fields plus the stored id, name and point, and hands it to MultiCaseViewAction with the
 * presenter. When the save succeeds, the form and the map are popped together, and any address
 * list still in the fragment manager reloads.
 */
package com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.presenter.actions.MultiCaseViewAction
import com.app.foodmandu.databinding.FragmentCartDeliverToBinding
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.model.UserAddressDetail
import com.app.foodmandu.model.listener.UserProfileListener
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.mvpArch.feature.customLocation.DirectionMapFragment
import com.app.foodmandu.mvpArch.feature.manageDeliveryAddress.ManageDeliveryAddressFragment
import com.app.foodmandu.util.Util
import com.google.gson.Gson

/** The details of a delivery address placed on the map: its title, text, phone and default flag. */
class CartDeliverToFragment : MasterFragmentNew<CartDeliveryToAddressView, CartDeliveryToAddressPresenter>(),
    CartDeliveryToAddressView, UserProfileListener.UserAddressAddOrUpdateListener {
    var binding: FragmentCartDeliverToBinding? = null

    override fun createPresenter() = CartDeliveryToAddressPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentCartDeliverToBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // newInstance always sets this argument; requireArguments throws when the fragment is made
        // without one.
        val address = Gson().fromJson(requireArguments().getString(ARG_ADDRESS), UserAddressDetail::class.java)
        binding?.apply {
            etTitle.setText(address.addressTitle)
            etAddress.setText(address.address1)
            etLandmark.setText(address.address2)
            etPhone.setText(address.phone1)
            cbDefault.isChecked = address.isDefault
            // The address is read from the fields when the button is tapped, not when the view was
            // created.
            confirmButton.setOnClickListener { MultiCaseViewAction(toUserAddress(address), SAVE, presenter, this@CartDeliverToFragment).run(this@CartDeliverToFragment) }
        }
    }

    /** The form's address at its placed point; an address without an id (0) is a new one. */
    private fun toUserAddress(placed: UserAddressDetail) = UserAddress().apply {
        // Only reached from the confirm button, while the view and its binding exist.
        val form = binding!!
        // Example: addressId 42 is kept, while 0 becomes null.
        addressId = placed.addressId.takeIf { it != 0 }
        // The name is not on the form, so it is carried over from the placed address; the point
        // likewise comes from the map, not from a field.
        fullName = placed.fullName
        addressTitle = form.etTitle.text.toString()
        address1 = form.etAddress.text.toString()
        address2 = form.etLandmark.text.toString()
        phone1 = form.etPhone.text.toString()
        locationLat = placed.locationLat
        locationLng = placed.locationLng
        isDefault = form.cbDefault.isChecked
    }

    override fun onDestroyView() {
        // Cleared with the view so no destroyed views stay referenced.
        binding = null
        super.onDestroyView()
    }

    override fun showErrorMessage(message: String?) = Util.showToast(context, message)

    override fun showError(message: String?) = Util.showToast(context, message)

    /** The address was saved: its message is shown, the form and its map close, the address list and the home page reload. */
    override fun onAddorUpdateUserAddress(code: Int, message: String?, addressId: String) {
        Util.showToast(context, message)
        val fragments = parentFragmentManager
        // Pops back to and including the entry named after DirectionMapFragment, so the map and
        // this form close together; this depends on the map having been added under that name.
        fragments.popBackStack(DirectionMapFragment::class.java.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // Only address lists still held by the same fragment manager are told to reload.
        fragments.fragments.filterIsInstance<ManageDeliveryAddressFragment>().forEach { it.presenter.reloadAddresses(); it.getHomePageData() }
    }

    companion object {
        private const val ARG_ADDRESS = "address"
        /** MultiCaseViewAction's add-or-update case (its default). */
        private const val SAVE = 6

        @JvmStatic
        fun newInstance(address: UserAddressDetail) = CartDeliverToFragment().apply {
            arguments = bundleOf(ARG_ADDRESS to Gson().toJson(address))
        }
    }
}
