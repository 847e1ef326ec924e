/*
 * A callback contract for the legacy client: implementors get the body text on success, or the
 * status, an optional body and an error on failure.
 */
package com.app.foodmandu.apiInterface

/** Told, on the main thread, the answer of a request of the legacy client: its body, or why it failed. */
abstract class AsyncHttpResponseHandler {
    abstract fun onSuccess(statusCode: Int, responseBody: String)

    /** [statusCode] is 0 when no answer came; [error] is set when the request itself failed. */
    abstract fun onFailure(statusCode: Int, responseBody: String?, error: Throwable?)
}
