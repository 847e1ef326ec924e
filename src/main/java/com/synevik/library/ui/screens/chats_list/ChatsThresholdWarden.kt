/*
 * Limits chat creation within a sliding window: onCreated records each time, and canCreate drops
 * records at least creationDelayMillis old before comparing the count with chatExcessCount.
 * Example: with a limit of 3 per 60000 ms and creations at 0, 10000 and 20000, at 65000 the first
 * is dropped and 2 < 3 allows one more.
 */
package com.synevik.library.ui.screens.chats_list

import com.synevik.library.repository.use_cases.HcGetChatsCreationThresholdUseCase

/** Keeps new chats within the creation threshold: no more than chatExcessCount within creationDelayMillis. */
class ChatsThresholdWarden(private val threshold: HcGetChatsCreationThresholdUseCase) {
    private val created = mutableListOf<Long>()

    @Synchronized
    fun canCreate(now: Long = System.currentTimeMillis()): Boolean {
        val limit = threshold()
        created.removeAll { now - it >= limit.creationDelayMillis }
        return created.size < limit.chatExcessCount
    }

    @Synchronized
    fun onCreated() {
        created += System.currentTimeMillis()
    }
}
