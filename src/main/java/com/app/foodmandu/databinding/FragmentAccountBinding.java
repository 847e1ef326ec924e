// Hand-written view binding for res/layout/fragment_account.xml, shaped like the class that
// Gradle's viewBinding feature generates.
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.foodmandu.R;

/**
 * Binds the account screen: an included toolbar, a profile image, a name, a phone row and text, an
 * email, and a block of option texts for editing the profile, offers, orders, favourites, ratings
 * and yesterday's rating. bind walks the thirteen ids in a fixed order and wraps the toolbar view
 * in its own LayoutToolbarBinding as soon as it is found. It returns a binding only when every
 * lookup succeeds; otherwise it throws with the first missing id. Both inflate overloads funnel
 * into bind.
 */
public final class FragmentAccountBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final LayoutToolbarBinding toolbar;
  @NonNull public final ImageView imgProfile;
  @NonNull public final TextView txtName;
  @NonNull public final LinearLayout layoutPhone;
  @NonNull public final TextView txtPhone;
  @NonNull public final TextView txtEmail;
  @NonNull public final LinearLayout layoutAccountOptions;
  @NonNull public final TextView txtEditProfile;
  @NonNull public final TextView txtOffers;
  @NonNull public final TextView txtOrders;
  @NonNull public final TextView txtFavourites;
  @NonNull public final TextView txtRatingReview;
  @NonNull public final TextView txtYesterdayRating;

  private FragmentAccountBinding(@NonNull LinearLayout rootView, @NonNull LayoutToolbarBinding toolbar, @NonNull ImageView imgProfile, @NonNull TextView txtName, @NonNull LinearLayout layoutPhone, @NonNull TextView txtPhone, @NonNull TextView txtEmail, @NonNull LinearLayout layoutAccountOptions, @NonNull TextView txtEditProfile, @NonNull TextView txtOffers, @NonNull TextView txtOrders, @NonNull TextView txtFavourites, @NonNull TextView txtRatingReview, @NonNull TextView txtYesterdayRating) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.imgProfile = imgProfile;
    this.txtName = txtName;
    this.layoutPhone = layoutPhone;
    this.txtPhone = txtPhone;
    this.txtEmail = txtEmail;
    this.layoutAccountOptions = layoutAccountOptions;
    this.txtEditProfile = txtEditProfile;
    this.txtOffers = txtOffers;
    this.txtOrders = txtOrders;
    this.txtFavourites = txtFavourites;
    this.txtRatingReview = txtRatingReview;
    this.txtYesterdayRating = txtYesterdayRating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the parentless case: there is no container to resolve the root's layout parameters
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root rather than the parent;
    // attachment, if requested, is done just below.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    // Passing true requires a non-null parent, since the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so on a break it still holds the id that failed, and
    // later ids are never searched. For example, with txtPhone and txtEmail both absent, the
    // exception names txtPhone.
    missingId: {
      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) break missingId;
      // The toolbar binding is built before the remaining lookups. LayoutToolbarBinding.bind
      // therefore runs even if a later view turns out to be missing, and any exception it throws
      // surfaces before those checks.
      LayoutToolbarBinding toolbar = LayoutToolbarBinding.bind(toolbarView);
      id = R.id.imgProfile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) break missingId;
      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) break missingId;
      id = R.id.layoutPhone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) break missingId;
      id = R.id.txtPhone;
      TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) break missingId;
      id = R.id.txtEmail;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) break missingId;
      id = R.id.layoutAccountOptions;
      LinearLayout layoutAccountOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountOptions == null) break missingId;
      id = R.id.txtEditProfile;
      TextView txtEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (txtEditProfile == null) break missingId;
      id = R.id.txtOffers;
      TextView txtOffers = ViewBindings.findChildViewById(rootView, id);
      if (txtOffers == null) break missingId;
      id = R.id.txtOrders;
      TextView txtOrders = ViewBindings.findChildViewById(rootView, id);
      if (txtOrders == null) break missingId;
      id = R.id.txtFavourites;
      TextView txtFavourites = ViewBindings.findChildViewById(rootView, id);
      if (txtFavourites == null) break missingId;
      id = R.id.txtRatingReview;
      TextView txtRatingReview = ViewBindings.findChildViewById(rootView, id);
      if (txtRatingReview == null) break missingId;
      id = R.id.txtYesterdayRating;
      TextView txtYesterdayRating = ViewBindings.findChildViewById(rootView, id);
      if (txtYesterdayRating == null) break missingId;
      // The arguments follow the constructor's parameter order, which matches the field order; the
      // root must be a LinearLayout or the cast fails.
      return new FragmentAccountBinding((LinearLayout) rootView, toolbar, imgProfile, txtName, layoutPhone, txtPhone, txtEmail, layoutAccountOptions, txtEditProfile, txtOffers, txtOrders, txtFavourites, txtRatingReview, txtYesterdayRating);
    }
    // Reached only via a break, so id is the failing one; getResourceName gives its readable name
    // for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
