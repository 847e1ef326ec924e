// Hand-written view binding for res/layout/fragment_all_notification.xml, shaped like the generated class.
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.app.foodmandu.R;

/**
 * Binds the notification list screen: a swipe-refresh container, its RecyclerView and an
 * empty-state text, all under a FrameLayout root. The only entry point is the three-argument
 * inflate, which inflates the layout, optionally attaches it, and builds the binding directly from
 * findViewById lookups.
 */
public final class FragmentAllNotificationBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final SwipeRefreshLayout swipeRefresh;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final TextView emptyLayout;

  private FragmentAllNotificationBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull RecyclerView recyclerView, @NonNull TextView emptyLayout) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the layout's own FrameLayout; attaching with a true
    // flag requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_all_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // findViewById is generic, so each result is typed by the matching constructor parameter. No
    // null check is made, so an absent id yields a null field, and a view of another class fails
    // with ClassCastException here.
    return new FragmentAllNotificationBinding((FrameLayout) root, root.findViewById(R.id.swipeRefresh),
        root.findViewById(R.id.recyclerView), root.findViewById(R.id.emptyLayout));
  }
}
