// Hand-written view binding for res/layout/fragment_cancel_tip.xml, shaped like the class that
// Gradle's viewBinding feature generates.
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.foodmandu.R;

/**
 * Binds the tip cancellation form: a title, a container for the reason list, an other-reason
 * field, a comment field, and submit and close buttons. Both inflate overloads delegate to bind.
 * bind confirms that all six views exist, in order, before constructing the binding, so a returned
 * binding always has every field set; otherwise it throws naming the first absent id.
 */
public final class FragmentCancelTipBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView tvTitle;
  @NonNull public final LinearLayout reasonList;
  @NonNull public final EditText etOtherReason;
  @NonNull public final EditText etComment;
  @NonNull public final Button btnSubmit;
  @NonNull public final Button btnClose;

  private FragmentCancelTipBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull LinearLayout reasonList, @NonNull EditText etOtherReason, @NonNull EditText etComment, @NonNull Button btnSubmit, @NonNull Button btnClose) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.reasonList = reasonList;
    this.etOtherReason = etOtherReason;
    this.etComment = etComment;
    this.btnSubmit = btnSubmit;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCancelTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCancelTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is not forwarded to inflate, so the returned view is always the layout root that
    // bind expects. When attachToParent is true the root is added to parent afterwards, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_cancel_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCancelTipBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order matters only for the error: with etOtherReason and btnClose both absent, id
    // stops at etOtherReason, and that is the name reported.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) break missingId;
      id = R.id.reasonList;
      LinearLayout reasonList = ViewBindings.findChildViewById(rootView, id);
      if (reasonList == null) break missingId;
      id = R.id.etOtherReason;
      EditText etOtherReason = ViewBindings.findChildViewById(rootView, id);
      if (etOtherReason == null) break missingId;
      id = R.id.etComment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) break missingId;
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) break missingId;
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) break missingId;
      // The cast requires the layout root to be a LinearLayout; the arguments are given in field
      // order.
      return new FragmentCancelTipBinding((LinearLayout) rootView, tvTitle, reasonList, etOtherReason, etComment, btnSubmit, btnClose);
    }
    // id still holds the failed lookup, and its resource name is appended to the fixed message
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
