/*
 * Holds one process-wide mutable list that starts empty, not null, and that any code may fill or
 * replace.
 */
package com.app.foodmandu.feature.http

/** The version service's shared state: the support numbers stored from app info. */
class VersionHttpService {
    companion object {
        @JvmField
        var contactList: MutableList<String>? = ArrayList()
    }
}
