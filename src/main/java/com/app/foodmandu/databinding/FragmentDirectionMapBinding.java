// Hand-written view binding for res/layout/fragment_direction_map.xml, shaped like the class that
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds fragment_direction_map's root LinearLayout and six required child views, among them a
 * FrameLayout, a RecyclerView and a button.
 */
public final class FragmentDirectionMapBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  /**
   * Bound as a FrameLayout, so the element with this id must be a FrameLayout or a subclass.
   */
  @NonNull public final FrameLayout mapContainer;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final TextView myLocationView;
  @NonNull public final TextView tvAddress;
  /**
   * Bound as a RecyclerView, which comes from the androidx library. The layout element must use
   * that class or a subclass.
   */
  @NonNull public final RecyclerView rvCities;
  @NonNull public final Button confirmButton;

  /**
   * Called only from bind, with all six views already confirmed non-null.
   */
  private FragmentDirectionMapBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout mapContainer, @NonNull ProgressBar progressBar, @NonNull TextView myLocationView, @NonNull TextView tvAddress, @NonNull RecyclerView rvCities, @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.mapContainer = mapContainer;
    this.progressBar = progressBar;
    this.myLocationView = myLocationView;
    this.tvAddress = tvAddress;
    this.rvCities = rvCities;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDirectionMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDirectionMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off so that the inflater returns the inflated root. Passing parent still
    // lets it supply layout params for that root.
    View root = inflater.inflate(R.layout.fragment_direction_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Applies the same required-view checks whether or not the root was attached above.
    return bind(root);
  }

  @NonNull
  public static FragmentDirectionMapBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, and a null result breaks out. After the block, id is
    // the first one that could not be found.
    missingId: {
      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) break missingId;
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) break missingId;
      id = R.id.myLocationView;
      TextView myLocationView = ViewBindings.findChildViewById(rootView, id);
      // Example: if myLocationView is missing, mapContainer and progressBar are found, id becomes
      // R.id.myLocationView, and the null breaks out. tvAddress, rvCities and confirmButton are
      // never searched.
      if (myLocationView == null) break missingId;
      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) break missingId;
      id = R.id.rvCities;
      RecyclerView rvCities = ViewBindings.findChildViewById(rootView, id);
      if (rvCities == null) break missingId;
      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) break missingId;
      // All six lookups succeeded; the cast still requires the root itself to be a LinearLayout.
      return new FragmentDirectionMapBinding((LinearLayout) rootView, mapContainer, progressBar, myLocationView, tvAddress, rvCities, confirmButton);
    }
    // Resolves the failing id into a name of the form package:id/entry for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
