/*
 * Turns the outcome of a vendor-type check into a call on the checker view. Mode 0 handles a
 * result list and any other mode handles a failure; in both cases the loading indicator is hidden
 * before the outcome is reported.
 */
package app.belvedor;

import com.app.foodmandu.model.restaurant.VendorDetailDto;
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerView;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class VendorTypeResultCallback implements Function1 {
    public final VendorTypeCheckerView view;
    public final int mode;

    public VendorTypeResultCallback(VendorTypeCheckerView view,int mode) {
        this.view = view;
        this.mode=mode;
    }

   @Override
    public final Object invoke(final Object p0) {
        // Mode 0 expects p0 to be a List of vendor details, and every other mode expects a
        // Throwable, so the mode must match what the caller passes.
        switch (mode){
            case 0: {
                List list = (List) p0;
                if (list != null && !list.isEmpty()) {
                    this.view.hideLoading();
                    // Only the first vendor is reported, with an empty message. A null list and an
                    // empty list both go to the unavailable branch.
                    this.view.onVendorTypeChecked((VendorDetailDto) CollectionsKt.first(list), "");
                } else {
                    this.view.hideLoading();
                    this.view.onVendorTypeChecked(null, "Restaurant is unavailable");
                }
                return Unit.INSTANCE;
            }
            default: {
                Throwable error = (Throwable) p0;
                this.view.hideLoading();
                // The message passed on is null when the Throwable carries none.
                this.view.onVendorTypeChecked(null, error.getMessage());
                return Unit.INSTANCE;
            }

        }

    }
}
