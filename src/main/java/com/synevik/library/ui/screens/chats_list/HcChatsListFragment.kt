package com.synevik.library.ui.screens.chats_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.foodmandu.R
import com.synevik.library.core.HcSdkState
import com.synevik.library.core.SyneVik
import com.synevik.library.databinding.FragmentHcChatsBinding
import com.synevik.library.ui.screens.chats_list.adapters.ChatsAdapter
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/** The customer's chats, or where the sign-in stands while there are none to show. */
class HcChatsListFragment : Fragment() {
    private var binding: FragmentHcChatsBinding? = null
    private val adapter = ChatsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentHcChatsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        binding.hcChatsList.layoutManager = LinearLayoutManager(context)
        binding.hcChatsList.adapter = adapter
        val viewModel = ViewModelProvider(this, viewModelFactory { initializer { SyneVik.koin.get<HcChatsListViewModel>() } })
            .get(HcChatsListViewModel::class.java)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.combine(viewModel.chats) { state, chats -> state to chats }.collect { (state, chats) ->
                adapter.chats = chats.orEmpty()
                binding.hcChatsState.text = when {
                    !chats.isNullOrEmpty() -> ""
                    state == HcSdkState.ERROR -> getString(R.string.hc_state_error)
                    chats == null -> getString(R.string.hc_state_loading)
                    else -> getString(R.string.hc_chats_empty)
                }
            }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
