/*
 * Shows the chats list, with a status line in its place while the list is loading, has failed or
 * is empty. The view model's sign-in state and chats are combined and drawn together, and its
 * events go to a handler built from this fragment. Opening a chat goes to the host activity
 * through Listener. The adapter's busy flag stops a second tap from opening another chat while the
 * first is handled.
 */
package com.synevik.library.ui.screens.chats_list

import android.content.Context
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
import androidx.recyclerview.widget.RecyclerView
import androidx.room.a_2
import app.clicks.MultiClickListener
import app.ui.clicks.ClickDispatcher
import com.app.foodmandu.R
import com.synevik.library.core.HcSdkState
import com.synevik.library.core.SyneVik
import com.synevik.library.databinding.FragmentHcChatsBinding
import com.synevik.library.ui.models.chat.ChatData
import com.synevik.library.ui.screens.chats_list.adapters.ChatsAdapter
import com.synevik.library.utils.extensions.ViewKt
import com.synevik.library.utils.extensions.fadeOut
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/** The customer's chats, or where the sign-in stands while there are none to show. d: the binding, e: the host. */
class HcChatsListFragment : Fragment(), ChatsAdapter.Listener {
    /** What the screen asks of its host: a() start the first chat (there are none), b() open a chat or a new one. */
    interface Listener {
        fun a()

        fun b(chat: ChatData?, newChat: Boolean)

        /**
         * Example: mask 33 has bits 0 and 5 set, so b gets a null chat and newChat false; mask 0
         * passes chat, cast to ChatData?, and newChat as given. No other argument reaches b.
         */
        companion object {
            /**
             * b() with default arguments: bit i of mask set leaves argument i at its default. Of the
             * arguments the list passes, the first is the chat and the sixth tells a new chat.
             */
            @JvmStatic
            fun d3(
                listener: Listener, chat: Any?, draft: Any?, a3: Boolean, a4: Boolean, a5: Boolean, newChat: Boolean,
                a7: Boolean, a8: Any?, a9: Any?, a10: Boolean, a11: Int, mask: Int
            ) = listener.b(if (mask and 1 != 0) null else chat as ChatData?, if (mask and 32 != 0) false else newChat)
        }
    }

    @JvmField var d: FragmentHcChatsBinding? = null
    @JvmField var e: Listener? = null
    private val adapter = ChatsAdapter(this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement Listener leaves e null, and taps then open nothing.
        e = context as? Listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentHcChatsBinding.inflate(inflater, container, false).also { d = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding exists only between onCreateView and onDestroyView; without it the screen
        // wires nothing.
        val binding = d ?: return
        binding.a.layoutManager = LinearLayoutManager(context)
        binding.a.adapter = adapter
        binding.c.setOnClickListener(MultiClickListener(this, 7))
        binding.h.setOnClickListener(ClickDispatcher(this, binding, 9))
        binding.a.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(list: RecyclerView, dx: Int, dy: Int) {
                // h shows only while the list is scrolled past its first row: it fades in once the
                // first visible position passes 0 and fades out on return, and the visibility
                // checks keep a fade from restarting on every scroll step.
                val away = (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 0
                if (away && binding.h.visibility != View.VISIBLE) ViewKt.fadeIn(binding.h, 200L)
                if (!away && binding.h.visibility == View.VISIBLE) binding.h.fadeOut(100L)
            }
        })
        // The factory runs only when this fragment has no stored HcChatsListViewModel yet, so the
        // instance taken from Koin survives configuration changes.
        val viewModel = ViewModelProvider(this, viewModelFactory { initializer { SyneVik.koin.get<HcChatsListViewModel>() } })
            .get(HcChatsListViewModel::class.java)
        viewLifecycleOwner.lifecycleScope.launch {
            // Once both flows have emitted, a change to either one redraws the list and the status
            // text together; a null list shows as no rows.
            viewModel.state.combine(viewModel.chats) { state, chats -> state to chats }.collect { (state, chats) ->
                adapter.chats = chats.orEmpty()
                // The c view shows only once the SDK is READY.
                binding.c.visibility = if (state == HcSdkState.READY) View.VISIBLE else View.GONE
                // A non-empty list hides the status text; otherwise an error wins over loading,
                // null chats mean loading, and an empty list says there are no chats.
                binding.b.text = when {
                    !chats.isNullOrEmpty() -> ""
                    state == HcSdkState.ERROR -> getString(R.string.hc_state_error)
                    chats == null -> getString(R.string.hc_state_loading)
                    else -> getString(R.string.hc_chats_empty)
                }
            }
        }
        val onEvent = a_2(this, 19)
        viewLifecycleOwner.lifecycleScope.launch { viewModel.events.collect { onEvent(it) } }
    }

    override fun a(chat: ChatData) {
        // While busy, further taps are dropped; the flag stays set until the adapter's h runs.
        if (adapter.busy) return
        adapter.busy = true
        e?.b(chat, false)
    }

    override fun onDestroyView() {
        // Dropping the binding lets the views be freed, and posted work such as ScrollChatsToTop
        // then finds no list.
        d = null
        super.onDestroyView()
    }
}
