/*
 * Handles a failed order-detail call: loading is hidden before the message is shown, and a null
 * error gives a null message.
 */
package errors

import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailView

/** A failed order-detail request: the screen stops loading and shows why. */
class ViewErrorHandler(private val view: OrderHistoryDetailView, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(error: Any?) {
        view.hideLoading()
        view.showErrorMessage((error as Throwable?)?.message)
    }
}
