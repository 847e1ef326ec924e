/*
 * Checks the account form fields and returns a Result: either valid with no message, or invalid
 * with the message to show.
 */
package com.app.foodmandu.util

import android.util.Patterns

/** The checks of the account forms' email and password fields. */
object FormValidation {
    class Result(@JvmField val valid: Boolean, @JvmField val message: String?)

    @JvmStatic
    fun validateEmail(email: String?): Result = when {
        /**
         * Null, empty and whitespace-only input all count as missing.
         */
        email.isNullOrBlank() -> Result(false, "Please enter your email.")
        !Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches() -> Result(false, "Please enter a valid email.")
        else -> Result(true, null)
    }

    @JvmStatic
    fun validatePassword(password: String?): Result = when {
        password.isNullOrEmpty() -> Result(false, "Please enter a password.")
        // Length is checked without trimming, so six spaces pass, while "abc12" (5) fails.
        password.length < 6 -> Result(false, "The password needs at least 6 characters.")
        else -> Result(true, null)
    }
}
