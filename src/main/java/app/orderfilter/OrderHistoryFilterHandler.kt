package app.orderfilter

import com.app.foodmandu.mvpArch.feature.orderHistoryFilter.OrderHistoryFilterView

/**
 * Result handler for the order history filter request: `0` handles the loaded list,
 * any other [kind] handles the error.
 */
class OrderHistoryFilterHandler(val view: OrderHistoryFilterView?, val kind: Int) :
    Function1<Any?, Any?> {

    override operator fun invoke(p1: Any?): Any? {
        when (kind) {

            0 -> {
                // Loading is hidden on both branches, and a null view throws here before any
                // result is shown.
                view!!.hideLoading()
                view.setFilterList(p1 as List<Nothing>)
            }

            else -> {
                view!!.hideLoading()
                // p1 must be a Throwable, and its message may be null.
                view.showFilterError((p1 as Throwable).message)
            }
        }
        return Unit
    }

}
