/*
 * Serves as a no-argument Kotlin callback for StoreSearchActivity that always returns
 * Unit.INSTANCE.
 */
package app.storesearch.callbacks;

import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchActivity;
import com.app.foodmandu.util.Util;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Hides the progress dialog, then dismisses a bottom sheet: secondaryBottomSheet for mode 0,
 * bottomSheet for any other mode.
 */
public final class BottomSheetCloser implements Function0 {
   public final int mode;
   public final StoreSearchActivity activity;

   public BottomSheetCloser(StoreSearchActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      switch(this.mode) {
      case 0: {
         // The progress dialog is dismissed first and unconditionally, so it clears even when
         // there is no sheet to close.
         Util.dismissProgressDialog();
         // The sheet field is read when invoke runs, not when the callback is built, so whatever
         // sheet is assigned at that moment is the one dismissed.
         BottomSheetDialogFragment sheet = this.activity.secondaryBottomSheet;
         if(sheet != null) {
            sheet.dismiss();
         }

         return Unit.INSTANCE;
      }
      default: {
         Util.dismissProgressDialog();
         BottomSheetDialogFragment sheet = this.activity.bottomSheet;
         if(sheet != null) {
            sheet.dismiss();
         }

         return Unit.INSTANCE;
      }
      }
   }
}
