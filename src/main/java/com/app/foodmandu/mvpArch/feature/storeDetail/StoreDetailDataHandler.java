/*
 * Applies the outcome of a store filter sheet to one of two store screens, chosen by type: 0
 * drives StoreDetailActivity and any other value drives StoreDetailRevampActivity. Each call reads
 * the first three arguments as sort type, selected items and a filter-applied flag, and ignores
 * the fourth. It sets the shared static isStoreDetailLoaded flag, closes the sheet, copies the
 * selection into the activity's filterList, and shows or hides the filter count badge. It then
 * asks the activity to re-filter. The revamp branch uses the activity's isFiltering flag to choose
 * between refreshing and reloading the menu.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail;

import android.view.View;

import com.app.foodmandu.databinding.ActivityStoreDetailBinding;
import com.app.foodmandu.databinding.ActivityStoreDetailRevampBinding;
import com.app.foodmandu.feature.base.BaseMvpActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

public final class StoreDetailDataHandler implements Function4 {

    /**
     * Held as the base type and cast in invoke, so a type that does not match the concrete
     * activity throws ClassCastException.
     */
    public final BaseMvpActivity activity ;
    public final int type;

    public StoreDetailDataHandler(BaseMvpActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {

        switch (type) {

            case 0:
                StoreDetailActivity storeDetailActivity = (StoreDetailActivity) activity;
                String groupBy= (String) p1;
                List menuArrayPojoList = (List) p2;
                Boolean isPopular = (Boolean) p3;
                int quantity = 0;

                BaseMvpActivity.isStoreDetailLoaded = true;
                BottomSheetDialogFragment bottomSheetDialogFragment = storeDetailActivity.filterBottomSheet;
                ArrayList menuItemPojoList = storeDetailActivity.filterList;

                // The sheet and the filter list are both nullable on the activity. A missing sheet
                // skips the dismissal and a missing list skips the copy, but the badge count is
                // still computed from the incoming list.
                if (bottomSheetDialogFragment != null) {
                    bottomSheetDialogFragment.dismiss();
                }
                if (menuItemPojoList != null) {
                    menuItemPojoList.clear();
                }
                // The list is cleared before the copy, so a non-null filterList holds exactly the
                // latest selection and never builds up across calls.
                storeDetailActivity.sortType = groupBy;
                if (menuItemPojoList != null) {
                    if (menuArrayPojoList == null)
                        menuArrayPojoList = new ArrayList<>();
                    menuItemPojoList.addAll(menuArrayPojoList);
                }
                // A null flag counts as false.
                storeDetailActivity.isFilterApplied = isPopular != null ? isPopular.booleanValue() : false;

                if (menuArrayPojoList != null) {
                    quantity = menuArrayPojoList.size();
                }

                // a sort type other than "REL" counts as one more active filter
                if (groupBy != null && !groupBy.equals("REL")) {
                    quantity++;
                }
                // Example: two selected items with sort "PRICE" give 2 + 1 = 3 on the badge. An
                // empty selection with "REL" or with a null sort gives 0, which hides the badge.
                if (quantity >= 1) {
                    // The binding is re-read and null-checked before each view access, so a screen
                    // without a binding skips the badge update but still reaches applyFilters.
                    ActivityStoreDetailBinding mActivityBinding = storeDetailActivity.binding;
                    if (mActivityBinding != null) {
                        mActivityBinding.tvFilterCount.setVisibility(View.VISIBLE);
                    }
                    mActivityBinding = storeDetailActivity.binding;
                    if (mActivityBinding != null) {
                        mActivityBinding.tvFilterCount.setText(String.valueOf(quantity));
                    }
                } else {
                    ActivityStoreDetailBinding mActivityBinding = storeDetailActivity.binding;
                    if (mActivityBinding != null) {
                        mActivityBinding.tvFilterCount.setVisibility(View.GONE);
                    }
                }
                // Called last, after filterList, sortType and isFilterApplied already hold their
                // new values.
                storeDetailActivity.applyFilters();
                return  Unit.INSTANCE;



            default:
                // Follows the same steps as the branch above, except that the count is mirrored
                // onto a second toolbar badge and the menu refresh depends on the activity's
                // isFiltering and filterList state.
                StoreDetailRevampActivity activity2 = (StoreDetailRevampActivity) activity;
                String categoryName = (String) p1;
                List menuItem = (List) p2;
                Boolean isSearched = (Boolean) p3;
                int size = 0;

                BaseMvpActivity.isStoreDetailLoaded = true;
                BottomSheetDialogFragment dialogFragment = activity2.filterBottomSheet;
                ArrayList itemsArrayList = activity2.filterList;

                if (dialogFragment != null) {
                    dialogFragment.dismiss();
                }
                if (itemsArrayList != null) {
                    itemsArrayList.clear();
                }

                activity2.sortType = categoryName;
                if (itemsArrayList != null) {
                    if (menuItem == null) {
                        menuItem = new ArrayList<>();
                    }
                    itemsArrayList.addAll(menuItem);
                }
                activity2.isFilterApplied = isSearched != null ? isSearched.booleanValue() : false;

                if (menuItem != null) {
                    size = menuItem.size();
                }

                if (categoryName != null && !categoryName.equals("REL")) {
                    size++;
                }
                // Both badges show the same number and are shown or hidden together.
                if (size >= 1) {
                    ActivityStoreDetailRevampBinding mActivityBinding = activity2.binding;
                    if (mActivityBinding != null) {
                        mActivityBinding.tvFilterCount.setVisibility(View.VISIBLE);
                    }
                    mActivityBinding = activity2.binding;
                    if (mActivityBinding != null) {
                        mActivityBinding.tvFilterCountToolbar.setVisibility(View.VISIBLE);
                    }
                    mActivityBinding = activity2.binding;
                    if (mActivityBinding != null) {
                        mActivityBinding.tvFilterCount.setText(String.valueOf(size));
                    }
                    mActivityBinding = activity2.binding;
                    if (mActivityBinding != null) {
                        mActivityBinding.tvFilterCountToolbar.setText(String.valueOf(size));
                    }
                } else {
                    ActivityStoreDetailRevampBinding mActivityBinding = activity2.binding;
                    if (mActivityBinding != null) {
                        mActivityBinding.tvFilterCount.setVisibility(View.GONE);
                    }
                    mActivityBinding = activity2.binding;
                    if (mActivityBinding != null) {
                        mActivityBinding.tvFilterCountToolbar.setVisibility(View.GONE);
                    }
                }
                // isFilterUpdated is set before either refresh path runs.
                activity2.isFilterUpdated = true;
                // If a filter pass is already flagged, the flag is cleared and the menu refreshed.
                // Otherwise an empty filter list reloads the full store menu by the trimmed store
                // name, and a non-empty list sets the flag and refreshes. A null filterList falls
                // to that last case.
                if (activity2.isFiltering) {
                    activity2.isFiltering = false;
                    activity2.refreshMenu();
                }else {
                    if (itemsArrayList != null && itemsArrayList.isEmpty()) {
                        String storeName = activity2.storeName;
                        // A null storeName is passed on as null rather than trimmed.
                        activity2.loadStoreMenu(storeName != null ? StringsKt.trim((CharSequence) storeName).toString() : null);
                    } else {
                        activity2.isFiltering = true;
                        activity2.refreshMenu();
                    }
                }
                return Unit.INSTANCE;
        }


    }
}
