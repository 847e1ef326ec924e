/*
 * Looks up the in-memory repository from Koin on each call, so callers see whatever it holds at
 * that moment.
 */
package com.synevik.library.utils

import com.synevik.library.core.SyneVik
import com.synevik.library.repository.storage.in_memory.InMemoryRepository

/** Whether the organization shows its whole team online (then every agent counts as online). */
object OrganizationStatus {
    @JvmStatic
    fun isTeamOnline(): Boolean = SyneVik.koin.get<InMemoryRepository>().organizationOnline
}
