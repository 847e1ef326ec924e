/*
 * Adapter that lists promotion banners by their title. Each holder carries onBannerClick, and a
 * row's tap runs a TaggedFunction built with the holder, the banner and tag 14, passing it the
 * clicked view.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.foodmanduStore

import app.cart.TaggedFunction
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.restaurant.StorePromoBanner

/** The store's promotions; a tap hands the banner's link to [onBannerClick]. */
class StorePromoBannerAdapter(private val banners: List<StorePromoBanner>, private val onBannerClick: (String?) -> Unit) :
    RecyclerView.Adapter<StorePromoBannerAdapter.StorePromoBannerViewHolder>() {

    /**
     * The callback is kept on the holder, because the click code receives the holder rather than
     * the adapter.
     */
    class StorePromoBannerViewHolder(view: View, val onBannerClick: (String?) -> Unit) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<TextView>(R.id.tvPromoBannerTitle)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = StorePromoBannerViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_store_promo_banner, parent, false), onBannerClick)

    override fun getItemCount() = banners.size

    override fun onBindViewHolder(holder: StorePromoBannerViewHolder, position: Int) {
        val banner = banners[position]
        holder.title.text = banner.title
        // A new TaggedFunction on each bind captures the banner bound now, so a recycled holder
        // never acts for its previous banner.
        holder.itemView.setOnClickListener { TaggedFunction(holder, banner, 14).invoke(it) }
    }
}
