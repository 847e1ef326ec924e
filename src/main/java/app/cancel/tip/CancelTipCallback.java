/*
 * Turns the outcome of a cancel-tip request into a dialog on the presenter's fragment. With kind 0
 * the argument is read as a success message and shown in a success dialog. With any other kind it
 * is read as a Throwable, and its message goes into an error dialog. Each dialog gets a
 * CancelTipDismissHandler bound to the same fragment: kind 1 after success and kind 0 after an
 * error.
 */
package app.cancel.tip;

import com.app.foodmandu.mvpArch.feature.cart.cancelTip.CancelTipDialogFragment;
import com.app.foodmandu.mvpArch.feature.cart.cancelTip.CancelTipPresenter;
import com.app.foodmandu.util.Util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CancelTipCallback implements Function1 {

    public final int kind;

    public final CancelTipPresenter presenter;

    public CancelTipCallback(CancelTipPresenter cancelTipPresenter, int kind) {
        this.kind = kind;
        this.presenter = cancelTipPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String successMessage = (String) obj;
                CancelTipDialogFragment cancelTipDialogFragment = this.presenter.fragment;
                Util.getInstance();
                Util.showSuccessDialog(cancelTipDialogFragment.getContext(), successMessage, new CancelTipDismissHandler(cancelTipDialogFragment, 1));
                // Unit is returned only because Kotlin's Function1 contract needs a value; the
                // dialog is the only effect.
                return Unit.INSTANCE;
            default:
                Throwable error = (Throwable) obj;
                CancelTipDialogFragment cancelTipDialogFragment2 = this.presenter.fragment;
                String message = error.getMessage();
                Util.getInstance();
                Util.showErrorDialog(cancelTipDialogFragment2.getContext(), message, new CancelTipDismissHandler(cancelTipDialogFragment2, 0));
                return Unit.INSTANCE;
        }
    }
}
