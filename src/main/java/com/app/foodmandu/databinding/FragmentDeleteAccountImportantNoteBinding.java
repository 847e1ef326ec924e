// Hand-written view binding for res/layout/fragment_delete_account_important_note.xml, shaped like the class that
// Gradle's viewBinding feature generates.
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.foodmandu.R;

/**
 * Binds fragment_delete_account_important_note's root LinearLayout and five required children,
 * three of which are TextViews.
 */
public final class FragmentDeleteAccountImportantNoteBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView ivBack;
  @NonNull public final TextView tvTitle;
  @NonNull public final TextView tvNote;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final Button btnContinue;

  /**
   * Assigns views that have already been checked; the private access keeps bind the only path that
   * builds an instance.
   */
  private FragmentDeleteAccountImportantNoteBinding(@NonNull LinearLayout rootView, @NonNull TextView ivBack, @NonNull TextView tvTitle, @NonNull TextView tvNote, @NonNull ProgressBar progressBar, @NonNull Button btnContinue) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tvNote = tvNote;
    this.progressBar = progressBar;
    this.btnContinue = btnContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountImportantNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountImportantNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off returns the layout's own root. The parent is used only for
    // layout params, and addView below does the attaching when it is requested.
    View root = inflater.inflate(R.layout.fragment_delete_account_important_note, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountImportantNoteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. The id variable still holds that view's id when control
    // leaves the block, so the code after it can name the missing view.
    missingId: {
      id = R.id.ivBack;
      TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) break missingId;
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) break missingId;
      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      // Example: if tvNote is missing, ivBack and tvTitle are found, id is set to R.id.tvNote, and
      // the null sends control past the return. progressBar and btnContinue are never looked up.
      if (tvNote == null) break missingId;
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) break missingId;
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) break missingId;
      // The root must be a LinearLayout; any other root type throws ClassCastException at this
      // cast.
      return new FragmentDeleteAccountImportantNoteBinding((LinearLayout) rootView, ivBack, tvTitle, tvNote, progressBar, btnContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws the unchecked NullPointerException, with a message such as "Missing required view
    // with ID: " followed by the resolved name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
