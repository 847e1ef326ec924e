/*
 * Runs an event only when 300 ms or more have passed since the last one it ran; each instance
 * keeps its own time.
 */
package com.app.foodmandu.util

/** Drops the events that come within 300 ms of the last one let through. */
class MultipleEventsCutterImpl : MultipleEventsCutter {
    private var lastEventTimeMs = 0L

    override fun processEvent(event: () -> Unit) {
        val now = System.currentTimeMillis()
        // The first event always runs because the start is 0. After a run at 1000 ms, one at 1200
        // is dropped and one at 1300 runs; dropped events do not move the window.
        if (now - lastEventTimeMs >= 300L) {
            lastEventTimeMs = now
            event()
        }
    }
}
