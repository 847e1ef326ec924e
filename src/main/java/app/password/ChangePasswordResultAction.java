/*
 * Result callback for a change-password request that hides progress on the ChangePasswordView and
 * then passes it either the GeneralSuccessResponse or the error's message, depending on the kind
 * set at construction.
 */
package app.password;

import com.app.foodmandu.model.response.GeneralSuccessResponse;
import com.app.foodmandu.mvpArch.feature.changePassword.ChangePasswordView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChangePasswordResultAction implements Function1 {
   public final int kind;
   public final ChangePasswordView view;

   public ChangePasswordResultAction(ChangePasswordView view, int kind) {
      
      this.kind = kind;
      this.view = view;
   }

   // Kind 0 handles the success response, any other kind the error.
   @Override
   public final Object invoke(Object result) {
      Throwable error;
      ChangePasswordView passwordView;
      GeneralSuccessResponse response;
      switch(this.kind) {
      case 0:
         response = (GeneralSuccessResponse)result;
         passwordView = this.view;
         // In both branches progress is hidden first, so the view is no longer busy when it
         // receives the result.
         passwordView.hideProgress();
         passwordView.onPasswordChanged(response);
         break;
      default:
         error = (Throwable)result;
         passwordView = this.view;
         passwordView.hideProgress();
         // getMessage can return null, and that null is passed to showPasswordError as it is.
         passwordView.showPasswordError(error.getMessage());
      }

      return Unit.INSTANCE;
   }
}
