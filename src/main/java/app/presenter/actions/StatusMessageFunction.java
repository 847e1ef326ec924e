/*
 * Turns a request result into one showStatus call on the checkout view and passes the stored
 * resultCode through unchanged.
 */
package app.presenter.actions;

import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StatusMessageFunction implements Function1 {
    public final int mode;
    public final CartCheckoutView view;
    public final int resultCode;

    public StatusMessageFunction(CartCheckoutView view, int resultCode,int mode) {
        this.mode = mode;
        this.view = view;
        this.resultCode = resultCode;
    }

    @Override
    public Object invoke(Object obj) {
        // Mode 0 expects a String and reports it with status 200. Any other mode expects a
        // Throwable: for an exception with message "x" it calls showStatus(400, "x", resultCode).
        if(this.mode == 0){
            String message = (String) obj;
            Integer num = 200;
            this.view.showStatus(num, message, this.resultCode);
            return Unit.INSTANCE;
        }else {
            // A null argument throws NullPointerException at getLocalizedMessage.
            Throwable th = (Throwable) obj;
            Integer num2 = 400;
            String localizedMessage = th.getLocalizedMessage();
            this.view.showStatus(num2, localizedMessage, this.resultCode);
            return Unit.INSTANCE;

        }

    }
}
