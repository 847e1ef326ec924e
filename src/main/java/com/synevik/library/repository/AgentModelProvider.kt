/*
 * Holds the loaded agents in a state flow; getAgent returns the first agent with the id, or null,
 * and update replaces the whole list, notifying collectors only when it differs.
 */
package com.synevik.library.repository

import com.synevik.library.repository.storage.IAgentModelProvider
import com.synevik.library.ui.models.chat.HcUserModel
import kotlinx.coroutines.flow.MutableStateFlow

class AgentModelProvider : IAgentModelProvider {
    override val agents = MutableStateFlow<List<HcUserModel>>(emptyList())

    override fun getAgent(id: Int): HcUserModel? = agents.value.firstOrNull { it.id == id }

    override fun update(agents: List<HcUserModel>) {
        this.agents.value = agents
    }
}
