/*
 * Holds a recommendation row's view and the listener its taps report to.
 */
package com.app.foodmandu.feature.cart.checkoutSuccess

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.model.response.homePageLayout.LayoutLink

/** A recommendation shown after checkout; a tap hands its link to [listener]. */
class RecommendationItemViewHolder(view: View, @JvmField val listener: Listener) : RecyclerView.ViewHolder(view) {
    /**
     * A fun interface, so callers can pass a lambda; the link it receives may be null.
     */
    fun interface Listener {
        fun onLinkClick(link: LayoutLink?)
    }
}
