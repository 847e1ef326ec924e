// Hand-written view binding for res/layout/activity_us_host.xml, shaped like the class that
// Gradle's viewBinding feature generates; its root is also a field, as the keyboard listener reads it.
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.foodmandu.R;

/**
 * Binds the host screen: search and message texts, a bottom container, and a store title and
 * subtitle. bind checks the five child views in order and throws naming the first one absent.
 * inflate passes the freshly inflated root, which has no parent, to bind. The root LinearLayout is
 * exposed both as the public field root and through getRoot, which return the same object.
 */
public final class ActivityUsHostBinding implements ViewBinding {
  /**
   * Assigned once in the constructor; callers may read it directly instead of calling getRoot.
   */
  @NonNull public final LinearLayout root;
  @NonNull public final TextView tvHostSearch;
  @NonNull public final TextView tvHostMessage;
  @NonNull public final LinearLayout bottomContainer;
  @NonNull public final TextView tvStoreTitle;
  @NonNull public final TextView tvStoreSubTitle;

  private ActivityUsHostBinding(@NonNull LinearLayout root, @NonNull TextView tvHostSearch, @NonNull TextView tvHostMessage,
      @NonNull LinearLayout bottomContainer, @NonNull TextView tvStoreTitle, @NonNull TextView tvStoreSubTitle) {
    this.root = root;
    this.tvHostSearch = tvHostSearch;
    this.tvHostMessage = tvHostMessage;
    this.bottomContainer = bottomContainer;
    this.tvStoreTitle = tvStoreTitle;
    this.tvStoreSubTitle = tvStoreSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityUsHostBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_us_host, null, false));
  }

  @NonNull
  public static ActivityUsHostBinding bind(@NonNull View rootView) {
    int id;
    // The order of these checks decides which id the exception reports when several are absent;
    // for example, with both tvHostMessage and tvStoreTitle missing, only tvHostMessage is named.
    missingId: {
      id = R.id.tvHostSearch;
      TextView tvHostSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvHostSearch == null) break missingId;
      id = R.id.tvHostMessage;
      TextView tvHostMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvHostMessage == null) break missingId;
      id = R.id.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) break missingId;
      id = R.id.tvStoreTitle;
      TextView tvStoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreTitle == null) break missingId;
      id = R.id.tvStoreSubTitle;
      TextView tvStoreSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreSubTitle == null) break missingId;
      // The cast requires the layout root to be a LinearLayout, since it is stored in the field
      // root.
      return new ActivityUsHostBinding((LinearLayout) rootView, tvHostSearch, tvHostMessage, bottomContainer, tvStoreTitle,
          tvStoreSubTitle);
    }
    // Reached only through a break, so id holds the lookup that failed, and its resource name
    // completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
