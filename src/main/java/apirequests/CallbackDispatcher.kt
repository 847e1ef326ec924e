package apirequests

import com.app.foodmandu.enums.OrderStatus
import com.app.foodmandu.model.response.OrderHistoryResponse
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryView

/** Hands a request's result to the screen that asked for it; [kind] picks the screen. */
class CallbackDispatcher : Function1<Any?, Any?> {
    @JvmField val kind: Int
    @JvmField val target: Any?
    @JvmField val number: Any?
    @JvmField val payload: Any?

    /** Kind 0: a page of the order history, starting at [offset], for the [status] list. */
    constructor(view: OrderHistoryView?, offset: Int?, status: OrderStatus?) {
        kind = 0
        target = view
        number = offset
        payload = status
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            else -> {
                val view = target as OrderHistoryView
                view.hideProgress()
                view.showOrderHistory(p1 as OrderHistoryResponse, number as Int?, payload as OrderStatus?)
            }
        }
        return Unit
    }
}
