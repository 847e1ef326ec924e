/*
 * Shows the pre-chat form as a list with an error line below it and tells the hosting activity
 * when sending is done. The adapter's rows write field values straight into the view model's
 * items. PreChatFormListener sends row events back here, and a submit is forwarded to the view
 * model, whose state this fragment watches.
 */
package com.synevik.library.ui.screens.chat.additional_views.pre_chat_form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.b_2
import com.app.foodmandu.R
import com.synevik.library.core.SyneVik
import com.synevik.library.repository.models.mappers.messages.utils.TextParsingTools
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.PreChatFormAdapter
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.models.PreChatItem
import kotlinx.coroutines.launch
import org.koin.core.qualifier.named

/** The form asked before the first chat; once sent, the host opens the new chat. j: the text tools. */
class HcPreChatFragment : Fragment() {
    interface Listener {
        fun onPreChatDone()
    }

    /**
     * Resolved from Koin under the CUSTOMER qualifier only on first read.
     */
    @JvmField val j: Lazy<TextParsingTools> = lazy { SyneVik.koin.get<TextParsingTools>(named(MessageModel.From.CUSTOMER)) }
    lateinit var viewModel: HCPreChatViewModel
    private lateinit var list: RecyclerView
    private lateinit var error: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            error = TextView(context).apply { setPadding(32, 8, 32, 8); setTextColor(0xFFD32F2F.toInt()) }
            list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
            addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(error)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The factory asks Koin for a view model only when none is kept for this fragment yet;
        // after a rotation the kept one is returned.
        viewModel = ViewModelProvider(this, viewModelFactory { initializer { SyneVik.koin.get<HCPreChatViewModel>() } })
            .get(HCPreChatViewModel::class.java)
        val adapter = b_2(this, 15)() as PreChatFormAdapter
        // The title sits at place 0 and the submit button after the last field, so the list has
        // two more rows than viewModel.items. For example, three fields give five rows, with the
        // button at place 4.
        adapter.items = listOf(PreChatItem(0, PreChatItem.Type.TITLE, "", getString(R.string.hc_prechat_title), false)) +
            viewModel.items + PreChatItem(viewModel.items.size + 1, PreChatItem.Type.SUBMIT, "", getString(R.string.hc_prechat_start), false)
        list.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // EDITING, SENDING and DONE clear the error line. DONE also calls the activity, but
            // only if it implements Listener.
            viewModel.state.collect {
                error.text = when (it) {
                    HCPreChatViewModel.State.INVALID -> getString(R.string.hc_prechat_invalid)
                    HCPreChatViewModel.State.FAILED -> getString(R.string.hc_state_error)
                    else -> ""
                }
                if (it == HCPreChatViewModel.State.DONE) (activity as? Listener)?.onPreChatDone()
            }
        }
    }

    /** Puts the cursor in field i. */
    fun focus(i: Int) {
        // Works only for a row that is currently laid out. A row off screen, or one with no
        // EditText child, is left as it is.
        val row = list.findViewHolderForAdapterPosition(i)?.itemView as? ViewGroup ?: return
        (0 until row.childCount).map(row::getChildAt).filterIsInstance<EditText>().firstOrNull()?.requestFocus()
    }
}

/** The form's rows talk to the screen: sending, a tapped field, a checked box. */
class PreChatFormListener(private val fragment: HcPreChatFragment) : PreChatFormAdapter.Listener {
    override fun a() = fragment.viewModel.submit()

    override fun e(i: Int) = fragment.focus(i)

    override fun f(item: PreChatItem, checked: Boolean) {
        // Stores "true" or "false", the strings that submit compares against.
        item.value = checked.toString()
    }
}
