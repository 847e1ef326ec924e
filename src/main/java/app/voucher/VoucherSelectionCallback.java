/*
 * Forwards a chosen voucher string from the voucher list bottom sheet to one of two callbacks on
 * the fragment, then closes the sheet. Mode 0 goes to onVoucherSelected, and any other mode goes
 * to onVoucherApplied.
 */
package app.voucher;

import com.app.foodmandu.mvpArch.feature.voucherListBottomSheet.VoucherListBottomSheetFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VoucherSelectionCallback implements Function1 {
    public final int mode;
    public final VoucherListBottomSheetFragment fragment;

    public VoucherSelectionCallback(VoucherListBottomSheetFragment fragment,int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object p0) {
        // A null p0 is passed on to the callback as a null voucher.
        String voucher = (String) p0;
        switch (mode) {
            case 0:
                this.fragment.onVoucherSelected.invoke(voucher);
                this.fragment.dismissBottomSheet();
                return Unit.INSTANCE;
            default:
                this.fragment.onVoucherApplied.invoke(voucher);
                this.fragment.dismissBottomSheet();
                return Unit.INSTANCE;
        }


    }
}
