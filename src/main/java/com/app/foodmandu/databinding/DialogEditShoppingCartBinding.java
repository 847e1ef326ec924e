// Hand-written view binding for res/layout/dialog_edit_shopping_cart.xml, shaped like the class that
// Gradle's viewBinding feature generates.
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.app.foodmandu.R;

/**
 * Binds the dialog for editing a cart item: a name, a favourite image, a quantity with minus and
 * plus buttons, a note field, and delete and save buttons. Only a three-argument inflate exists.
 * It inflates the layout, optionally attaches it, and hands the root to the private constructor,
 * which resolves all eight views itself instead of going through a bind method.
 */
public final class DialogEditShoppingCartBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView nameText;
  @NonNull public final ImageView favouriteImage;
  @NonNull public final Button minusButton;
  @NonNull public final TextView quantityText;
  @NonNull public final Button plusButton;
  @NonNull public final EditText noteEditText;
  @NonNull public final Button deleteButton;
  @NonNull public final Button saveButton;

  /**
   * Each field comes from findViewById, which searches the whole tree including the root and
   * returns null when no view has the id; no exception is raised here for an absent view.
   */
  private DialogEditShoppingCartBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    nameText = rootView.findViewById(R.id.nameText);
    favouriteImage = rootView.findViewById(R.id.favouriteImage);
    minusButton = rootView.findViewById(R.id.minusButton);
    quantityText = rootView.findViewById(R.id.quantityText);
    plusButton = rootView.findViewById(R.id.plusButton);
    noteEditText = rootView.findViewById(R.id.noteEditText);
    deleteButton = rootView.findViewById(R.id.deleteButton);
    saveButton = rootView.findViewById(R.id.saveButton);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditShoppingCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the dialog's own root; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit_shopping_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast requires the dialog layout's root to be a LinearLayout.
    return new DialogEditShoppingCartBinding((LinearLayout) root);
  }
}
