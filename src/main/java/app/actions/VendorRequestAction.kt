package app.actions

import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailPresenter
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailView
import com.app.foodmandu.feature.shared.repository.VendorRepository
import com.app.foodmandu.mvpArch.feature.customLocation.MultiResponseCallback
import com.app.foodmandu.util.extensions.applySchedulers
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import orderdetail.OrderDetailConsumer

/**
 * Before an order is placed again, asks whether its vendor takes orders now (ApiRequestAction 9):
 * if so the vendor's cart is shown (MultiResponseCallback 8), otherwise why not.
 */
class VendorRequestAction(private val presenter: OrderHistoryDetailPresenter, private val vendorId: String?, private val kind: Int) :
    MvpBasePresenter.ViewAction<OrderHistoryDetailView> {
    override fun run(view: OrderHistoryDetailView) {
        val single = presenter.createSingle()
            .flatMap { token -> VendorRepository().apiRequest<Any>(token, vendorId, presenter.compositeDisposable, 9) }
            .applySchedulers() ?: return
        presenter.compositeDisposable.add(single.subscribe(
            { MultiResponseCallback(presenter, view, vendorId, 8).invoke(it) },
            { OrderDetailConsumer(view, kind).invoke(it) }
        ))
    }
}
