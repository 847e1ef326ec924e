/*
 * Reports the outcome of an order-history request to the view, chosen by mode: 0 takes a
 * GeneralSuccessResponse, 1 a favourite-update error, and any other value a general error. Every
 * branch hides progress before reporting and returns Unit to meet the Kotlin function contract.
 */
package com.app.foodmandu.mvpArch.feature.orderHistory;

import com.app.foodmandu.model.response.GeneralSuccessResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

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
                view.hideProgress();
                view.onFavouriteUpdated(response);
                return Unit.INSTANCE;
            case 1:
                Throwable favouriteError = (Throwable) obj;
                view.hideProgress();
                // The message from getMessage may be null, and it is passed on unchanged.
                view.onFavouriteUpdateFailed(favouriteError.getMessage());
                return Unit.INSTANCE;
            default:
                Throwable error = (Throwable) obj;
                view.hideProgress();
                view.showErrorMessage(error.getMessage());
                return Unit.INSTANCE;
        }
    }
}
