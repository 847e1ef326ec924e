// Hand-written view binding for res/layout/fragment_change_password.xml, shaped like the class that
// Gradle's viewBinding feature generates.
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.foodmandu.R;

/**
 * Binds the root LinearLayout of fragment_change_password together with six required child views.
 * bind checks all of them before any instance exists.
 */
public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  /**
   * Bound as a TextView. In bind, the generic result of findChildViewById is assigned to this
   * type, so a layout element of an unrelated class fails with ClassCastException at that
   * assignment rather than being returned as null.
   */
  @NonNull public final TextView ivBack;
  @NonNull public final EditText etOldPassword;
  @NonNull public final EditText etNewPassword;
  @NonNull public final EditText etConfirmPassword;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final Button btnChangePassword;

  /**
   * Stores the checked views unchanged; it has no other logic.
   */
  private FragmentChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull TextView ivBack, @NonNull EditText etOldPassword, @NonNull EditText etNewPassword, @NonNull EditText etConfirmPassword, @NonNull ProgressBar progressBar, @NonNull Button btnChangePassword) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.etOldPassword = etOldPassword;
    this.etNewPassword = etNewPassword;
    this.etConfirmPassword = etConfirmPassword;
    this.progressBar = progressBar;
    this.btnChangePassword = btnChangePassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). With no container, the root keeps no layout
    // params until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching is left to the explicit
    // addView, so the value handed to bind is the inflated root.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      // Whenever attachToParent is true, parent must be non-null for this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and only the first missing view is reported. Example: if
    // etConfirmPassword is absent, ivBack, etOldPassword and etNewPassword are found, id is set to
    // R.id.etConfirmPassword, and the break leaves progressBar and btnChangePassword unsearched.
    missingId: {
      id = R.id.ivBack;
      TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) break missingId;
      id = R.id.etOldPassword;
      EditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) break missingId;
      id = R.id.etNewPassword;
      EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) break missingId;
      id = R.id.etConfirmPassword;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) break missingId;
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) break missingId;
      id = R.id.btnChangePassword;
      Button btnChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePassword == null) break missingId;
      // Reached only when all six lookups succeeded. The root must also be a LinearLayout, or this
      // cast throws.
      return new FragmentChangePasswordBinding((LinearLayout) rootView, ivBack, etOldPassword, etNewPassword, etConfirmPassword, progressBar, btnChangePassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as the unchecked NullPointerException, so callers need no throws clause. The
    // message carries the resource name resolved just above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
