/*
 * Click handler for the newer existing-items dialog. Mode 0 only closes it; any other mode closes
 * it and then asks the order history detail presenter to run a vendor request for the order's
 * vendor.
 */
package app.clicklisteners;

import android.view.View;

import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailNewFragment;
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailPresenter;
import com.app.foodmandu.model.OrderHistory;
import com.app.foodmandu.mvpArch.feature.cart.existingItems.ExistingItemsDialogFragmentNew;

import app.actions.VendorRequestAction;

public final class ExistingItemsNewClickListener implements View.OnClickListener {
    public final int mode;
   public final ExistingItemsDialogFragmentNew dialogFragment;
    public ExistingItemsNewClickListener(ExistingItemsDialogFragmentNew dialogFragment, int mode){
        this.mode=mode;
        this.dialogFragment=dialogFragment;
    }



    @Override
    public final void onClick(View v) {
        switch (mode){
            case 0:
                dialogFragment.dismissDialog(false,false);

                break;
            default:
                dialogFragment.dismissDialog(false,false);
                // Reaches the order history detail screen through the dialog's listener, which
                // gives both its presenter and the order it shows.
                OrderHistoryDetailNewFragment orderHistoryDetailNewFragment=dialogFragment.listener.fragment;
                OrderHistoryDetailPresenter presenter = (OrderHistoryDetailPresenter) orderHistoryDetailNewFragment.presenter;
                OrderHistory orderHistory = orderHistoryDetailNewFragment.orderHistory;
                // A missing order history does not stop the request; it is sent with a null vendor
                // id.
                String vendorId = (orderHistory != null) ? orderHistory.getVendorId() : null;


                // The new action receives the same presenter that runs it, together with the
                // vendor id and mode 1.
                presenter.runAction(new VendorRequestAction(presenter, vendorId, 1));
                break;
        }

    }
}
