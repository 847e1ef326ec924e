// Hand-written view binding for res/layout/fragment_send_feedback.xml, shaped like the class that
// Gradle's viewBinding feature generates.
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.foodmandu.R;

/**
 * Binds fragment_send_feedback's root LinearLayout and seven required child views, among them a
 * CheckBox, a RecyclerView and two Buttons.
 */
public final class FragmentSendFeedbackBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView ivBack;
  @NonNull public final EditText etFeedback;
  /**
   * Bound as a CheckBox, so the element with this id must be a CheckBox or a subclass.
   */
  @NonNull public final CheckBox hideNameCheckBox;
  @NonNull public final TextView nameHintText;
  /**
   * Bound as the androidx RecyclerView; the layout element must be that class or a subclass.
   */
  @NonNull public final RecyclerView rvImages;
  @NonNull public final Button btnAddImage;
  @NonNull public final Button btnSend;

  /**
   * Assigns the seven views already verified by bind; it has no logic of its own.
   */
  private FragmentSendFeedbackBinding(@NonNull LinearLayout rootView, @NonNull TextView ivBack, @NonNull EditText etFeedback, @NonNull CheckBox hideNameCheckBox, @NonNull TextView nameHintText, @NonNull RecyclerView rvImages, @NonNull Button btnAddImage, @NonNull Button btnSend) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.etFeedback = etFeedback;
    this.hideNameCheckBox = hideNameCheckBox;
    this.nameHintText = nameHintText;
    this.rvImages = rvImages;
    this.btnAddImage = btnAddImage;
    this.btnSend = btnSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): nothing is attached, and the root gets no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off returns the layout's root rather than parent, so bind always
    // checks the feedback layout itself. When parent is given, it contributes only layout params.
    View root = inflater.inflate(R.layout.fragment_send_feedback, parent, false);
    if (attachToParent) {
      // Requires a non-null parent, because this runs whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null. id then holds that view's id
    // for the error path after the block.
    missingId: {
      id = R.id.ivBack;
      TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) break missingId;
      id = R.id.etFeedback;
      EditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) break missingId;
      id = R.id.hideNameCheckBox;
      CheckBox hideNameCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (hideNameCheckBox == null) break missingId;
      id = R.id.nameHintText;
      TextView nameHintText = ViewBindings.findChildViewById(rootView, id);
      // Example: if nameHintText is missing, ivBack, etFeedback and hideNameCheckBox are found, id
      // becomes R.id.nameHintText, and the break skips rvImages, btnAddImage and btnSend.
      if (nameHintText == null) break missingId;
      id = R.id.rvImages;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) break missingId;
      id = R.id.btnAddImage;
      Button btnAddImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAddImage == null) break missingId;
      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) break missingId;
      // Reached only after all seven lookups succeed. The root must also be a LinearLayout for
      // this cast to pass.
      return new FragmentSendFeedbackBinding((LinearLayout) rootView, ivBack, etFeedback, hideNameCheckBox, nameHintText, rvImages, btnAddImage, btnSend);
    }
    // getResourceName gives a name of the form package:id/entry, so the message reports which view
    // was missing instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
