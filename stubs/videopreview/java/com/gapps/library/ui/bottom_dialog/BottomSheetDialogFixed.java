package com.gapps.library.ui.bottom_dialog;

import android.content.Context;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/** The library's bottom sheet. */
public class BottomSheetDialogFixed extends BottomSheetDialog {
    public BottomSheetDialogFixed(Context context) {
        super(context);
    }
}
