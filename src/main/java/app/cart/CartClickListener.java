/*
 * Handles clicks on cart screen controls, with the branch fixed by the actionType given at
 * construction and all state read from or written to fields of the owning CartFragment. Codes 0
 * and 1 set the home-delivery and pickup option views to opposite selected states and record the
 * matching orderType on the fragment. Code 2 forwards a back press to the hosting activity, and
 * any other code asks for confirmation with a cancel-order dialog whose answer
 * OrderHistoryMessageHandler handles.
 */
package app.cart;

import android.content.Context;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.app.foodmandu.R;
import com.app.foodmandu.databinding.CartFragmentNewBinding;
import com.app.foodmandu.enums.OrderType;
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragment;
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryMessageHandler;
import com.app.foodmandu.util.Util;

public final class CartClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick: 0 is home delivery, 1 is pickup, 2 is back, and any other
     * value shows the cancel dialog.
     */
    public final int actionType;
    public final CartFragment fragment;

    public CartClickListener(CartFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (actionType) {
            // The home-delivery option takes the fragment's optionSelected value and pickup takes
            // its inverse. For example, optionSelected false leaves home delivery unselected and
            // pickup selected, yet orderType still becomes HOMEDELIVERY.
            case 0: {
                CartFragmentNewBinding cartFragmentNewBinding = this.fragment.binding;
                boolean selected = this.fragment.optionSelected;
                // The binding can be null, for example while the fragment has no view; the option
                // views are then left alone but orderType is still set below.
                if (cartFragmentNewBinding != null) {
                    cartFragmentNewBinding.homeDeliveryOption.setSelected(selected);
                }
                CartFragmentNewBinding cartFragmentNewBinding1 = this.fragment.binding;
                if (cartFragmentNewBinding1 != null) {
                    cartFragmentNewBinding1.pickupOption.setSelected(!selected);
                }
                this.fragment.orderType = OrderType.HOMEDELIVERY;
                return;
            }
            // Mirror of case 0 with the two options swapped; orderType becomes PICKUP whatever
            // optionSelected holds.
            case 1: {
                CartFragmentNewBinding cartFragmentNewBinding = this.fragment.binding;
                boolean selected = this.fragment.optionSelected;
                if (cartFragmentNewBinding != null) {
                    cartFragmentNewBinding.pickupOption.setSelected(selected);
                }
                CartFragmentNewBinding cartFragmentNewBinding1 = this.fragment.binding;
                if (cartFragmentNewBinding1 != null) {
                    cartFragmentNewBinding1.homeDeliveryOption.setSelected(!selected);
                }
                this.fragment.orderType = OrderType.PICKUP;
                return;
            }
            case 2: {
                ComponentActivity requireActivity = this.fragment.getActivity();
                // A fragment that is not attached has no activity, so the click then does nothing.
                if (requireActivity != null) {
                    requireActivity.onBackPressed();
                    return;
                }
                return;
            }
            default: {
                Context context = this.fragment.getContext();

                CartFragment cartFragment = this.fragment;
                // Handler code 7 tells OrderHistoryMessageHandler how to react to the dialog
                // answer for this fragment.
                Util.showMessageDialog(context, cartFragment.getString(R.string.msg_cancel_order), new OrderHistoryMessageHandler(cartFragment, 7));
            }
        }
    }



}
