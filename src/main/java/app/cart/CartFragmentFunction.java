/*
 * Kotlin two-argument callback, bound to a CartFragment, that turns a user action into a presenter
 * request. With actionType 0 it toggles the selected food's favourite state: it builds a
 * FavouriteItem, flips the local Food flag and the bottom sheet's state, and dispatches the
 * request with code 19. Any other actionType sends a cart quantity update as a FoodCart with code
 * 18, or sends a logged-out user to the login screen. Every request reaches the presenter through
 * onView and a PresenterActionDispatcher.
 */
package app.cart;

import android.content.Intent;

import com.app.foodmandu.feature.base.BaseMvpActivity;
import com.app.foodmandu.model.Food;
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem;
import com.app.foodmandu.model.response.shoppingCarts.FoodCart;
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragment;
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentPresenter;
import com.app.foodmandu.mvpArch.feature.login.LoginActivity;
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreEditCartBottomSheet;
import com.app.foodmandu.util.Util;

import app.presenter.callbacks.PresenterActionDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CartFragmentFunction implements Function2<Integer, Object, Unit> {

    /**
     * 0 toggles the favourite; any other value updates the cart quantity.
     */
    public final int actionType;
    public final CartFragment fragment;

    public CartFragmentFunction(CartFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Integer integer, Object str) {

        switch (actionType) {
            case 0: {
                CartFragment cartFragment = this.fragment;
                cartFragment.showLoading();

                FavouriteItem favouriteItem = new FavouriteItem();

                favouriteItem.setVendorId(cartFragment.restaurantId);
                Food food = cartFragment.selectedFood;

                // With no selected food the ternary yields a null Integer, and String.valueOf then
                // gives the text "null" as the product id.
                favouriteItem.setProductId(String.valueOf(food != null ? Integer.valueOf(food.getFoodId()) : null));

                // The toggle runs only when the user is logged in and the network is available;
                // otherwise nothing is sent and the loading is hidden again.
                if (Util.isLoggedIn() && Util.isNetworkAvailable(cartFragment.requireActivity())) {
                    cartFragment.showLoading();
                    Food food2 = cartFragment.selectedFood;
                    // The current flag chooses the direction, so a favourite food becomes "Remove"
                    // and any other becomes "Add". The Food model and the bottom sheet are flipped
                    // here without waiting for the request's result.
                    if (food2 != null && ((boolean)food2.isFavourite())) {
                        Food food3 = cartFragment.selectedFood;
                        if (food3 != null) {
                            food3.setFavourite(false);
                        }
                        favouriteItem.setAction("Remove");
                        // Cast needed because the fragment's presenter field is not typed as
                        // CartFragmentPresenter; code 19 selects the favourite request in the
                        // dispatcher.
                        CartFragmentPresenter newPresenter = (CartFragmentPresenter)cartFragment.presenter;

                        newPresenter.onView(new PresenterActionDispatcher(newPresenter, favouriteItem, 19));
                        StoreEditCartBottomSheet storeEditCartBottomSheet =
                                cartFragment.storeEditCartBottomSheet;
                        if (storeEditCartBottomSheet != null) {
                            storeEditCartBottomSheet.setFavouriteState(false);
                        }
                    } else {
                        Food food3 = cartFragment.selectedFood;
                        if (food3 != null) {
                            food3.setFavourite(true);
                        }
                        favouriteItem.setAction("Add");
                        CartFragmentPresenter newPresenter = (CartFragmentPresenter)cartFragment.presenter;

                        newPresenter.onView(new PresenterActionDispatcher(newPresenter, favouriteItem, 19));
                        StoreEditCartBottomSheet storeEditCartBottomSheet = cartFragment.storeEditCartBottomSheet;
                        if (storeEditCartBottomSheet != null) {
                            storeEditCartBottomSheet.setFavouriteState(true);
                        }
                    }
                } else {
                    // The loading shown at the start is hidden again, because nothing was sent.
                    cartFragment.hideLoading();
                }
                return Unit.INSTANCE;
            }

            default: {
                String totalQuantity = (String) str;

                CartFragment cartFragment = this.fragment;

                cartFragment.showLoading();


                // The fragment keeps the requested quantity string for later use.
                cartFragment.totalQuantity = totalQuantity;
                FoodCart foodCart = new FoodCart();

                String vendorId = cartFragment.restaurantId;
                // A vendor id that is not numeric makes Integer.parseInt throw
                // NumberFormatException.
                foodCart.setVendorId(vendorId != null ? Integer.parseInt(vendorId) : null);
                String productId = String.valueOf(integer);
                foodCart.setProductId(productId);
                // A null quantity counts as "0", giving 0.0f, and "3" gives 3.0f; text that is not
                // numeric throws NumberFormatException.
                float quantity = Float.valueOf(totalQuantity != null ? totalQuantity : "0");
                foodCart.setQuantity(quantity);
                // Logged-in users get the update sent with code 18. Otherwise the session is
                // cleared, a login is flagged as requested and LoginActivity starts, and the
                // update is not sent.
                if (Util.isLoggedIn()) {
                    CartFragmentPresenter cartPresenter = (CartFragmentPresenter)cartFragment.presenter;
                    cartPresenter.onView(new PresenterActionDispatcher(cartPresenter, foodCart, 18));
                } else {
                    BaseMvpActivity.isLoginRequested = true;
                    Util.clearSession();
                    cartFragment.startActivity(new Intent(cartFragment.getActivity(),
                            LoginActivity.class));
                }

                return Unit.INSTANCE;
            }
        }

    }

}
