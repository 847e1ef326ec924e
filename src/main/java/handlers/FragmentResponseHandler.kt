/*
 * The plain Fragment is cast to the order-detail screen on every call, so it must be that
 * fragment. Loading is hidden before the detail is shown, and a response of another type throws.
 */
package handlers

import androidx.fragment.app.Fragment
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailNewFragment
import com.app.foodmandu.model.response.OrderHistoryDetailResponse

/** A loaded order's detail, shown on its screen. */
class FragmentResponseHandler(private val fragment: Fragment, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(response: Any?) {
        val screen = fragment as OrderHistoryDetailNewFragment
        screen.hideLoading()
        screen.showOrderDetail(response as OrderHistoryDetailResponse)
    }
}
