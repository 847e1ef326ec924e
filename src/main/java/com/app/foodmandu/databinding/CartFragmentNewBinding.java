// Hand-written view binding for res/layout/cart_fragment_new.xml, shaped like the class that
// Gradle's viewBinding feature generates.
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.foodmandu.R;

/**
 * Binds the cart screen: vendor name, home delivery and pickup option texts, a cart items
 * container, two RecyclerViews for lines and totals, and a progress bar. inflate inflates the cart
 * layout, optionally adds it to a parent, and passes it to bind. bind looks up all seven views in
 * order and either returns a fully populated binding or throws naming the first absent id. The
 * one-argument inflate is the case with no parent and no attach.
 */
public final class CartFragmentNewBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView vendorName;
  @NonNull public final TextView homeDeliveryOption;
  @NonNull public final TextView pickupOption;
  @NonNull public final LinearLayout cartItems;
  @NonNull public final RecyclerView rvCartLines;
  @NonNull public final RecyclerView rvCartTotals;
  @NonNull public final ProgressBar progress;

  private CartFragmentNewBinding(@NonNull LinearLayout rootView, @NonNull TextView vendorName,
      @NonNull TextView homeDeliveryOption, @NonNull TextView pickupOption,
      @NonNull LinearLayout cartItems, @NonNull RecyclerView rvCartLines, @NonNull RecyclerView rvCartTotals, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.vendorName = vendorName;
    this.homeDeliveryOption = homeDeliveryOption;
    this.pickupOption = pickupOption;
    this.cartItems = cartItems;
    this.rvCartLines = rvCartLines;
    this.rvCartTotals = rvCartTotals;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartFragmentNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so that the returned view is the layout root that bind casts;
    // the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.cart_fragment_new, parent, false);
    // Manual attach after inflation; with a null parent this branch must not be taken.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartFragmentNewBinding bind(@NonNull View rootView) {
    int id;
    // If both rvCartLines and progress were missing, the checks stop at rvCartLines, so the
    // message names it and progress is never searched.
    missingId: {
      id = R.id.vendorName;
      TextView vendorName = ViewBindings.findChildViewById(rootView, id);
      if (vendorName == null) break missingId;
      id = R.id.homeDeliveryOption;
      TextView homeDeliveryOption = ViewBindings.findChildViewById(rootView, id);
      if (homeDeliveryOption == null) break missingId;
      id = R.id.pickupOption;
      TextView pickupOption = ViewBindings.findChildViewById(rootView, id);
      if (pickupOption == null) break missingId;
      id = R.id.cartItems;
      LinearLayout cartItems = ViewBindings.findChildViewById(rootView, id);
      if (cartItems == null) break missingId;
      id = R.id.rvCartLines;
      RecyclerView rvCartLines = ViewBindings.findChildViewById(rootView, id);
      if (rvCartLines == null) break missingId;
      id = R.id.rvCartTotals;
      RecyclerView rvCartTotals = ViewBindings.findChildViewById(rootView, id);
      if (rvCartTotals == null) break missingId;
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) break missingId;
      // Requires the inflated root to be a LinearLayout; any other root class raises
      // ClassCastException here.
      return new CartFragmentNewBinding((LinearLayout) rootView, vendorName, homeDeliveryOption,
          pickupOption, cartItems, rvCartLines, rvCartTotals, progress);
    }
    // Reached only via a break, so id is the failed lookup; its resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
