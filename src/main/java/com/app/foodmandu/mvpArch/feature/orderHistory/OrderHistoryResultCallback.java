package com.app.foodmandu.mvpArch.feature.orderHistory;

import com.app.foodmandu.model.response.GeneralSuccessResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forwards a request result to the view by mode. 0 takes a GeneralSuccessResponse, 1 reports a
 * failed favourite update and any other value shows a general error. Every mode hides progress
 * first.
 */
public final class OrderHistoryResultCallback implements Function1 {

    public final int mode;

    public final OrderHistoryView view;

    public OrderHistoryResultCallback(OrderHistoryView orderHistoryView, int mode) {
        this.mode = mode;
        this.view = orderHistoryView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                GeneralSuccessResponse response = (GeneralSuccessResponse) obj;
                OrderHistoryView view = this.view;
                view.hideProgress();
                view.onFavouriteUpdated(response);
                return Unit.INSTANCE;
            case 1:
                Throwable th2 = (Throwable) obj;
                OrderHistoryView view2 = this.view;
                view2.hideProgress();
                // The view gets getMessage(), which is null for a throwable built without a
                // message.
                view2.onFavouriteUpdateFailed(th2.getMessage());
                return Unit.INSTANCE;
            default:
                Throwable th3 = (Throwable) obj;
                OrderHistoryView view3 = this.view;
                view3.hideProgress();
                view3.showErrorMessage(th3.getMessage());
                return Unit.INSTANCE;
        }
    }
}
