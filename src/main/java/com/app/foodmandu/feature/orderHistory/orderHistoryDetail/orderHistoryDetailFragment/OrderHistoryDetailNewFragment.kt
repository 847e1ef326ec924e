/*
 * Shows one past order. onViewCreated binds the views, creates and attaches a presenter, and loads
 * the order by the id in the arguments. showOrderDetail fills the screen, updates the matching row
 * of the order history list, shows cancel only for ongoing orders and asks for feedback on
 * delivered ones. showFeedback builds a checkbox per question, which answers() reads when feedback
 * is sent. Reorder, chat, cancel and the tip's cancel dialog all go through the same presenter,
 * which is detached and destroyed in onDestroyView.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.actions.VendorRequestAction
import app.clicks.MultiClickListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.model.ShoppingCartTotals
import com.app.foodmandu.mvpArch.feature.cart.cancelTip.CancelTipDialogFragment
import com.app.foodmandu.mvpArch.feature.cart.cancelTip.CancelTipListener
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartSubTotal.CartSubTotalAdapter
import com.app.foodmandu.R
import com.app.foodmandu.enums.OrderStatus
import com.app.foodmandu.mvpArch.feature.cart.existingItems.ExistingItemsDialogFragmentNew
import com.app.foodmandu.mvpArch.feature.reOrder.ReOrderDataClass
import com.app.foodmandu.model.OrderHistory
import com.app.foodmandu.model.RateFeedBack
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.request.feedback.SendOrderFeedbackRequest
import com.app.foodmandu.model.response.OrderHistoryDetailResponse
import com.app.foodmandu.model.response.feedbackNew.FeedbackResponseNew
import com.app.foodmandu.mvpArch.feature.cart.cartActivity.CartActivity
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragment
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryFragmentNew

/** One order: its vendor, state, lines and total. */
class OrderHistoryDetailNewFragment : Fragment(), OrderHistoryDetailView {
    /**
     * Replaced by a new presenter each time the view is created, and destroyed with the view.
     */
    @JvmField
    var presenter: OrderHistoryDetailPresenter? = null

    /** The order shown, once loaded. */
    @JvmField
    var orderHistory: OrderHistory? = null

    private var title: TextView? = null
    private var lines: TextView? = null
    private var message: TextView? = null
    private var cancel: View? = null

