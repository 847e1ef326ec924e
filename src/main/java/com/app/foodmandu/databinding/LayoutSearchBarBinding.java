// Hand-written view binding for res/layout/layout_search_bar.xml, shaped like the class that
// Gradle's viewBinding feature generates.
package com.app.foodmandu.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.foodmandu.R;

public final class LayoutSearchBarBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final EditText searchEditText;

  private LayoutSearchBarBinding(@NonNull LinearLayout rootView, @NonNull EditText searchEditText) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBarBinding bind(@NonNull View rootView) {
    int id = R.id.searchEditText;
    EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
    if (searchEditText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new LayoutSearchBarBinding((LinearLayout) rootView, searchEditText);
  }
}
