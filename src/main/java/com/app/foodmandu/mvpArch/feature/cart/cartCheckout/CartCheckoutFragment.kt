/*
 * Runs one vendor's checkout as the view of a CartCheckoutPresenter, which keeps the choices in
 * userDetail and the priced lines in shoppingCart. The arguments fill the presenter first; the
 * screen then loads its configuration, prices the cart and lists the addresses and the stored cart
 * lines. Each change of address, voucher, tip or lines updates userDetail or tipAmount and prices
 * the cart again, and the answers arrive in showCartTotals. An order goes from the button's
 * validation through onCheckoutValidated and its dialog to placeOrder; onOrderPlaced then
 * refreshes the stored carts and, unless the order is paid in cash, payOnline asks the gateway.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.os.bundleOf
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentCartCheckoutBinding
import com.app.foodmandu.model.ProductRecommendation
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.UserAddressDetail
import app.addresses.DispatchFunction
import app.cart.rx.SwitchCallback
import app.callbacks4.ActionDispatcher
import app.presenter.actions.CartCheckoutAction
import app.presenter.actions.CartCheckoutLoadAction
import app.presenter.actions.CartCheckoutSubmitAction
import app.presenter.actions.MultiCaseViewAction
import app.presenter.actions.StatusMessageFunction
import io.reactivex.Single
import app.presenter.callbacks.PresenterActionDispatcher
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.foodmandu.model.Restaurant
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.mvpArch.feature.cart.riderTipBottomSheet.RiderTipBottomSheetFragment
import com.app.foodmandu.mvpArch.feature.orderHistory.ActionTask
import com.app.foodmandu.mvpArch.feature.cart.deliveryDateTime.DeliveryDateAdapter
import com.app.foodmandu.mvpArch.feature.cart.deliveryDateTime.DeliveryTimeAdapter
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryMessageHandler
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartDeliverAdapter.CartCheckoutDeliverToAdapter
import com.app.foodmandu.model.checkout.CheckoutConfig
import com.app.foodmandu.util.extensions.applySchedulers
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.checkout.CheckoutOrderResponse
import com.app.foodmandu.model.response.shoppingCartTotals.GetCartTotalsResponse
import com.app.foodmandu.model.response.voucherListResponse.VoucherListResponse
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.mvpArch.feature.customLocation.DirectionMapFragment
import com.app.foodmandu.mvpArch.feature.voucherListBottomSheet.VoucherListBottomSheetFragment
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.routes.Routes
import app.cart.rx.CartPaymentSubscriber
import com.app.foodmandu.enums.OrderType
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.ShoppingCartTotals
import com.app.foodmandu.model.response.payments.PaymentStatusResponse
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem.CartCheckoutItemAdapter
import io.reactivex.internal.operators.single.SingleCreate
import java.util.Locale
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartSubTotal.CartSubTotalAdapter

/**
 * The checkout of one vendor's cart: the delivery address, payment method, delivery date and time,
 * promo code or voucher, rider tip, note and the priced totals; placing the order.
 */
class CartCheckoutFragment : MasterFragmentNew<CartCheckoutView, CartCheckoutPresenter>(), CartCheckoutView {
    /**
     * Null outside the view's life, so every asynchronous answer reaches the views through
     * binding? or returns early.
     */
    @JvmField var binding: FragmentCartCheckoutBinding? = null
    @JvmField var vendorId: Int = 0
    @JvmField var selectedAddressId: Int = 0
    /**
     * Taken from the configuration, then replaced by each priced answer.
     */
    @JvmField var deliveryCharge: Int = 0
    @JvmField var discountAmount: Int = 0
    @JvmField var deliveryDate: String? = null
    @JvmField var deliveryTime: String? = null
    /**
     * The index of the checked payment radio, or -1 when none is checked.
     */
    @JvmField var selectedPaymentPosition: Int = -1
    @JvmField var promoCode: String? = null
    /**
     * The last totals exactly as the server sent them, before the tip line is added; onTipSelected
     * prices from this again.
     */
    @JvmField var promoCodeResponse: GetCartTotalsResponse? = null
    @JvmField var voucherApplied: Boolean = false
    @JvmField var config: CheckoutConfig? = null
    /** The addresses of the deliver-to list, in its order. */
    private var deliverTo = ArrayList<UserAddressDetail>()

