/*
 * Reacts to scroll events of the place-search list through the fragment's view.
 */
package com.google.android.libraries.places.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.R

// Hides the bottom border once the list can no longer scroll down
class zzau_2(@JvmField internal val zza: PlaceSearchFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Direction 1 means downward. At the bottom the border is set to GONE, so it also takes no
        // layout space.
        if (!recyclerView.canScrollVertically(1)) {
            // requireView throws once the fragment has no view, so the listener must not outlive
            // that view. Nothing here shows the border again after hiding it.
            zza.requireView().findViewById<View>(R.id.place_search_border_bottom)?.let {
                it.visibility = View.GONE
            }
        }
    }
}
