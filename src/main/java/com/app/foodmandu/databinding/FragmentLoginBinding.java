// Hand-written view binding for res/layout/fragment_login.xml, shaped like the class that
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
import com.app.foodmandu.util.CustomFont.CustomFontTextView;

/**
 * Binds fragment_login's root LinearLayout and nine required child views, more than any other
 * binding here. One of them is the project's own CustomFontTextView.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  /**
   * Typed as CustomFontTextView. bind's assignment from findChildViewById requires the element
   * with this id to be that class or a subclass, and any other type throws ClassCastException.
   */
  @NonNull public final CustomFontTextView tvTitle;
  @NonNull public final EditText etEmail;
  @NonNull public final EditText etPassword;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final Button btnLogin;
  /**
   * A second Button, separate from btnLogin. Each has its own id and its own lookup in bind.
   */
  @NonNull public final Button btnFacebook;
  @NonNull public final TextView tvForgotPassword;
  @NonNull public final TextView tvSignUp;
  /**
   * Bound as a TextView, so the layout element with this id must be a TextView or a subclass.
   */
  @NonNull public final TextView ivBack;

  /**
   * Assigns the nine views in the same order bind found them; it performs no checks.
   */
  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull CustomFontTextView tvTitle, @NonNull EditText etEmail, @NonNull EditText etPassword, @NonNull ProgressBar progressBar, @NonNull Button btnLogin, @NonNull Button btnFacebook, @NonNull TextView tvForgotPassword, @NonNull TextView tvSignUp, @NonNull TextView ivBack) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.progressBar = progressBar;
    this.btnLogin = btnLogin;
    this.btnFacebook = btnFacebook;
    this.tvForgotPassword = tvForgotPassword;
    this.tvSignUp = tvSignUp;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off here even when attachToParent is true. This way the call returns the
    // inflated root, and the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets nine lookups share a single failure path. Any null breaks out with id
    // still set to the view that was not found.
    missingId: {
      id = R.id.tvTitle;
      CustomFontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) break missingId;
      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) break missingId;
      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      // Example: if etPassword is missing, tvTitle and etEmail are found, id is set to
      // R.id.etPassword, and the break skips the six lookups from progressBar to ivBack. The error
      // names etPassword.
      if (etPassword == null) break missingId;
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) break missingId;
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) break missingId;
      id = R.id.btnFacebook;
      Button btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) break missingId;
      id = R.id.tvForgotPassword;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) break missingId;
      id = R.id.tvSignUp;
      TextView tvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp == null) break missingId;
      id = R.id.ivBack;
      TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) break missingId;
      // Reached only when all nine views exist. The root must also be a LinearLayout, or this cast
      // throws ClassCastException.
      return new FragmentLoginBinding((LinearLayout) rootView, tvTitle, etEmail, etPassword, progressBar, btnLogin, btnFacebook, tvForgotPassword, tvSignUp, ivBack);
    }
    // getResourceName yields package:id/entry, which gives a readable name in place of the numeric
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view with the unchecked NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
