// Hand-written view binding for res/layout/activity_store_detail.xml, shaped like the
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.foodmandu.R;

/**
 * Binds activity_store_detail: eight required views under a LinearLayout root, each located once
 * in bind and held in a final public field for as long as the binding lives.
 */
public final class ActivityStoreDetailBinding implements ViewBinding {
  /**
   * getRoot returns this typed as LinearLayout, narrower than the View that ViewBinding promises.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView tvStoreName;
  @NonNull public final TextView tvStoreAddress;
  @NonNull public final TextView tvStoreDelivery;
  @NonNull public final TextView tvStoreCartCount;
  /**
   * The binding only locates this list; no adapter or layout manager is set here.
   */
  @NonNull public final RecyclerView rvPromoBanners;
  /**
   * Typed LinearLayout, so the layout element with this id must be a LinearLayout or a subclass,
   * or the generic lookup in bind fails with ClassCastException at the assignment.
   */
  @NonNull public final LinearLayout btnFilter;
  @NonNull public final TextView tvFilterCount;
  @NonNull public final FrameLayout storeContainer;

  private ActivityStoreDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStoreName,
      @NonNull TextView tvStoreAddress, @NonNull TextView tvStoreDelivery, @NonNull TextView tvStoreCartCount,
      @NonNull RecyclerView rvPromoBanners, @NonNull LinearLayout btnFilter, @NonNull TextView tvFilterCount,
      @NonNull FrameLayout storeContainer) {
    this.rootView = rootView;
    this.tvStoreName = tvStoreName;
    this.tvStoreAddress = tvStoreAddress;
    this.tvStoreDelivery = tvStoreDelivery;
    this.tvStoreCartCount = tvStoreCartCount;
    this.rvPromoBanners = rvPromoBanners;
    this.btnFilter = btnFilter;
    this.tvFilterCount = tvFilterCount;
    this.storeContainer = storeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root's layout_width and
    // layout_height are not applied when inflating, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false builds the root's layout params from parent
    // without adding it; addView below attaches only when asked.
    View root = inflater.inflate(R.layout.activity_store_detail, parent, false);
    if (attachToParent) {
      // attachToParent true is only valid with a non-null parent, since parent is dereferenced
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss: if both tvStoreAddress and
    // storeContainer are absent, id still equals R.id.tvStoreAddress when the block exits, so only
    // that name is reported.
    missingId: {
      id = R.id.tvStoreName;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) break missingId;
      id = R.id.tvStoreAddress;
      TextView tvStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreAddress == null) break missingId;
      id = R.id.tvStoreDelivery;
      TextView tvStoreDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreDelivery == null) break missingId;
      id = R.id.tvStoreCartCount;
      TextView tvStoreCartCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreCartCount == null) break missingId;
      id = R.id.rvPromoBanners;
      RecyclerView rvPromoBanners = ViewBindings.findChildViewById(rootView, id);
      if (rvPromoBanners == null) break missingId;
      id = R.id.btnFilter;
      LinearLayout btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) break missingId;
      id = R.id.tvFilterCount;
      TextView tvFilterCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterCount == null) break missingId;
      id = R.id.storeContainer;
      FrameLayout storeContainer = ViewBindings.findChildViewById(rootView, id);
      if (storeContainer == null) break missingId;
      // Reached only after all eight lookups succeed; the cast needs the layout's top element to
      // be a LinearLayout.
      return new ActivityStoreDetailBinding((LinearLayout) rootView, tvStoreName,
          tvStoreAddress, tvStoreDelivery, tvStoreCartCount, rvPromoBanners, btnFilter, tvFilterCount, storeContainer);
    }
    // Converts the int id into its package:id/name form, such as one ending in id/tvFilterCount,
    // for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull promise on bind's return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
