/*
 * Holds the agent list as an observable StateFlow, with lookup by id and replacement of the whole
 * list.
 */
package com.synevik.library.repository.storage

import com.synevik.library.ui.models.chat.HcUserModel
import kotlinx.coroutines.flow.StateFlow

/** The organization's agents as last loaded. */
interface IAgentModelProvider {
    val agents: StateFlow<List<HcUserModel>>

    fun getAgent(id: Int): HcUserModel?

    fun update(agents: List<HcUserModel>)
}
