package com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.app.foodmandu.databinding.FragmentCartDeliverToBinding
import com.app.foodmandu.model.UserAddressDetail
import com.app.foodmandu.model.listener.UserProfileListener
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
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
        val address = Gson().fromJson(requireArguments().getString(ARG_ADDRESS), UserAddressDetail::class.java)
        binding?.apply {
            etTitle.setText(address.addressTitle)
            etAddress.setText(address.address1)
            etLandmark.setText(address.address2)
            etPhone.setText(address.phone1)
            cbDefault.isChecked = address.isDefault
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun showErrorMessage(message: String?) = Util.showToast(context, message)

    override fun showError(message: String?) = Util.showToast(context, message)

    /** The address was saved: its message is shown and the form closes. */
    override fun onAddorUpdateUserAddress(code: Int, message: String?, addressId: String) {
        Util.showToast(context, message)
        parentFragmentManager.popBackStack()
    }

    companion object {
        private const val ARG_ADDRESS = "address"

        @JvmStatic
        fun newInstance(address: UserAddressDetail) = CartDeliverToFragment().apply {
            arguments = bundleOf(ARG_ADDRESS to Gson().toJson(address))
        }
    }
}
