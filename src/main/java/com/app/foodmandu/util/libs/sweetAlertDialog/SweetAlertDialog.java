/*
 * A dialog built in code: a vertical layout of title, message and a row with cancel and confirm
 * buttons, both hidden until showCancelButton or showConfirmButton is called. Setters return the
 * dialog, so calls can be chained. Both buttons go through click, which calls the matching public
 * listener field or, when it is null, dismisses the dialog. A listener that is set must therefore
 * close the dialog itself.
 */
package com.app.foodmandu.util.libs.sweetAlertDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The vendored alert dialog: a title, a message and cancel / confirm buttons (shown on request).
 * A button without a click listener closes the dialog. The type (3 = warning) names the style of
 * the original; this replacement draws one plain style.
 */
public class SweetAlertDialog extends Dialog {
    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    /**
     * Public and read at click time, so a listener can be set or replaced after the dialog is
     * shown.
     */
    public OnSweetClickListener cancelClickListener;
    public OnSweetClickListener confirmClickListener;
    private final TextView title;
    private final TextView content;
    private final Button cancel;
    private final Button confirm;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        // Must come before setContentView, because the platform accepts window features only
        // before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout buttons = new LinearLayout(context);
        title = new TextView(context);
        content = new TextView(context);
        cancel = new Button(context);
        confirm = new Button(context);
        // The platform's Cancel and OK labels stay until setCancelText or setConfirmText replace
        // them.
        cancel.setText(android.R.string.cancel);
        confirm.setText(android.R.string.ok);
        cancel.setVisibility(View.GONE);
        confirm.setVisibility(View.GONE);
        // The lambda reads the field when the button is clicked, not here.
        cancel.setOnClickListener(v -> click(cancelClickListener));
        confirm.setOnClickListener(v -> click(confirmClickListener));
        buttons.addView(cancel);
        buttons.addView(confirm);
        root.addView(title);
        root.addView(content);
        root.addView(buttons);
        setContentView(root);
    }

    private void click(OnSweetClickListener listener) {
        // With a listener set, the dialog stays open unless that listener dismisses it, as
        // DialogListener does.
        if (listener != null) listener.onClick(this);
        else dismiss();
    }

    public SweetAlertDialog setTitleText(String text) {
        title.setText(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        content.setText(text);
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancel.setText(text);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirm.setText(text);
        return this;
    }

    public SweetAlertDialog showCancelButton() {
        cancel.setVisibility(View.VISIBLE);
        return this;
    }

    public SweetAlertDialog showConfirmButton() {
        confirm.setVisibility(View.VISIBLE);
        return this;
    }

    /** Closes the dialog; fromCancel tells whether the cancel button led here. */
    public void dismissWithAnimation(boolean fromCancel) {
        // cancel() also fires any OnCancelListener before dismissing; dismiss() does not.
        if (fromCancel) cancel();
        else dismiss();
    }
}
