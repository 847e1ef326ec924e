/*
 * Lists the user's delivery addresses and lets them be added, moved or deleted. On view creation
 * the presenter is asked first for the stored addresses and then for the server's, so the list can
 * fill at once and be refreshed afterwards. Every result ends in showAddresses, which replaces
 * userAddressDetails and builds a new CartDeliverToAdapter over it; this is the list the swipe
 * handler indexes into. Deletes go through the presenter, and getHomePageData reports through
 * ManageDeliveryAddressHomePageListener.
 */
package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.addresses.DispatchFunction
import com.app.foodmandu.R
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.model.UserAddressDetail
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.mvpArch.feature.customLocation.DirectionMapFragment
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartDeliverAdapter.CartDeliverToAdapter
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.routes.Routes

/** The user's delivery addresses, the default one highlighted, with a row to add one. */
class ManageDeliveryAddressFragment : MasterFragmentNew<ManageDeliveryAddressView, ManageDeliveryAddressPresenter>(), ManageDeliveryAddressView {
    /** The addresses the list shows, in the server's order. */
    val userAddressDetails = ArrayList<UserAddressDetail>()

    override fun createPresenter() = ManageDeliveryAddressPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_manage_delivery_address, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.ivBack)!!.setOnClickListener { androidx.room.a_2(this, 26).invoke(it) }
        view.findViewById<RecyclerView>(R.id.rvAddresses)!!.layoutManager = LinearLayoutManager(context)
        presenter.showStoredAddresses()
        presenter.reloadAddresses()
    }

    override fun showProgress() {
        // The view is looked up on each call, so a call after the view is gone does nothing.
        view?.findViewById<View>(R.id.progressBar)?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        view?.findViewById<View>(R.id.progressBar)?.visibility = View.GONE
    }

    override fun showSuccessMessage(message: String) = Util.showToast(context, message)

    override fun showErrorMessage(message: String?) = Util.showToast(context, message)

    /**
     * Each UserAddress is copied field by field into a UserAddressDetail; a null list shows as no
     * addresses.
     */
    override fun showUserAddresses(addresses: List<UserAddress>?) = showAddresses(addresses.orEmpty().mapTo(ArrayList()) {
        UserAddressDetail(it.addressId, it.addressTitle, it.fullName, it.address1, it.address2, it.phone1, it.locationLat, it.locationLng, it.isDefault)
    })

    /**
     * An empty list gives the empty-state text and an adapter with no address rows.
     */
    override fun showNoAddress() = showAddresses(ArrayList())

    override fun showAddresses(addresses: ArrayList<UserAddressDetail>) {
        userAddressDetails.clear()
        userAddressDetails.addAll(addresses)
        // The empty text is shown exactly when the new list is empty.
        view?.findViewById<View>(R.id.tvNoAddress)?.visibility = if (addresses.isEmpty()) View.VISIBLE else View.GONE
        // A new adapter is built on every call over the same userAddressDetails list, so the
        // positions passed to onAddressDismiss index this list.
        view?.findViewById<RecyclerView>(R.id.rvAddresses)?.adapter = CartDeliverToAdapter(requireContext(), userAddressDetails, this, DispatchFunction(0))
    }

    /** A swiped address is deleted on the server; the list is then reloaded (the add row only comes back). */
    fun onAddressDismiss(position: Int) {
        // A position past the address rows belongs to the add row: with 3 addresses, position 3 is
        // not deleted but redrawn.
        if (position < userAddressDetails.size) presenter.deleteAddress(userAddressDetails[position].addressId)
        else view?.findViewById<RecyclerView>(R.id.rvAddresses)?.adapter?.notifyItemChanged(position)
    }

    /** The home page is loaded again for the changed addresses and kept (SwitchCallback 17); a failure shows here (a_2 27). */
    fun getHomePageData() {
        showProgress()
        // The listener ends the progress shown above on both its layout path and its error path.
        val listener = ManageDeliveryAddressHomePageListener(this)
        reloadHomePage(presenter, listener) { androidx.room.a_2(listener, 27).invoke(it) }
    }

    /** Opens the map to place a new address (null) or to move the given one; type 1 is the add row. */
    fun onDeliverToClick(address: UserAddressDetail?, type: Int) {
        Routes.addFragment(containerId, requireContext(), DirectionMapFragment.newInstance(address), true)
    }
}
