/*
 * Routes a failed order-detail request to the screen. On the detail fragment, kind 7 goes to a
 * message dialog; every other case hides the loader and shows the error text. The message is read
 * only when the value is a Throwable, otherwise null is passed on.
 */
package orderdetail

import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailNewFragment
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailView
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryMessageHandler
import com.app.foodmandu.util.Util

/**
 * An order-detail request failed: the screen stops loading and shows why. A refused cancel (kind 7) is told in the
 * cancel's message dialog, whose closing shows the order again (OrderHistoryMessageHandler 1) in the state that refused it.
 */
class OrderDetailConsumer(private val view: OrderHistoryDetailView, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(error: Any?): Any? {
        // The safe cast yields null for any other implementation of the view, which sends even
        // kind 7 down the general path below.
        val screen = view as? OrderHistoryDetailNewFragment
        if (kind == 7 && screen != null) {
            Util.showMessageDialog(screen.context, (error as? Throwable)?.message, OrderHistoryMessageHandler(screen.presenter, screen.orderId, screen.context))
            // Returning here skips hideLoading, so the loading state is left to whatever the
            // dialog's handler does next.
            return Unit
        }
        view.hideLoading()
        view.showErrorMessage((error as? Throwable)?.message)
        return Unit
    }
}
