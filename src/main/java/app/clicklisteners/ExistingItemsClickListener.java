/*
 * Click handler for the existing-items dialog. Mode 0 only closes it; any other mode closes it and
 * then tells its listener that the replace was confirmed.
 */
package app.clicklisteners;

import android.view.View;

import com.app.foodmandu.mvpArch.feature.cart.existingItems.ExistingItemsDialogFragment;

public final class ExistingItemsClickListener implements View.OnClickListener {
    public final int mode;
   public final ExistingItemsDialogFragment dialogFragment;
    public ExistingItemsClickListener(ExistingItemsDialogFragment dialogFragment,int mode){
        this.mode=mode;
        this.dialogFragment=dialogFragment;
    }



    @Override
    public final void onClick(View v) {
        switch (mode){
            case 0:
                // Both flags are false in each branch, so both paths close the dialog the same
                // way.
                dialogFragment.dismissDialog(false,false);
                break;
            // Every mode other than 0 lands here, including negative values: the line is replaced.
            default:
                dialogFragment.dismissDialog(false,false);
                dialogFragment.listener.onReplaceConfirmed();
                break;
        }

    }
}
