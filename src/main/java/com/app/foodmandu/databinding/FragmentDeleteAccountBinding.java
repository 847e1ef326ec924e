// Hand-written view binding for res/layout/fragment_delete_account.xml, shaped like the class that
// Gradle's viewBinding feature generates.
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Binds fragment_delete_account's root LinearLayout and five required child views, among them a
 * RadioGroup. No instance can exist with a missing view.
 */
public final class FragmentDeleteAccountBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView ivBack;
  @NonNull public final TextView tvTitle;
  /**
   * Bound as RadioGroup, so the layout element with this id must be a RadioGroup or a subclass for
   * bind to succeed.
   */
  @NonNull public final RadioGroup rgReasons;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final Button btnDeleteAccount;

  /**
   * Only bind calls this constructor, after every argument has passed its null check.
   */
  private FragmentDeleteAccountBinding(@NonNull LinearLayout rootView, @NonNull TextView ivBack, @NonNull TextView tvTitle, @NonNull RadioGroup rgReasons, @NonNull ProgressBar progressBar, @NonNull Button btnDeleteAccount) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.rgReasons = rgReasons;
    this.progressBar = progressBar;
    this.btnDeleteAccount = btnDeleteAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off in this call, so inflate returns the layout's root and not parent.
    // Any attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup that just ran, which is what lets the code after the
    // block name the missing view.
    missingId: {
      id = R.id.ivBack;
      TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) break missingId;
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) break missingId;
      id = R.id.rgReasons;
      RadioGroup rgReasons = ViewBindings.findChildViewById(rootView, id);
      // Example: with rgReasons absent, ivBack and tvTitle are found, id becomes R.id.rgReasons,
      // and the break skips the progressBar and btnDeleteAccount lookups. The message then names
      // rgReasons.
      if (rgReasons == null) break missingId;
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) break missingId;
      id = R.id.btnDeleteAccount;
      Button btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) break missingId;
      return new FragmentDeleteAccountBinding((LinearLayout) rootView, ivBack, tvTitle, rgReasons, progressBar, btnDeleteAccount);
    }
    // Converts the int id to its resource name so the message says which view was missing rather
    // than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
