package com.app.foodmandu.apiInterface

import com.google.gson.Gson

/** The named values of a request of the legacy client, sent as a JSON object. */
class RequestParams {
    private val values = LinkedHashMap<String, Any?>()

    fun put(key: String, value: Any?) {
        values[key] = value
    }

    fun toJson(): String = Gson().toJson(values)
}
