// Hand-written view binding for res/layout/activity_universal_search.xml, shaped like the class
// that Gradle's viewBinding feature generates (only the views the code uses through it).
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.foodmandu.R;

/**
 * Binds the universal search screen: inflate builds the layout without a parent, and bind resolves
 * a nested search bar plus a results RecyclerView. The search bar is found as a plain View and
 * wrapped in its own LayoutSearchBarBinding, so callers reach its children through searchBar
 * rather than directly.
 */
public final class ActivityUniversalSearchBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final LayoutSearchBarBinding searchBar;
  @NonNull public final RecyclerView rvSearchResults;

  private ActivityUniversalSearchBinding(@NonNull LinearLayout rootView, @NonNull LayoutSearchBarBinding searchBar,
      @NonNull RecyclerView rvSearchResults) {
    this.rootView = rootView;
    this.searchBar = searchBar;
    this.rvSearchResults = rvSearchResults;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUniversalSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_universal_search, null, false));
  }

  @NonNull
  public static ActivityUniversalSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view for the error
    // below.
    missingId: {
      id = R.id.searchBar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) break missingId;
      id = R.id.rvSearchResults;
      RecyclerView rvSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResults == null) break missingId;
      // LayoutSearchBarBinding.bind runs only after both lookups succeed, so any failure it raises
      // comes after the results list is known to exist; the root must be a LinearLayout for the
      // cast.
      return new ActivityUniversalSearchBinding((LinearLayout) rootView, LayoutSearchBarBinding.bind(searchBar),
          rvSearchResults);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
