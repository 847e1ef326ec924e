// Hand-written view binding for res/layout/fragment_more.xml, shaped like the class that
// Gradle's viewBinding feature generates.
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.foodmandu.R;

/**
 * Binds fragment_more, whose root is a FrameLayout holding a single required ComposeView.
 */
public final class FragmentMoreBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  /**
   * The only child view bound here, typed as the androidx Compose ComposeView.
   */
  @NonNull public final ComposeView composeMore;

  private FragmentMoreBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeMore) {
    this.rootView = rootView;
    this.composeMore = composeMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off so the call returns the FrameLayout root itself. addView below attaches it
    // when that is requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a failure always names composeMore. If rootView is not a
    // ViewGroup, that lookup returns null as well.
    missingId: {
      id = R.id.composeMore;
      ComposeView composeMore = ViewBindings.findChildViewById(rootView, id);
      if (composeMore == null) break missingId;
      // The cast requires the root to be a FrameLayout, unlike the other bindings here, which
      // expect a LinearLayout.
      return new FragmentMoreBinding((FrameLayout) rootView, composeMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
