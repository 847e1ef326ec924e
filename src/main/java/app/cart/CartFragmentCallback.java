/*
 * Kotlin one-argument callback that passes one Rx result or error from the cart presenter to the
 * CartFragmentView. The actionType chosen at construction decides how the value is cast
 * (FoodItemsDto, List, GeneralSuccessResponse or Throwable) and which view methods run. Each
 * branch returns Unit.INSTANCE. A value of the wrong type for the code throws ClassCastException.
 */
package app.cart;

import com.app.foodmandu.feature.shared.base.BaseView;
import com.app.foodmandu.model.response.GeneralSuccessResponse;
import com.app.foodmandu.model.restaurant.FoodItemsDto;
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CartFragmentCallback implements Function1 {

    /**
     * Codes 0, 3, 5 and 8 expect success values; every other code treats the value as a Throwable.
     */
    public final int actionType;
    public final CartFragmentView view;

    public CartFragmentCallback(CartFragmentView cartFragmentView, int actionType) {
        this.actionType = actionType;
        this.view = cartFragmentView;
    }


    @Override
    public Object invoke(Object value) {
        switch (actionType) {
            case 0: {
                final FoodItemsDto foodItem = (FoodItemsDto) value;

                this.view.onFoodItemsLoaded(foodItem);
                return Unit.INSTANCE;
            }
            case 1: {
                // getMessage() may return null, and that null is passed to the view as it is.
                final Throwable error = (Throwable) value;
                final BaseView view = this.view;
                view.hideLoading();
                view.showErrorMessage(error.getMessage());
                return Unit.INSTANCE;
            }
            case 2: {
                final Throwable error = (Throwable) value;
                this.view.onCartUpdateError(error.getMessage());
                return Unit.INSTANCE;
            }
            case 3: {
                // The list content is not used; its arrival only signals the view to refresh cart
                // items.
                final List items = (List) value;
                this.view.onCartItemsResult();

                return Unit.INSTANCE;
            }
            case 4: {
                // On failure the view still gets the same onCartItemsResult call as the success
                // path (code 3), followed by hideLoading.
                final Throwable error = (Throwable) value;
                final CartFragmentView view = this.view;
                view.onCartItemsResult();
                view.hideLoading();
                return Unit.INSTANCE;
            }
            case 5: {
                final List items = (List) value;

                this.view.onListResult();

                return Unit.INSTANCE;
            }
            case 6: {
                // This error is dropped: no view method runs, so a loading indicator stays as it
                // is.
                final Throwable error = (Throwable) value;

                return Unit.INSTANCE;
            }
            case 7: {
                final Throwable error = (Throwable) value;
                final CartFragmentView view = this.view;
                view.showLoadError();
                view.hideLoading();
                return Unit.INSTANCE;
            }
            case 8: {
                final GeneralSuccessResponse generalResponse = (GeneralSuccessResponse) value;
                final CartFragmentView view = this.view;
                view.makeFoodFavouriteUnFavouriteSuccess(generalResponse);
                view.hideLoading();
                return Unit.INSTANCE;
            }
            case 9: {
                final Throwable error = (Throwable) value;
                final CartFragmentView view = this.view;
                view.showActionError();
                view.hideLoading();
                return Unit.INSTANCE;
            }
        }

        // Reached for any actionType outside 0 to 9; the value must then be a Throwable.
        final Throwable error = (Throwable) value;
        final CartFragmentView view = this.view;
        view.showCartError(error.getMessage());
        view.hideLoading();
        return Unit.INSTANCE;

    }
}
