/*
 * Keeps request values in one insertion-ordered map that both renderings read, so JSON fields and
 * form entries come out in the order they were put.
 */
package com.app.foodmandu.apiInterface

import com.google.gson.Gson

/** The named values of a request of the legacy client, sent as a JSON object. */
class RequestParams {
    private val values = LinkedHashMap<String, Any?>()

    fun put(key: String, value: Any?) {
        values[key] = value
    }

    fun toJson(): String = Gson().toJson(values)

    /** The values as text, for a form or a query; unset values are left out. */
    fun toMap(): Map<String, String> = values.filterValues { it != null }.mapValues { it.value.toString() }
}
