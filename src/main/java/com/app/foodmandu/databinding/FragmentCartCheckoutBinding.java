// Hand-written view binding for res/layout/fragment_cart_checkout.xml, shaped like the class that
// Gradle's viewBinding feature generates.
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.foodmandu.R;

/**
 * Binds the checkout screen, whose root is a ScrollView. Its views are a progress bar and status
 * text, a payment RadioGroup, RecyclerViews for delivery dates, delivery times, cart items, totals
 * and addresses, voucher and tip texts, a recommendation container, a note field and the
 * place-order button. Both inflate overloads pass the inflated root to bind. bind checks the
 * thirteen ids in declaration order and builds the binding only if all are found; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
public final class FragmentCartCheckoutBinding implements ViewBinding {
  /**
   * Typed as ScrollView: getRoot returns this same type, and bind casts the layout root to it.
   */
  @NonNull private final ScrollView rootView;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final TextView tvStatus;
  @NonNull public final RadioGroup paymentGroup;
  @NonNull public final RecyclerView rvDeliveryDates;
  @NonNull public final RecyclerView rvDeliveryTimes;
  @NonNull public final RecyclerView rvCartItems;
  @NonNull public final TextView tvVoucher;
  @NonNull public final TextView tvTip;
  @NonNull public final RecyclerView totalsList;
  @NonNull public final LinearLayout recommendationList;
  @NonNull public final EditText etNote;
  @NonNull public final RecyclerView rvAddresses;
  @NonNull public final Button btnPlaceOrder;

  private FragmentCartCheckoutBinding(@NonNull ScrollView rootView, @NonNull ProgressBar progressBar, @NonNull TextView tvStatus, @NonNull RadioGroup paymentGroup, @NonNull RecyclerView rvDeliveryDates, @NonNull RecyclerView rvDeliveryTimes, @NonNull RecyclerView rvCartItems, @NonNull TextView tvVoucher, @NonNull TextView tvTip, @NonNull RecyclerView totalsList, @NonNull LinearLayout recommendationList, @NonNull EditText etNote, @NonNull RecyclerView rvAddresses, @NonNull Button btnPlaceOrder) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvStatus = tvStatus;
    this.paymentGroup = paymentGroup;
    this.rvDeliveryDates = rvDeliveryDates;
    this.rvDeliveryTimes = rvDeliveryTimes;
    this.rvCartItems = rvCartItems;
    this.tvVoucher = tvVoucher;
    this.tvTip = tvTip;
    this.totalsList = totalsList;
    this.recommendationList = recommendationList;
    this.etNote = etNote;
    this.rvAddresses = rvAddresses;
    this.btnPlaceOrder = btnPlaceOrder;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the parentless, unattached case of the overload below.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the ScrollView itself; passing the
    // parent still lets the root's layout parameters be resolved against it.
    View root = inflater.inflate(R.layout.fragment_cart_checkout, parent, false);
    // Attaching after inflation keeps the returned view the layout root; a true flag requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartCheckoutBinding bind(@NonNull View rootView) {
    int id;
    // Each of the thirteen lookups is preceded by assigning id, so a break leaves id on the view
    // that failed and skips the rest. For example, with tvVoucher missing, tvTip through
    // btnPlaceOrder are never searched, and the message names tvVoucher.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) break missingId;
      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) break missingId;
      id = R.id.paymentGroup;
      RadioGroup paymentGroup = ViewBindings.findChildViewById(rootView, id);
      if (paymentGroup == null) break missingId;
      id = R.id.rvDeliveryDates;
      RecyclerView rvDeliveryDates = ViewBindings.findChildViewById(rootView, id);
      if (rvDeliveryDates == null) break missingId;
      id = R.id.rvDeliveryTimes;
      RecyclerView rvDeliveryTimes = ViewBindings.findChildViewById(rootView, id);
      if (rvDeliveryTimes == null) break missingId;
      id = R.id.rvCartItems;
      RecyclerView rvCartItems = ViewBindings.findChildViewById(rootView, id);
      if (rvCartItems == null) break missingId;
      id = R.id.tvVoucher;
      TextView tvVoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucher == null) break missingId;
      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) break missingId;
      id = R.id.totalsList;
      // totalsList is looked up as a RecyclerView, while recommendationList below is a plain
      // LinearLayout. Each declared type must match the view in the layout, or the assignment
      // fails with ClassCastException.
      RecyclerView totalsList = ViewBindings.findChildViewById(rootView, id);
      if (totalsList == null) break missingId;
      id = R.id.recommendationList;
      LinearLayout recommendationList = ViewBindings.findChildViewById(rootView, id);
      if (recommendationList == null) break missingId;
      id = R.id.etNote;
      EditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) break missingId;
      id = R.id.rvAddresses;
      RecyclerView rvAddresses = ViewBindings.findChildViewById(rootView, id);
      if (rvAddresses == null) break missingId;
      id = R.id.btnPlaceOrder;
      Button btnPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaceOrder == null) break missingId;
      // The root must be a ScrollView; the arguments follow the constructor's parameter order,
      // which mirrors the field order.
      return new FragmentCartCheckoutBinding((ScrollView) rootView, progressBar, tvStatus, paymentGroup, rvDeliveryDates, rvDeliveryTimes, rvCartItems, tvVoucher, tvTip, totalsList, recommendationList, etNote, rvAddresses, btnPlaceOrder);
    }
    // Reached only through a break; getResourceName turns the failing id into its readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
