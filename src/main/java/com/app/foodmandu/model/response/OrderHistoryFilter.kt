/*
 * Gson fills title and value from their capitalised JSON keys, and either stays null when the
 * server omits it.
 */
package com.app.foodmandu.model.response

import com.google.gson.annotations.SerializedName

/** One of the ways the order history can be filtered: its label and the value the API takes. */
class OrderHistoryFilter {
    @SerializedName("Title") var title: String? = null
    @SerializedName("Value") var value: String? = null
}
