/*
 * Handles clicks in the cancel-tip dialog fragment. Kind 0 just dismisses the dialog. Any other
 * kind checks the chosen feedback and asks for confirmation before anything is submitted. The
 * check gathers every CancelTipFeedback marked as selected in the fragment's feedbackList. If none
 * is selected and the other-reason field is empty, a toast is shown and nothing is sent. Otherwise
 * a SweetAlertDialog confirmation opens, and its confirm button runs a RequestMessageHandler built
 * from the fragment and the selected items.
 */
package app.cancel.tip;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.app.foodmandu.R;
import com.app.foodmandu.databinding.FragmentCancelTipBinding;
import com.app.foodmandu.model.CancelTipFeedback;
import com.app.foodmandu.mvpArch.feature.cart.cancelTip.CancelTipDialogFragment;
import com.app.foodmandu.util.DialogListener;
import com.app.foodmandu.util.Util;
import com.app.foodmandu.util.libs.sweetAlertDialog.SweetAlertDialog;

import java.util.ArrayList;
import java.util.Iterator;

public final class CancelTipClickListener implements View.OnClickListener {

    public final int kind;

    public final CancelTipDialogFragment fragment;

    public CancelTipClickListener(CancelTipDialogFragment cancelTipDialogFragment, int kind) {
        this.kind = kind;
        this.fragment = cancelTipDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Dialog dialog = this.fragment.getDialog();
                // A DialogFragment can return null from getDialog, and then there is nothing to
                // dismiss.
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            default:
                ArrayList selectedFeedback = new ArrayList();
                CancelTipDialogFragment cancelTipDialogFragment = this.fragment;
                ArrayList feedbackList = cancelTipDialogFragment.feedbackList;
                // A null feedbackList is treated like an empty one, so selectedFeedback stays
                // empty.
                if (feedbackList != null) {
                    Iterator it = feedbackList.iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        if (((CancelTipFeedback) next).isSelected()) {
                            selectedFeedback.add(next);
                        }
                    }
                }
                // The free-text reason matters only when no item is selected. If the binding is
                // null or its text is null, the check is skipped and the flow goes on to
                // confirmation.
                if (selectedFeedback.isEmpty()) {
                    FragmentCancelTipBinding fragmentCancelTipBinding = cancelTipDialogFragment.binding;
                    if (fragmentCancelTipBinding != null) {
                        CharSequence text = fragmentCancelTipBinding.etOtherReason.getText();
                        if (text != null && text.length() == 0) {
                            Util.showToast(cancelTipDialogFragment.getContext(), cancelTipDialogFragment.getString(R.string.select_one_val));
                            return;
                        }
                    }
                }
                String cancelReason = cancelTipDialogFragment.cancelReason;
                // A null or empty cancelReason falls back to the generic reason-for-cancellation
                // string, which then becomes the confirmation dialog's body text.
                if (cancelReason == null || cancelReason.length() == 0) {
                    cancelTipDialogFragment.cancelReason = cancelTipDialogFragment.getString(R.string.lbl_reason_for_cancellation);
                }
                Context context = cancelTipDialogFragment.getContext();
                String title = cancelTipDialogFragment.getString(R.string.lbl_cancel_tip);
                String confirmMessage = cancelTipDialogFragment.cancelReason;
                String yesText = cancelTipDialogFragment.getString(R.string.Yes);
                String noText = cancelTipDialogFragment.getString(R.string.No);
                RequestMessageHandler submitAction = new RequestMessageHandler(cancelTipDialogFragment, selectedFeedback, 0);
                // If cancelReason is still empty at this point, the click ends without showing a
                // confirmation or sending anything.
                if (confirmMessage == null || confirmMessage.length() == 0) {
                    return;
                }
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, 3);
                sweetAlertDialog.setTitleText(title);
                sweetAlertDialog.setContentText(confirmMessage);
                sweetAlertDialog.setCancelText(noText);
                sweetAlertDialog.setConfirmText(yesText);
                sweetAlertDialog.showCancelButton();
                // Both the Yes and No buttons are shown, but only Yes is wired to submitAction,
                // through a DialogListener of kind 3.
                sweetAlertDialog.showConfirmButton();
                sweetAlertDialog.cancelClickListener = new androidx.compose.animation.core.a_2(24);
                sweetAlertDialog.confirmClickListener = new DialogListener(submitAction, 3);
                sweetAlertDialog.show();
                return;
        }
    }
}
