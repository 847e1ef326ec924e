// Hand-written view binding for res/layout/activity_store_detail_revamp.xml, shaped like the
// class that Gradle's viewBinding feature generates.
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.foodmandu.R;

/**
 * Binds activity_store_detail_revamp: eight required views, including tab and delivery-hours
 * TextViews, found in a fixed order under a LinearLayout root and kept as final public fields.
 */
public final class ActivityStoreDetailRevampBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView tvStoreName;
  /**
   * Separate from tvFilterCount below, and both are required, so the layout must carry two
   * distinct filter-count TextViews.
   */
  @NonNull public final TextView tvFilterCountToolbar;
  /**
   * Declared as a TextView even though named as a button; the binding attaches no listeners to it,
   * nor to the tab views.
   */
  @NonNull public final TextView btnDeliveryHours;
  @NonNull public final LinearLayout btnFilter;
  @NonNull public final TextView tvFilterCount;
  @NonNull public final TextView btnTabMenu;
  @NonNull public final TextView btnTabFavourites;
  @NonNull public final FrameLayout storeContainer;

  private ActivityStoreDetailRevampBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStoreName,
      @NonNull TextView tvFilterCountToolbar, @NonNull TextView btnDeliveryHours, @NonNull LinearLayout btnFilter, @NonNull TextView tvFilterCount,
      @NonNull TextView btnTabMenu, @NonNull TextView btnTabFavourites, @NonNull FrameLayout storeContainer) {
    this.rootView = rootView;
    this.tvStoreName = tvStoreName;
    this.tvFilterCountToolbar = tvFilterCountToolbar;
    this.btnDeliveryHours = btnDeliveryHours;
    this.btnFilter = btnFilter;
    this.tvFilterCount = tvFilterCount;
    this.btnTabMenu = btnTabMenu;
    this.btnTabFavourites = btnTabFavourites;
    this.storeContainer = storeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance on every call; the binding never replaces it.
    return rootView;
  }

  @NonNull
  public static ActivityStoreDetailRevampBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): the result stays detached, and root layout
    // params from the XML are not applied when inflating.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreDetailRevampBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is withheld from the inflater so the returned View is always this layout's
    // root, never the parent.
    View root = inflater.inflate(R.layout.activity_store_detail_revamp, parent, false);
    if (attachToParent) {
      // Only this branch touches parent, so a null parent is accepted only when attachToParent is
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreDetailRevampBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so leaving the block early leaves id on the view that was
    // not found; for example, a layout lacking btnTabMenu reports that id even if later views are
    // also absent.
    missingId: {
      id = R.id.tvStoreName;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) break missingId;
      id = R.id.tvFilterCountToolbar;
      TextView tvFilterCountToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterCountToolbar == null) break missingId;
      id = R.id.btnDeliveryHours;
      TextView btnDeliveryHours = ViewBindings.findChildViewById(rootView, id);
      if (btnDeliveryHours == null) break missingId;
      id = R.id.btnFilter;
      LinearLayout btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) break missingId;
      id = R.id.tvFilterCount;
      TextView tvFilterCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterCount == null) break missingId;
      id = R.id.btnTabMenu;
      TextView btnTabMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnTabMenu == null) break missingId;
      id = R.id.btnTabFavourites;
      TextView btnTabFavourites = ViewBindings.findChildViewById(rootView, id);
      if (btnTabFavourites == null) break missingId;
      id = R.id.storeContainer;
      FrameLayout storeContainer = ViewBindings.findChildViewById(rootView, id);
      if (storeContainer == null) break missingId;
      // All eight views were found; the root is cast to LinearLayout, which fails with
      // ClassCastException if the layout's top element is another type.
      return new ActivityStoreDetailRevampBinding((LinearLayout) rootView, tvStoreName, tvFilterCountToolbar,
          btnDeliveryHours, btnFilter, tvFilterCount, btnTabMenu, btnTabFavourites, storeContainer);
    }
    // The resource name gives package:id/entry, so the error names the missing view rather than an
    // opaque int.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means every field of a returned binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
