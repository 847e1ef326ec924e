// Hand-written view binding for res/layout/view_hc_kb_search_field.xml, shaped like the class that
// Gradle's viewBinding feature generates (its field named after the view's id).
package com.synevik.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The layout's root is the EditText itself, so the binding holds one view under two names.
 */
public final class ViewHcKbSearchFieldBinding implements ViewBinding {
  @NonNull private final EditText rootView;
  /** The query field. */
  @NonNull public final EditText hcKbSearchInput;

  private ViewHcKbSearchFieldBinding(@NonNull EditText rootView) {
    this.rootView = rootView;
    this.hcKbSearchInput = rootView;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHcKbSearchFieldBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Inflated with attachToRoot false so the parent's layout params apply, then added by hand on
    // the next line, so every call adds a new field to the parent.
    View root = inflater.inflate(com.app.foodmandu.R.layout.view_hc_kb_search_field, parent, false);
    parent.addView(root);
    // The cast needs the layout's root to be an EditText; any other root throws
    // ClassCastException.
    return new ViewHcKbSearchFieldBinding((EditText) root);
  }
}
