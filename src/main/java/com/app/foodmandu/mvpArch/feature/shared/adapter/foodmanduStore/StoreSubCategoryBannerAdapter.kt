package com.app.foodmandu.mvpArch.feature.shared.adapter.foodmanduStore

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.model.restaurant.StorePromoLink

/** The banners of the store's sub categories. */
class StoreSubCategoryBannerAdapter {
    /** A sub category's banner; a tap follows its link. */
    class StoreSubCategoryBannerViewHolder(view: View, val onBannerClick: (StorePromoLink?) -> Unit) : RecyclerView.ViewHolder(view)
}
