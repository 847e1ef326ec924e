/*
 * Result callback for voucher vault requests that sends the VoucherVaultView a
 * GeneralSuccessResponse for kind 0, a voucher List for kind 2, or an error's localized message
 * for kind 1 and every other kind. In every branch hideProgress is called after the view has been
 * updated.
 */
package app.voucher2;

import com.app.foodmandu.model.response.GeneralSuccessResponse;
import com.app.foodmandu.mvpArch.feature.voucherVault.VoucherVaultView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VoucherVaultResultAction implements Function1 {
   public final int kind;
   public final VoucherVaultView view;

   public VoucherVaultResultAction(VoucherVaultView view, int kind) {

      this.kind = kind;
      this.view = view;
   }

   // Kinds 0 and 2 deliver results, the others report errors; all hide the progress afterwards.
   @Override
   public final Object invoke(Object result) {
      Throwable error;
      VoucherVaultView voucherView;
      switch(this.kind) {
      case 0:
         GeneralSuccessResponse response = (GeneralSuccessResponse)result;
         voucherView = this.view;
         voucherView.onSuccessResponse(response);
         voucherView.hideProgress();
         break;
      case 1:
         error = (Throwable)result;
         voucherView = this.view;
         // getLocalizedMessage can return null, and showError receives that null as it is.
         voucherView.showError(error.getLocalizedMessage());
         voucherView.hideProgress();
         break;
      case 2:
         // This is a raw List cast, so the element types are not checked before showVouchers
         // receives them.
         List vouchers = (List)result;
         voucherView = this.view;
         voucherView.showVouchers(vouchers);
         voucherView.hideProgress();
         break;
      default:
         // Kinds 3 and above behave exactly like kind 1.
         error = (Throwable)result;
         voucherView = this.view;
         voucherView.showError(error.getLocalizedMessage());
         voucherView.hideProgress();
      }

      return Unit.INSTANCE;
   }
}
