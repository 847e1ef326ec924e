// Hand-written view binding for res/layout/fragment_hc_chats.xml, shaped like the class that
// Gradle's viewBinding feature generates (fields named as the SDK's code reads them).
package com.synevik.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.foodmandu.R;

/**
 * Instances come only from inflate or bind, because the constructor is private.
 */
public final class FragmentHcChatsBinding implements ViewBinding {
  /**
   * The layout's root, which bind requires to be a FrameLayout.
   */
  @NonNull private final FrameLayout rootView;
  /** The chats. */
  @NonNull public final RecyclerView a;
  /** Where the sign-in stands while there are no chats to show. */
  @NonNull public final TextView b;
  /** Starts a new chat. */
  @NonNull public final Button c;
  /** Back to the top of the list. */
  @NonNull public final TextView h;

  private FragmentHcChatsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView a, @NonNull TextView b,
      @NonNull Button c, @NonNull TextView h) {
    this.rootView = rootView;
    this.a = a;
    this.b = b;
    this.c = c;
    this.h = h;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHcChatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand afterwards, so bind always receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_hc_chats, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHcChatsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out of the labelled block leaves id naming the
    // first view that was not found.
    missingId: {
      id = R.id.hc_chats_list;
      RecyclerView a = ViewBindings.findChildViewById(rootView, id);
      if (a == null) break missingId;
      id = R.id.hc_chats_state;
      TextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) break missingId;
      id = R.id.hc_chats_new;
      Button c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) break missingId;
      id = R.id.hc_chats_up;
      TextView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) break missingId;
      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new FragmentHcChatsBinding((FrameLayout) rootView, a, b, c, h);
    }
    // Reports the missing view by its resource name; for example, a layout without hc_chats_new
    // fails with that id's full name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
