// Hand-written view binding for res/layout/fragment_hc_chats.xml, shaped like the class that
// Gradle's viewBinding feature generates.
package com.synevik.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.foodmandu.R;

public final class FragmentHcChatsBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final RecyclerView hcChatsList;
  @NonNull public final TextView hcChatsState;

  private FragmentHcChatsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView hcChatsList,
      @NonNull TextView hcChatsState) {
    this.rootView = rootView;
    this.hcChatsList = hcChatsList;
    this.hcChatsState = hcChatsState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHcChatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hc_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHcChatsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hc_chats_list;
      RecyclerView hcChatsList = ViewBindings.findChildViewById(rootView, id);
      if (hcChatsList == null) break missingId;
      id = R.id.hc_chats_state;
      TextView hcChatsState = ViewBindings.findChildViewById(rootView, id);
      if (hcChatsState == null) break missingId;
      return new FragmentHcChatsBinding((FrameLayout) rootView, hcChatsList, hcChatsState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
