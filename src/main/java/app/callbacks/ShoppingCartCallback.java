/*
 * Adapts shopping-cart results to a ShoppingCartDialogView as a Kotlin Function1, choosing the
 * reaction by the action code given at construction. Codes 0 and 2 take success values, either a
 * loaded cart list or a GeneralSuccessResponse, while code 1 and every other code take a
 * Throwable. The caller must match the code to the kind of value it passes, because each branch
 * casts its argument.
 */
package app.callbacks;

import com.app.foodmandu.model.response.GeneralSuccessResponse;
import com.app.foodmandu.mvpArch.feature.shoppingCartDialog.ShoppingCartDialogView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShoppingCartCallback implements Function1 {

    public final int action;
    public final ShoppingCartDialogView view;

    public ShoppingCartCallback(ShoppingCartDialogView shoppingCartDialogView, int action) {
        this.action = action;
        this.view = shoppingCartDialogView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.action) {
            case 0:
                List shoppingCart = (List) value;
                ShoppingCartDialogView cartView = this.view;
                cartView.hideProgress();
                cartView.onCartLoaded();
                break;
            case 1:
                // This error branch shows the throwable's own message and, unlike the default
                // branch, leaves the progress indicator as it is.
                this.view.showErrorMessage(((Throwable) value).getMessage());
                break;
            case 2:
                GeneralSuccessResponse response = (GeneralSuccessResponse) value;
                ShoppingCartDialogView favouriteView = this.view;
                favouriteView.hideProgress();
                favouriteView.makeFoodFavouriteUnFavouriteSuccess(response);
                break;
            default:
                Throwable throwable = (Throwable) value;
                ShoppingCartDialogView errorView = this.view;
                errorView.hideProgress();
                throwable.getMessage();
                // The default branch hides progress and shows a generic error whatever the
                // throwable holds.
                errorView.showDefaultError();
                break;
        }
        // Unit is returned on every path, as a Kotlin Function1 used for a side effect needs.
        return Unit.INSTANCE;
    }
}
