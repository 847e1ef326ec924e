package com.app.foodmandu.apiInterface

/** The parameters of a legacy REST request, sent in the query string. */
class RequestParams {
    val values = LinkedHashMap<String, String>()

    fun put(key: String, value: Any?) {
        values[key] = value.toString()
    }
}
