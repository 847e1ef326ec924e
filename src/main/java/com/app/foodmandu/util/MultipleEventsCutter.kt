/*
 * One-method contract: callers wrap an action, and the implementation decides whether it runs.
 */
package com.app.foodmandu.util

/** Lets through one event of a quick burst (a double tap opens one screen, not two). */
interface MultipleEventsCutter {
    fun processEvent(event: () -> Unit)
}
