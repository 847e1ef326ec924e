// Hand-written view binding for res/layout/fragment_rider_tip.xml, shaped like the class that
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
 * Binds fragment_rider_tip's root LinearLayout and seven required children: five TextViews, one
 * EditText and one Button.
 */
public final class FragmentRiderTipBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  /**
   * Bound as a TextView. In bind, the assignment from findChildViewById requires the element with
   * this id to be a TextView or a subclass.
   */
  @NonNull public final TextView cbCartTipOne;
  @NonNull public final TextView cbCartTipTwo;
  @NonNull public final TextView cbCartTipThree;
  @NonNull public final TextView cbCartTipFour;
  @NonNull public final TextView cbCartTipFive;
  @NonNull public final EditText etEnterTips;
  @NonNull public final Button btnAddTip;

  /**
   * Takes views already confirmed by bind; the private access prevents building an instance with a
   * missing view.
   */
  private FragmentRiderTipBinding(@NonNull LinearLayout rootView, @NonNull TextView cbCartTipOne, @NonNull TextView cbCartTipTwo, @NonNull TextView cbCartTipThree, @NonNull TextView cbCartTipFour, @NonNull TextView cbCartTipFive, @NonNull EditText etEnterTips, @NonNull Button btnAddTip) {
    this.rootView = rootView;
    this.cbCartTipOne = cbCartTipOne;
    this.cbCartTipTwo = cbCartTipTwo;
    this.cbCartTipThree = cbCartTipThree;
    this.cbCartTipFour = cbCartTipFour;
    this.cbCartTipFive = cbCartTipFive;
    this.etEnterTips = etEnterTips;
    this.btnAddTip = btnAddTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRiderTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachment off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRiderTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout params. Attachment is always off here so the
    // inflated root is returned and then handed to bind.
    View root = inflater.inflate(R.layout.fragment_rider_tip, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRiderTipBinding bind(@NonNull View rootView) {
    int id;
    // Each of the seven lookups stores its id first, so when one breaks out, id identifies exactly
    // which view was missing.
    missingId: {
      id = R.id.cbCartTipOne;
      TextView cbCartTipOne = ViewBindings.findChildViewById(rootView, id);
      if (cbCartTipOne == null) break missingId;
      id = R.id.cbCartTipTwo;
      TextView cbCartTipTwo = ViewBindings.findChildViewById(rootView, id);
      if (cbCartTipTwo == null) break missingId;
      id = R.id.cbCartTipThree;
      TextView cbCartTipThree = ViewBindings.findChildViewById(rootView, id);
      // Example: with cbCartTipThree absent, cbCartTipOne and cbCartTipTwo are found, id is set to
      // R.id.cbCartTipThree, and the null breaks out. The four lookups after it never run.
      if (cbCartTipThree == null) break missingId;
      id = R.id.cbCartTipFour;
      TextView cbCartTipFour = ViewBindings.findChildViewById(rootView, id);
      if (cbCartTipFour == null) break missingId;
      id = R.id.cbCartTipFive;
      TextView cbCartTipFive = ViewBindings.findChildViewById(rootView, id);
      if (cbCartTipFive == null) break missingId;
      id = R.id.etEnterTips;
      EditText etEnterTips = ViewBindings.findChildViewById(rootView, id);
      if (etEnterTips == null) break missingId;
      id = R.id.btnAddTip;
      Button btnAddTip = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTip == null) break missingId;
      // All seven children were found. This cast still throws ClassCastException if the root is
      // not a LinearLayout.
      return new FragmentRiderTipBinding((LinearLayout) rootView, cbCartTipOne, cbCartTipTwo, cbCartTipThree, cbCartTipFour, cbCartTipFive, etEnterTips, btnAddTip);
    }
    // Translates the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses the unchecked NullPointerException, so callers of bind and inflate declare nothing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