    override fun createPresenter() = CartCheckoutPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentCartCheckoutBinding.inflate(inflater, container, false).also { binding = it }.root

    /**
     * The presenter is filled from the arguments before any action runs, because the actions read
     * cartId, subTotal, orderType and userDetail from it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        vendorId = args.getInt(ARG_VENDOR_ID)
        selectedAddressId = args.getInt(ARG_ADDRESS_ID)
        presenter.cartId = args.getString(ARG_CART_ID)
        presenter.subTotal = args.getFloat(ARG_SUB_TOTAL)
        // A missing type defaults to home delivery; a name that is not an OrderType makes valueOf
        // throw.
        presenter.orderType = OrderType.valueOf(args.getString(ARG_ORDER_TYPE) ?: OrderType.HOMEDELIVERY.name)
        presenter.userDetail.shippingAddressID = selectedAddressId.toString()
        // The radios are added in the order of config.paymentMethods, so the checked index is also
        // the method's index. Cleared radios give -1 (findViewById(-1) is null, and so is its
        // index), and getOrNull then leaves the payment null.
        binding!!.paymentGroup.setOnCheckedChangeListener { group, checkedId ->
            selectedPaymentPosition = group.indexOfChild(group.findViewById(checkedId))
            presenter.userDetail.payment = config?.paymentMethods?.getOrNull(selectedPaymentPosition)
        }
        // Both actions go through presenter.onView, so they run only while the view is attached.
        presenter.onView(CartCheckoutLoadAction(presenter, vendorId, selectedAddressId))
        presenter.onView(CartCheckoutSubmitAction(presenter, 1))
        loadAddresses()
        showLines()
        val b = binding!!
        // The sheet reports its amount to onTipSelected.
        b.tvTip.setOnClickListener { RiderTipBottomSheetFragment().also { it.onTipAdded = ::onTipSelected }.show(childFragmentManager, "riderTip") }
        b.tvVoucher.setOnClickListener { presenter.onView(PresenterActionDispatcher(presenter, null, 14)) }
        b.btnPlaceOrder.setOnClickListener {
            // The note is copied into userDetail before the action is built, so the request
            // carries it.
            presenter.userDetail.comment = b.etNote.text.toString()
            presenter.onView(app.repository.CartCheckoutAction(presenter.orderType, presenter.userDetail, Restaurant(vendorId.toString()), requireContext(), presenter.cartId, presenter))
        }
    }

    /** The user's addresses (fetched with the profile) to deliver to, the add row last. */
    private fun loadAddresses() {
        // The answer arrives asynchronously and is kept in the presenter's compositeDisposable
        // together with its other requests.
        val single = presenter.cartCheckoutInteractor.repository.fetchUserInfo(Util.getAccessToken().orEmpty(), presenter.compositeDisposable)
        presenter.compositeDisposable.add(applySchedulers(single)!!.subscribe({ info ->
            deliverTo = ArrayList(info.userAddresses.map {
                UserAddressDetail(it.addressId, it.addressTitle, it.fullName, it.address1, it.address2, it.phone1, it.locationLat, it.locationLng, it.isDefault)
            })
            // If the view is already gone, the addresses are still kept but nothing is drawn.
            val rv = binding?.rvAddresses ?: return@subscribe
            rv.layoutManager = LinearLayoutManager(requireContext())
            rv.adapter = CartCheckoutDeliverToAdapter(requireContext(), deliverTo, this, -1, DispatchFunction(0))
        }, { showErrorMessage(it.message) }))
    }

