/*
 * Subclasses must implement onSuccess; overriding onError is optional.
 */
package com.synevik.library.core

/** The result of an SDK call, delivered on the main thread. */
abstract class Callback<T> {
    abstract fun onSuccess(result: T)

    /** Called instead of onSuccess when the call failed; by default the failure is only logged. */
    open fun onError(message: String) {
        // An override replaces this logging unless it calls super.
        android.util.Log.w("SyneVik", message)
    }
}
