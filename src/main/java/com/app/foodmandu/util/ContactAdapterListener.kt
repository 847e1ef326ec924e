/*
 * Callback a phone list calls with the index of the tapped row.
 */
package com.app.foodmandu.util

/** A tap on the phone number at this position of the list. */
interface ContactAdapterListener {
    fun onClick(position: Int)
}
