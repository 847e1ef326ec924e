package orderdetail

import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailView

/** An order-detail request failed: the screen stops loading and shows why. */
class OrderDetailConsumer(private val view: OrderHistoryDetailView, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(error: Any?): Any? {
        view.hideLoading()
        view.showErrorMessage((error as? Throwable)?.message)
        return Unit
    }
}
