// Hand-written view binding for res/layout/fragment_sign_up.xml, shaped like the class that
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

public final class FragmentSignUpBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView ivBack;
  @NonNull public final EditText etFirstName;
  @NonNull public final EditText etLastName;
  @NonNull public final EditText etEmail;
  @NonNull public final EditText etPhoneNumber;
  @NonNull public final EditText etPassword;
  @NonNull public final EditText etConfirmPassword;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final Button btnSignUp;

  private FragmentSignUpBinding(@NonNull LinearLayout rootView, @NonNull TextView ivBack, @NonNull EditText etFirstName, @NonNull EditText etLastName, @NonNull EditText etEmail, @NonNull EditText etPhoneNumber, @NonNull EditText etPassword, @NonNull EditText etConfirmPassword, @NonNull ProgressBar progressBar, @NonNull Button btnSignUp) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etEmail = etEmail;
    this.etPhoneNumber = etPhoneNumber;
    this.etPassword = etPassword;
    this.etConfirmPassword = etConfirmPassword;
    this.progressBar = progressBar;
    this.btnSignUp = btnSignUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBack;
      TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) break missingId;
      id = R.id.etFirstName;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) break missingId;
      id = R.id.etLastName;
      EditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) break missingId;
      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) break missingId;
      id = R.id.etPhoneNumber;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) break missingId;
      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) break missingId;
      id = R.id.etConfirmPassword;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) break missingId;
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) break missingId;
      id = R.id.btnSignUp;
      Button btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) break missingId;
      return new FragmentSignUpBinding((LinearLayout) rootView, ivBack, etFirstName, etLastName, etEmail, etPhoneNumber, etPassword, etConfirmPassword, progressBar, btnSignUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
