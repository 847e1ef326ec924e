// Hand-written view binding for res/layout/fragment_voucher_list.xml, shaped like the class that
// Gradle's viewBinding feature generates.
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.foodmandu.R;

public final class FragmentVoucherListBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final LinearLayout voucherList;
  @NonNull public final EditText etVoucherCode;
  @NonNull public final Button btnApply;

  private FragmentVoucherListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout voucherList, @NonNull EditText etVoucherCode, @NonNull Button btnApply) {
    this.rootView = rootView;
    this.voucherList = voucherList;
    this.etVoucherCode = etVoucherCode;
    this.btnApply = btnApply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoucherListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_voucher_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoucherListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.voucherList;
      LinearLayout voucherList = ViewBindings.findChildViewById(rootView, id);
      if (voucherList == null) break missingId;
      id = R.id.etVoucherCode;
      EditText etVoucherCode = ViewBindings.findChildViewById(rootView, id);
      if (etVoucherCode == null) break missingId;
      id = R.id.btnApply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) break missingId;
      return new FragmentVoucherListBinding((LinearLayout) rootView, voucherList, etVoucherCode, btnApply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
