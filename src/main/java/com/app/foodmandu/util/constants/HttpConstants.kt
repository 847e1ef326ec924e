/*
 * Process-wide, mutable holder; the status code stays 0 until something stores one.
 */
package com.app.foodmandu.util.constants

object HttpConstants {
    /** The status code of the latest guest-login response. */
    @JvmField
    var statusCode: Int = 0
}
