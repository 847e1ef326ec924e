// Hand-written view binding for res/layout/activity_voucher_vault.xml, shaped like the class that
// Gradle's viewBinding feature generates.
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.foodmandu.R;

/**
 * Binds the voucher vault screen: back and add buttons, a progress bar, a code field, a message
 * text, a voucher list container, and two radio groups for type and status. Both inflate overloads
 * end in bind. bind verifies that all eight views exist before building the binding, so every
 * field of a returned binding is non-null. The one-argument inflate is the parentless, unattached
 * case of the three-argument one.
 */
public final class ActivityVoucherVaultBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final Button btnBack;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final EditText etVoucherCode;
  @NonNull public final Button btnAddVoucher;
  @NonNull public final TextView tvMessage;
  @NonNull public final LinearLayout voucherList;
  @NonNull public final RadioGroup typeGroup;
  @NonNull public final RadioGroup statusGroup;

  private ActivityVoucherVaultBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack, @NonNull ProgressBar progressBar, @NonNull EditText etVoucherCode, @NonNull Button btnAddVoucher, @NonNull TextView tvMessage, @NonNull LinearLayout voucherList, @NonNull RadioGroup typeGroup, @NonNull RadioGroup statusGroup) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.progressBar = progressBar;
    this.etVoucherCode = etVoucherCode;
    this.btnAddVoucher = btnAddVoucher;
    this.tvMessage = tvMessage;
    this.voucherList = voucherList;
    this.typeGroup = typeGroup;
    this.statusGroup = statusGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoucherVaultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout parameters are not resolved against a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoucherVaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve the root's layout parameters. attachToRoot is always
    // false, so inflate returns the layout root itself rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.activity_voucher_vault, parent, false);
    // Attaching is done by hand after inflation; a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoucherVaultBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in declaration order. id is updated before each one, so the error path
    // below can name whichever view is missing first, and no further lookups run after that.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) break missingId;
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) break missingId;
      id = R.id.etVoucherCode;
      EditText etVoucherCode = ViewBindings.findChildViewById(rootView, id);
      if (etVoucherCode == null) break missingId;
      id = R.id.btnAddVoucher;
      Button btnAddVoucher = ViewBindings.findChildViewById(rootView, id);
      if (btnAddVoucher == null) break missingId;
      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) break missingId;
      id = R.id.voucherList;
      LinearLayout voucherList = ViewBindings.findChildViewById(rootView, id);
      if (voucherList == null) break missingId;
      id = R.id.typeGroup;
      RadioGroup typeGroup = ViewBindings.findChildViewById(rootView, id);
      if (typeGroup == null) break missingId;
      id = R.id.statusGroup;
      RadioGroup statusGroup = ViewBindings.findChildViewById(rootView, id);
      if (statusGroup == null) break missingId;
      // The cast requires the layout root to be a LinearLayout; the arguments follow the
      // constructor's parameter order.
      return new ActivityVoucherVaultBinding((LinearLayout) rootView, btnBack, progressBar, etVoucherCode, btnAddVoucher, tvMessage, voucherList, typeGroup, statusGroup);
    }
    // getResourceName turns the numeric id into its readable resource name for the message; for
    // example, it gives the entry etVoucherCode when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
