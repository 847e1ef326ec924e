// Hand-written view binding for res/layout/activity_store_search.xml, shaped like the class that
// Gradle's viewBinding feature generates.
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.foodmandu.R;
import com.app.foodmandu.util.ClearableEditText;

/**
 * Holds typed references to the views of the store search screen so callers don't look each one
 * up. inflate builds the layout with no parent and hands its root to bind. bind looks up each
 * required view by id in a fixed order and either returns a binding holding all five or throws
 * naming the first one absent. Every field is final, so a binding always wraps the single tree it
 * was built from, and getRoot returns that tree's LinearLayout.
 */
public final class ActivityStoreSearchBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ClearableEditText searchEditText;
  @NonNull public final TextView tvStoreSearchCart;
  @NonNull public final TextView tvStoreSearchMessage;
  @NonNull public final RecyclerView rvStoreSuggestions;
  @NonNull public final RecyclerView rvStoreSearch;

  private ActivityStoreSearchBinding(@NonNull LinearLayout rootView, @NonNull ClearableEditText searchEditText,
      @NonNull TextView tvStoreSearchCart, @NonNull TextView tvStoreSearchMessage, @NonNull RecyclerView rvStoreSuggestions,
      @NonNull RecyclerView rvStoreSearch) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.tvStoreSearchCart = tvStoreSearchCart;
    this.tvStoreSearchMessage = tvStoreSearchMessage;
    this.rvStoreSuggestions = rvStoreSuggestions;
    this.rvStoreSearch = rvStoreSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and attachToRoot false returns the layout's own root view,
    // which bind then casts; with no parent the root's layout_ attributes are not resolved against
    // a container.
    return bind(inflater.inflate(R.layout.activity_store_search, null, false));
  }

  @NonNull
  public static ActivityStoreSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this labeled block
    // leaves id naming the first view not found; the return is reached only when all five lookups
    // succeed.
    missingId: {
      id = R.id.search_edit_text;
      ClearableEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) break missingId;
      id = R.id.tvStoreSearchCart;
      TextView tvStoreSearchCart = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreSearchCart == null) break missingId;
      id = R.id.tvStoreSearchMessage;
      TextView tvStoreSearchMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreSearchMessage == null) break missingId;
      id = R.id.rvStoreSuggestions;
      RecyclerView rvStoreSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (rvStoreSuggestions == null) break missingId;
      id = R.id.rvStoreSearch;
      RecyclerView rvStoreSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvStoreSearch == null) break missingId;
      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityStoreSearchBinding((LinearLayout) rootView, searchEditText, tvStoreSearchCart, tvStoreSearchMessage,
          rvStoreSuggestions, rvStoreSearch);
    }
    // For example, with rvStoreSuggestions absent the checks stop there and the message ends in
    // its resource name, in package:id/entry form; rvStoreSearch is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
