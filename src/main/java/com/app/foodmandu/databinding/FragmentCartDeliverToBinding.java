// Hand-written view binding for res/layout/fragment_cart_deliver_to.xml, shaped like the class that
// Gradle's viewBinding feature generates.
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.foodmandu.R;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Holds the root LinearLayout and six child views of fragment_cart_deliver_to, each found once by
 * id. The constructor is private, so instances come only from inflate or bind, and every field is
 * non-null once built.
 */
public final class FragmentCartDeliverToBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, whose return type is narrowed from View to
   * LinearLayout.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final EditText etTitle;
  @NonNull public final EditText etAddress;
  @NonNull public final EditText etLandmark;
  @NonNull public final EditText etPhone;
  @NonNull public final CheckBox cbDefault;
  @NonNull public final Button confirmButton;

  /**
   * Receives views that bind has already checked for null, so it does no checks of its own.
   */
  private FragmentCartDeliverToBinding(@NonNull LinearLayout rootView, @NonNull EditText etTitle, @NonNull EditText etAddress, @NonNull EditText etLandmark, @NonNull EditText etPhone, @NonNull CheckBox cbDefault, @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.etTitle = etTitle;
    this.etAddress = etAddress;
    this.etLandmark = etLandmark;
    this.etPhone = etPhone;
    this.cbDefault = cbDefault;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartDeliverToBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container and is
    // never attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartDeliverToBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off, so the inflater returns the layout's own root rather
    // than parent. If parent is given, it only supplies layout params. Attaching is done
    // separately below, which means bind always receives the real root.
    View root = inflater.inflate(R.layout.fragment_cart_deliver_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. When bind throws, the root has therefore already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCartDeliverToBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, and any null result breaks out of this labeled block.
    // A full success returns from inside the block, so the code after it runs only on failure and
    // reports the last id that was tried.
    missingId: {
      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      // Example: if the layout lacks etAddress, etTitle is found, then id becomes R.id.etAddress
      // and its lookup returns null. The break makes the exception name etAddress, and etLandmark,
      // etPhone and later views are never searched.
      if (etTitle == null) break missingId;
      id = R.id.etAddress;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) break missingId;
      id = R.id.etLandmark;
      EditText etLandmark = ViewBindings.findChildViewById(rootView, id);
      if (etLandmark == null) break missingId;
      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) break missingId;
      id = R.id.cbDefault;
      CheckBox cbDefault = ViewBindings.findChildViewById(rootView, id);
      if (cbDefault == null) break missingId;
      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) break missingId;
      // The cast requires the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here, even after all six children were found.
      return new FragmentCartDeliverToBinding((LinearLayout) rootView, etTitle, etAddress, etLandmark, etPhone, cbDefault, confirmButton);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