    /**
     * Read from the arguments on every access instead of being stored.
     */
    val orderId: String? get() = arguments?.getString(ARG_ORDER_ID)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_order_history_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        title = view.findViewById(R.id.tvOrderTitle)
        lines = view.findViewById(R.id.tvOrderLines)
        message = view.findViewById(R.id.tvOrderDetailMessage)
        cancel = view.findViewById(R.id.btnCancelOrder)
        presenter = OrderHistoryDetailPresenter().also { it.attachView(this) }
        view.findViewById<View>(R.id.tvOrderDetailBack)!!.setOnClickListener(MultiClickListener(this, 19))
        cancel!!.setOnClickListener { presenter?.cancelOrder(orderId, context) }
        // The vendor id is read at click time from the order as last loaded.
        view.findViewById<View>(R.id.btnReorder)!!.setOnClickListener {
            // items already in the cart are asked about; else the vendor's cart opens, as the question's "Yes" does
            presenter?.reorder(ReOrderDataClass(orderId, orderHistory?.vendorId)) { hadItems ->
                if (hadItems) ExistingItemsDialogFragmentNew().also { it.listener = ExistingItemsDialogFragmentNew.Listener(this) }.show(childFragmentManager, "existing_items")
                else presenter?.runAction(VendorRequestAction(presenter!!, orderHistory?.vendorId, 1))
            }
        }
        // Passes the order as last loaded.
        view.findViewById<View>(R.id.btnOrderChat)!!.setOnClickListener { presenter?.chatAboutOrder(orderHistory, context) }
        view.findViewById<View>(R.id.btnSendFeedback)!!.setOnClickListener {
            // The rating is truncated to a whole number, so 3.5 stars sends 3. The answers come
            // from the checkboxes showFeedback built; if none were built, the map is empty.
            presenter?.sendOrderFeedback(SendOrderFeedbackRequest(orderId, view.findViewById<RatingBar>(R.id.rbOrderRating)!!.rating.toInt(),
                view.findViewById<EditText>(R.id.etFeedbackComment)!!.text.toString(), answers()))
        }
        // Loading comes after attachView because loadOrderDetail acts only while a view is
        // attached.
        load()
    }

    /** Loads the order (PendingAction 3). */
    private fun load() = presenter?.loadOrderDetail(orderId)

    override fun onDestroyView() {
        presenter?.detachView()
        presenter?.destroy()
        super.onDestroyView()
    }

    /**
     * load() runs again after a tip is cancelled, so this can run more than once per view; each
     * step overwrites instead of adding.
     */
    override fun showOrderDetail(order: OrderHistoryDetailResponse) {
        // The assignment needs OrderHistoryDetailResponse to be an OrderHistory, and that also
        // lets it replace a row of the history list below.
        orderHistory = order
        // the history's row the order was opened from shows its state as loaded here
        val position = arguments?.getInt(ARG_POSITION) ?: -1
        // The row is replaced only if the position is in range and holds the same order id.
        // Missing arguments give -1, so nothing changes. Position 4 in a list of 3 gives null from
        // getOrNull, so nothing changes either.
        parentFragmentManager.fragments.filterIsInstance<OrderHistoryFragmentNew>().firstOrNull()?.let { history ->
            if (history.orderHistories.getOrNull(position)?.orderId == order.orderId) {
                history.orderHistories[position] = order
                // Only that row is redrawn.
                history.orderHistoryAdapter?.notifyItemChanged(position)
            }
        }
        // Cancel shows only while the status equals ONGOING's code; every other status hides it.
        cancel?.visibility = if (order.status == OrderStatus.ONGOING.code) View.VISIBLE else View.GONE
        // Only delivered orders request feedback, and that request is what leads to showFeedback
        // revealing the feedback section.
        if (order.status == OrderStatus.DELIVERED.code) presenter?.getOrderFeedback(orderId)
        title?.text = getString(R.string.order_detail_title, order.orderNumber, order.vendorName, order.statusText)
        // Each line shows quantity times unit price, so 2 at 150 shows 300. A null item list gives
        // no lines, and the text starts with the newline before the total.
        lines?.text = order.items.orEmpty().joinToString("\n") { getString(R.string.order_detail_line, it.quantity, it.name, it.price * it.quantity) } +
            "\n" + getString(R.string.order_detail_total, order.total)
        // If the view is gone, this returns only after the texts above have been set.
        val totals = view?.findViewById<RecyclerView>(R.id.rvOrderTotals) ?: return
        totals.layoutManager = LinearLayoutManager(requireContext())
        // The rider tip's line offers to cancel the tip until it is cancelled.
        val tip = ShoppingCartTotals(title = getString(R.string.lbl_rider_tip), value = order.tipAmount.toString(), formattedValue = order.tipAmount)
        // A tip of 0 or less, or a cancelled tip, sets no adapter, so the list shows nothing. A
        // tip of 50 that is not cancelled shows one tip row.
        totals.adapter = if (order.tipAmount <= 0 || order.tipCancelled) null else CartSubTotalAdapter(requireContext(), listOf(tip)).apply {
            listener = CartSubTotalAdapter.Listener {
                // Cancelling the tip reloads the whole order, so the line disappears once the
                // order reports tipCancelled. orderId must parse as an Int here.
                CancelTipDialogFragment.newInstance(order.orderId!!.toInt()).also { it.cancelTipListener = CancelTipListener { load() } }
                    .show(childFragmentManager, CancelTipDialogFragment.TAG)
            }
        }
    }

    /** The back button: the order closes. */
    fun handleClick() = parentFragmentManager.popBackStack()

    /**
     * Reveals the feedback section. If feedback was given, the header shows its rating and
     * comment; the presenter then passes a null questionnaire, so no checkboxes are built.
     */
    override fun showFeedback(feedback: FeedbackResponseNew, questionnaire: RateFeedBack?) {
        val given = feedback.feedback
        requireView().findViewById<View>(R.id.layoutOrderFeedback)!!.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvFeedbackQuestions)!!.text = if (given != null) getString(R.string.order_feedback_given, given.rating, given.comment.orEmpty())
            else questionnaire?.title
        val questions = requireView().findViewById<ViewGroup>(R.id.layoutFeedbackQuestions)!!
        // Cleared first so a second call after a reload doesn't stack duplicate checkboxes.
        questions.removeAllViews()
        // Each tag holds the question id, which answers() reads back as a String. A question whose
        // default is YES starts ticked.
        questionnaire?.questions.orEmpty().forEach { q ->
            questions.addView(CheckBox(requireContext()).apply { text = q.title; tag = q.questionId; isChecked = q.defaultValue == YES })
        }
    }

    /** The questionnaire's answers by question id: "Yes" when ticked, else "No". */
    private fun answers(): Map<String, String> {
        val questions = requireView().findViewById<ViewGroup>(R.id.layoutFeedbackQuestions)!!
        // Boxes tagged "q1" (ticked) and "q2" (unticked) give {q1=Yes, q2=No}. If an id repeats,
        // the last box wins.
        return (0 until questions.childCount).map { questions.getChildAt(it) as CheckBox }.associate { it.tag as String to if (it.isChecked) YES else "No" }
    }

    /**
     * Clears the message line, which also shows errors, the cart-not-found note and feedback
     * replies.
     */
    override fun hideLoading() {
        message?.text = ""
    }

    override fun showCartNotFound() {
        message?.setText(R.string.order_cart_not_found)
    }

    /** Opens the cart of the reordered vendor. */
    override fun showCart(cart: ShoppingCart) {
        // The restaurant id is sent as a String extra under CartFragment's key.
        startActivity(Intent(requireContext(), CartActivity::class.java).putExtra(CartFragment.ARG_RESTAURANT_ID, cart.restaurantId.toString()))
    }

    override fun showErrorMessage(message: String?) {
        this.message?.text = message
    }

    companion object {
        /**
         * Argument keys written by newInstance.
         */
        const val ARG_ORDER_ID = "order_id"
        /**
         * Both the default that pre-ticks a question and the answer sent for a ticked box, so the
         * two must stay equal.
         */
        private const val YES = "Yes"
        const val ARG_LIST_TYPE = "list_type"
        const val ARG_POSITION = "position"
        const val ARG_FEEDBACK_NOTE = "feedback_note"

        /**
         * position is the order's row in the history list; showOrderDetail updates that row once
         * the order loads.
         */
        @JvmStatic
        fun newInstance(orderId: String?, listType: Int, position: Int, feedbackNote: String) = OrderHistoryDetailNewFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_ORDER_ID, orderId)
                putInt(ARG_LIST_TYPE, listType)
                putInt(ARG_POSITION, position)
                putString(ARG_FEEDBACK_NOTE, feedbackNote)
            }
        }
    }
}