    /** The cart's lines as stored (CartCheckoutItemAdapter: a tap edits a line, Remove deletes it); a change prices the cart again. */
    private fun showLines() {
        val rv = binding?.rvCartItems ?: return
        rv.layoutManager = LinearLayoutManager(requireContext())
        // The lines come from the local Food rows of this vendor, and onCartChanged is the
        // adapter's callback after an edit or removal.
        rv.adapter = CartCheckoutItemAdapter(requireActivity(), Food.getByRestaurantId(vendorId), vendorId, ::onCartChanged)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** A voucher code the user holds: the cart is priced with it as the promo code, and the server's answer tells whether it applies. */
    fun applyVoucher(code: String?) {
        // Stored both here and as the coupon, so the pricing request sends it and showCartTotals
        // can check it.
        promoCode = code
        presenter.userDetail.coupon = code
        presenter.onView(CartCheckoutSubmitAction(presenter, 1))
    }

    /** A new delivery address was chosen: the choices that depend on it start again. */
    fun onDeliveryAddressChanged(addressId: Int) {
        presenter.userDetail.shippingAddressID = addressId.toString()
        // Payment and coupon are cleared because what is offered, and whether the coupon holds,
        // may differ for the new address.
        presenter.userDetail.payment = null
        presenter.userDetail.coupon = null
        binding?.tvVoucher?.text = ""
        // clearCheck fires the payment listener with no checked radio, so selectedPaymentPosition
        // becomes -1 as well.
        binding?.paymentGroup?.clearCheck()
        presenter.onView(CartCheckoutSubmitAction(presenter, 0))
        getHomePageData()
    }

    /** The home page is loaded again for the new address and kept (SwitchCallback 17); a failure shows here (ActionDispatcher 6). */
    fun getHomePageData() {
        showProgress()
        val listener = CartCheckoutHomePageListener(this)
        // Both the listener and the failure path hide the progress that was shown above.
        reloadHomePage(presenter, listener) { ActionDispatcher(listener, 6).invoke(it) }
    }

    /** The add row of the deliver-to list (type 1) opens the map to place a new address. */
    fun onDeliverToClick(address: UserAddressDetail?, type: Int) {
        Routes.addFragment(containerId, requireContext(), DirectionMapFragment.newInstance(address), true)
    }

    /** A swiped address is deleted (SwitchCallback 19); the answer shows as the status (StatusMessageFunction). */
    fun onAddressDismiss(position: Int) {
        val adapter = binding?.rvAddresses?.adapter ?: return
        // The address id is read from deliverTo at the same position as the swiped row, so the
        // list and the adapter must be in the same order.
        val request = presenter.createSingle().flatMap { SwitchCallback(presenter, deliverTo[position].addressId.toString(), 19).invoke(it) as Single<*> }
        presenter.compositeDisposable.add(applySchedulers(request)!!.subscribe({
            // Removed from the list before the adapter is told, so the adapter's count and the
            // list agree.
            deliverTo.removeAt(position)
            adapter.notifyItemRemoved(position)
            StatusMessageFunction(this, position, 0).invoke(it)
        }, {
            // On failure the row is drawn again, which brings the swiped address back into view.
            adapter.notifyItemChanged(position)
            StatusMessageFunction(this, position, 1).invoke(it)
        }))
    }

    /** The rider tip chosen in the tip sheet. */
    fun onTipSelected(amount: String) {
        // Only tipAmount changes here; the tip becomes part of the lines when showCartTotals runs.
        presenter.tipAmount = amount
        binding?.tvTip?.text = getString(R.string.lbl_tip_amount, amount)
        // The stored response is priced again locally, with no request; before any totals have
        // arrived, only the label changes.
        promoCodeResponse?.let { showCartTotals(it) }
    }

    /** The confirmed order is placed with what the user chose; the answer shows here. */
    fun placeOrder() {
        val detail = presenter.userDetail
        // Khalti's checkout opens with the parameters the server gives for the cart (ResultMapper 1); the other gateways are asked once the order is placed.
        if (detail.payment == "KHALTI") return presenter.onView(ActionTask(presenter, null, presenter.cartId?.toIntOrNull(), detail, context, null, presenter.orderType))
        // The time of delivery as the checkout was validated: "ASAP", or the date and the time.
        val time = if (deliveryTime.equals("ASAP", true)) deliveryTime else "$deliveryDate $deliveryTime"
        // grandTotal is the last priced line, the tip included. The quantity is the sum over the
        // stored lines, for example 2 + 1 gives 3.
        presenter.onView(CartCheckoutAction(presenter, presenter.grandTotal().toFloat(), detail.coupon, detail.comment,
            Food.getByRestaurantId(vendorId).sumOf { it.quantity }, detail.payment, time))
    }

    override fun showLoading() = showProgress()

    override fun hideLoading() = hideProgress()

    override fun showProgress() {
        binding?.progressBar?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding?.progressBar?.visibility = View.GONE
    }

    /**
     * Progress is hidden first, so a failed request never leaves the spinner showing.
     */
    override fun showErrorMessage(message: String?) {
        hideProgress()
        binding?.tvStatus?.text = message
        Util.showToast(context, message)
    }

    override fun showStatus(code: Int?, message: String?, resultCode: Int) {
        // Only code 200 counts as success; null or any other code goes to the error path, with a
        // toast.
        if (code == 200) binding?.tvStatus?.text = message else showErrorMessage(message)
    }

    override fun showCheckoutConfig(config: CheckoutConfig) {
        this.config = config
        val binding = binding ?: return
        // Overwritten later by each priced answer in showCartTotals.
        deliveryCharge = config.deliveryCharge
        // The radios are rebuilt on each configuration, so their indexes keep matching
        // paymentMethods.
        binding.paymentGroup.removeAllViews()
        config.paymentMethods.forEach { binding.paymentGroup.addView(RadioButton(requireContext()).apply { text = it }) }
        // Only an available date or time can be chosen (ClickDispatcher 27, 28); the others tell why not.
        deliveryDate = config.deliveryDates.firstOrNull()?.date
        // The first date is preselected, matching selectedPosition 0 below; an empty list leaves
        // the date null.
        presenter.userDetail.yearDate = deliveryDate
        binding.rvDeliveryDates.layoutManager = LinearLayoutManager(requireContext())
        binding.rvDeliveryDates.adapter = DeliveryDateAdapter(config.deliveryDates) { position ->
            deliveryDate = config.deliveryDates[position].date
            presenter.userDetail.yearDate = deliveryDate
        }.apply { selectedPosition = 0 }
        binding.rvDeliveryTimes.layoutManager = LinearLayoutManager(requireContext())
        // No time is preselected; deliveryTime and timevalue keep their earlier values until a
        // time row is tapped.
        binding.rvDeliveryTimes.adapter = DeliveryTimeAdapter(config.deliveryTimes) { position ->
            deliveryTime = config.deliveryTimes[position].time
            presenter.userDetail.timevalue = deliveryTime
        }
        // The controls are still built when delivery is not possible; only the server's message is
        // shown.
        if (!config.canDeliver) binding.tvStatus.text = config.message
    }

    override fun showCartTotals(totals: GetCartTotalsResponse) {
        // Kept before the tip is applied, so showing it again adds the tip only once.
        promoCodeResponse = totals
        // The rider tip is offered only where the totals have its section (not for pickup); otherwise none is sent.
        val tipOffered = totals.showRiderTipSection != false
        if (!tipOffered) presenter.tipAmount = null
        binding?.tvTip?.visibility = if (tipOffered) View.VISIBLE else View.GONE
        // The rider tip is charged with the order: it shows as its own line and in the grand total.
        val tip = presenter.tipAmount?.toDoubleOrNull() ?: 0.0
        // Before the last row, a tip line is inserted and the grand total is raised by the tip,
        // for example subtotal 500, delivery 100 and total 600 with a tip of 50 give a Rs 50.00
        // line and a total of Rs 650.00 (650). With no tip or no rows, the server's lines stay as
        // they are.
        presenter.shoppingCart = totals.totals.orEmpty().let { rows ->
            if (tip <= 0 || rows.isEmpty()) rows else rows.dropLast(1) + ShoppingCartTotals(title = getString(R.string.lbl_rider_tip), value = money(tip), formattedValue = tip) +
                rows.last().copy(value = money(rows.last().formattedValue + tip), formattedValue = rows.last().formattedValue + tip)
        }
        // The charge and discount of the latest answer replace those of the configuration.
        deliveryCharge = totals.deliveryCharge
        discountAmount = totals.discountAmount
        val binding = binding ?: return
        // The lines of the totals (CartSubTotalAdapter: a line with a description links to its page).
        binding.totalsList.layoutManager = LinearLayoutManager(requireContext())
        binding.totalsList.adapter = CartSubTotalAdapter(requireContext(), presenter.shoppingCart)
        // A notice replaces the status only when the answer has one.
        if (totals.noticeText != null) binding.tvStatus.text = totals.noticeText
        presenter.userDetail.coupon?.let { code ->
            voucherApplied = totals.promoCode != null
            binding.tvVoucher.text = if (voucherApplied) getString(R.string.lbl_voucher_applied, code) else totals.promoMessage
            // A coupon that did not apply is dropped, so neither the order nor later pricing sends
            // it.
            if (!voucherApplied) presenter.userDetail.coupon = null
        }
        // Missing ids and price fall back to 0, and a missing favourite flag to false.
        totals.recommendation?.let { group ->
            SwitchCallback(this, group.id, 21).invoke(group.foodList.orEmpty().map { ProductRecommendation(it.foodId ?: 0, it.restaurantId ?: 0, it.name, it.price ?: 0.0, it.isFavourite == true) })
        }
    }

    override fun showVouchers(vouchers: List<VoucherListResponse>) {
        // Kept on the presenter before the sheet opens, so the applied-voucher callback below
        // reads this same list.
        presenter.vouchers = vouchers
        VoucherListBottomSheetFragment.newInstance(ArrayList(vouchers)).apply {
            // The code must belong to one of the listed vouchers, since first throws when none
            // matches.
            onVoucherSelected = { code -> presenter.onView(MultiCaseViewAction(presenter, 0, vouchers.first { it.voucherCode == code }.voucherId, code)) }
            onVoucherApplied = { code -> SwitchCallback(presenter.vouchers, this@CartCheckoutFragment, 15).invoke(code) }
        }.show(childFragmentManager, VoucherListBottomSheetFragment.TAG)
    }

    override fun onVoucherApplied(code: String?, totals: GetCartTotalsResponse) {
        // The coupon is set before showCartTotals, which reads it to mark the voucher as applied.
        promoCode = code
        presenter.userDetail.coupon = code
        showCartTotals(totals)
    }

    override fun onVoucherAdded(code: String?, response: GeneralSuccessResponse) {
        binding?.tvStatus?.text = response.message
        // After adding, the cart is priced again with the new code.
        applyVoucher(code)
    }

    /** The server accepted the checkout: once its message is confirmed, the order is placed. */
    override fun onCheckoutValidated(response: GeneralSuccessResponse) {
        binding?.tvStatus?.text = response.message
        // The handler is given this fragment, and placeOrder follows once the dialog is confirmed.
        Util.showMessageDialog(context, response.message, OrderHistoryMessageHandler(this, 6))
    }

    override fun onOrderPlaced(note: String?, order: CheckoutOrderResponse) {
        binding?.tvStatus?.text = getString(R.string.lbl_order_placed, order.orderNumber)
        // The stored carts follow the server's, where the order's cart is gone; an online gateway is then asked for the order's payment.
        val cartRepository = presenter.storeDetailInteractor.cartRepository
        // The stored carts are refreshed first; the gateway is asked only after that request
        // succeeds.
        presenter.compositeDisposable.add(applySchedulers(presenter.createSingle().flatMap { cartRepository.getCart(it as String, presenter.compositeDisposable) })!!
            .subscribe({ if (order.paymentMethod != "CASH") payOnline(order) }, { showErrorMessage(it.message) }))
    }

    /** The gateway's request for the placed order (CartPaymentSubscriber: IMEPay 0, CyberSource 1, NabilPay 2, eSewa 3, connectIPS 4, else Fonepay). */
    private fun payOnline(order: CheckoutOrderResponse) {
        // The method's place in the list picks the variant, for example "ESEWA" gives 3; a method
        // not in the list gives -1, which becomes 5.
        val variant = listOf("IMEPAY", "CYBERSOURCE", "NABILPAY", "ESEWA", "CONNECTIPS").indexOf(order.paymentMethod).let { if (it < 0) 5 else it }
        val request = presenter.createSingle().flatMap {
            SingleCreate<Any>(CartPaymentSubscriber(presenter.cartConfirmInteractor.cartConfirmRepository, it as String, order.orderId, order.grandTotal, presenter.compositeDisposable, variant))
        }
        presenter.compositeDisposable.add(applySchedulers(request)!!.subscribe({
            // The answer is read as a PaymentStatusResponse, and paid picks the message.
            val paid = (it as PaymentStatusResponse).paid
            binding?.tvStatus?.text = getString(if (paid) R.string.lbl_order_paid else R.string.lbl_order_unpaid, order.orderNumber, money(order.grandTotal), order.paymentMethod)
        }, { showErrorMessage(it.message) }))
    }

    /**
     * Locale.ROOT keeps the point as the decimal separator on every device, for example 650.0
     * gives "Rs 650.00".
     */
    private fun money(value: Double) = String.format(Locale.ROOT, "Rs %.2f", value)

    override fun showItems(title: Int?, items: List<ProductRecommendation>?) {
        val binding = binding ?: return
        // The rows are cleared first, so showing recommendations again does not duplicate them;
        // each product gets two rows.
        binding.recommendationList.removeAllViews()
        items.orEmpty().forEach { item ->
            // A tap adds the product to the cart (PresenterActionDispatcher 15), which is then priced again.
            binding.recommendationList.addView(TextView(requireContext()).apply {
                text = getString(R.string.lbl_total_line, item.name, item.price.toString())
                setOnClickListener {
                    // One unit of the product, for the product's own vendor.
                    val line = FoodCart().apply { vendorId = item.vendorId; productId = item.productId.toString(); quantity = 1f }
                    presenter.onView(PresenterActionDispatcher(presenter, line, 15))
                }
            })
            // Its favourite toggle (PresenterActionDispatcher 16); the checkout is then priced again.
            binding.recommendationList.addView(TextView(requireContext()).apply {
                // The label and the action both follow the product's current favourite state.
                text = getString(if (item.isFavourite) R.string.lbl_remove_favourite else R.string.lbl_add_favourite, item.name)
                setOnClickListener {
                    val favourite = FavouriteItem().apply { vendorId = item.vendorId.toString(); productId = item.productId.toString(); action = if (item.isFavourite) "Remove" else "Add" }
                    presenter.onView(PresenterActionDispatcher(presenter, favourite, 16))
                }
            })
        }
    }

    override fun onCartChanged() {
        // The lines are rebuilt from the stored rows, then priced again, so the totals follow the
        // edit.
        hideProgress()
        showLines()
        presenter.onView(CartCheckoutSubmitAction(presenter, 1))
    }

    companion object {
        const val ARG_VENDOR_ID = "vendorId"
        const val ARG_CART_ID = "shoppingCartId"
        const val ARG_ADDRESS_ID = "selectedAddressId"
        const val ARG_SUB_TOTAL = "subTotal"
        const val ARG_ORDER_TYPE = "orderType"

        @JvmStatic
        fun newInstance(vendorId: Int, cartId: String?, addressId: Int, subTotal: Float, orderType: OrderType) = CartCheckoutFragment().apply {
            // The order type travels by name and is read back with valueOf in onViewCreated.
            arguments = bundleOf(ARG_VENDOR_ID to vendorId, ARG_CART_ID to cartId, ARG_ADDRESS_ID to addressId, ARG_SUB_TOTAL to subTotal, ARG_ORDER_TYPE to orderType.name)
        }
    }
}
