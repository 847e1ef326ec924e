/*
 * Runs the conversation screen. It wires the layout's views to HcChatViewModel, feeds the messages
 * to MessagesAdapter, and answers taps on messages, links, files, videos, images and articles
 * through the listener interfaces it implements. The view model is started with the chat id from
 * the arguments before any flow is collected, and the collectors run in the view's lifecycle
 * scope, so they stop with the view. Sending and drafts go through the view model, and typing
 * state goes to its warden.
 */
package com.synevik.library.ui.screens.chat.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.gapps.library.api.models.video.VideoPreviewModel
import com.gapps.library.ui.bottom_menu.BottomVideoController
import com.synevik.library.core.HcSdkState
import com.synevik.library.core.SyneVik
import com.synevik.library.repository.remote.messages.model.KbOutModel
import com.synevik.library.repository.use_cases.HcObserveSdkStateUseCase
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.ui.models.preview.PreviewerModel
import com.synevik.library.ui.screens.chat.chat.adapters.MessagesAdapter
import com.synevik.library.ui.screens.file_picker.MediaPickerBottomSheet
import com.synevik.library.ui.screens.previewer_image.HCImagePreviewerActivity
import com.synevik.library.utils.bottom_dialog.BottomSheetDialogFixed
import com.synevik.library.utils.bottom_menu.BottomMenuAdapter
import com.synevik.library.utils.cancel_popup.HcBottomPopupView
import com.synevik.library.utils.bottom_menu.BottomMenuDataItem
import com.synevik.library.utils.extensions.ContextExt
import com.synevik.library.utils.extensions.ViewKt
import com.synevik.library.utils.text.DebounceTypingWatcher
import com.synevik.library.utils.text.ThrottleTypingWatcher
import com.synevik.library.utils.theme_controller.ThemeController
import com.synevik.library.utils.uri.HcLinkListener
import com.synevik.library.utils.uri.Link
import com.synevik.library.utils.uri.SUri
import com.synevik.library.utils.views.additional_chat_container.AdditionalChatContainer
import com.synevik.library.utils.views.chat_bot_views.NumericKeyboard
import com.synevik.library.utils.views.fab_down.FabDownView
import com.synevik.library.utils.views.indicator.AVLoadingIndicatorView
import com.synevik.library.utils.views.input.HcInputView
import com.synevik.library.utils.views.messages.HcMessageView
import com.synevik.library.utils.views.toolbar.chat.HCToolbarView
import com.synevik.library.utils.views.under_keyboard.KeyboardHeightProvider
import com.synevik.library.utils.views.under_keyboard.UnderKeyboardView
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * A conversation: its messages (older ones paged in as the customer scrolls up), what is written
 * and sent, who is typing, the agents, and what the bot asks. Chat 0 is a new chat, created by its
 * first message.
 */
class HcChatFragment : Fragment(), MessagesAdapter.Listener, HcLinkListener, HcMessageView.Listener,
    AdditionalChatContainer.Listener, NumericKeyboard.Listener, ThrottleTypingWatcher.Listener {
    private lateinit var viewModel: HcChatViewModel
    private lateinit var input: HcInputView
    private lateinit var adapter: MessagesAdapter
    /**
     * Nullable because it is created in onViewCreated and released in onDestroyView.
     */
    private var keyboard: KeyboardHeightProvider? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_hc_chat, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this, viewModelFactory { initializer { SyneVik.koin.get<HcChatViewModel>() } })
            .get(HcChatViewModel::class.java)
        // start ignores repeated calls, so a recreated view keeps the chat already started rather
        // than starting it again.
        viewModel.start(requireArguments().getInt(CHAT_ID))
        val themeController = SyneVik.koin.get<ThemeController>()
        val color = themeController.mainColor()
        val toolbar = view.findViewById<HCToolbarView>(R.id.hc_chat_toolbar)!!
        toolbar.setBackgroundColor(color)
        toolbar.back.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        val list = view.findViewById<RecyclerView>(R.id.hc_chat_messages)!!
        val down = view.findViewById<FabDownView>(R.id.hc_chat_down)!!
        val loading = view.findViewById<AVLoadingIndicatorView>(R.id.hc_chat_loading)!!
        val popup = view.findViewById<HcBottomPopupView>(R.id.hc_chat_popup)!!
        val additional = view.findViewById<AdditionalChatContainer>(R.id.hc_chat_additional)!!
        val placeholder = view.findViewById<View>(R.id.hc_chat_placeholder)!!
        input = view.findViewById(R.id.hc_chat_input)!!
        adapter = MessagesAdapter(this, this, this, color)
        // With reverseLayout, position 0, the newest message, sits at the bottom. "First visible"
        // therefore means closest to the newest message, and the end of the list holds the oldest
        // loaded message.
        val layout = LinearLayoutManager(context, RecyclerView.VERTICAL, true)
        list.layoutManager = layout
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                // The down button appears once the customer is more than 2 rows away from the
                // newest message.
                down.setShown(layout.findFirstVisibleItemPosition() > 2)
                // Older messages are requested whenever one of the last 3 rows is visible; with 50
                // rows, reaching position 47 calls loadMore. This check runs on every scroll event
                // while the list is in that range.
                if (layout.findLastVisibleItemPosition() >= adapter.itemCount - 3) viewModel.delegate.loadMore()
            }
        })
        down.setOnClickListener { list.smoothScrollToPosition(0) }
        additional.n = this
        additional.keyboard.q = this
        // The picker gets the current chat id, which is 0 while the chat does not exist yet.
        input.attach.setOnClickListener { MediaPickerBottomSheet.newInstance(viewModel.delegate.chatId.value).show(childFragmentManager, null) }
        childFragmentManager.setFragmentResultListener(MediaPickerBottomSheet.RESULT, viewLifecycleOwner) { _, result ->
            val chatId = result.getInt(MediaPickerBottomSheet.CHAT_ID)
            // A negative chat id in the result means the upload failed. Any other id is handed to
            // delegate.joined.
            if (chatId < 0) Toast.makeText(requireContext(), R.string.hc_picker_failed, Toast.LENGTH_SHORT).show()
            else viewModel.delegate.joined(chatId)
        }
        input.send.setOnClickListener {
            // The view model drops blank text and trims the rest; the field is cleared in every
            // case.
            viewModel.send(input.editText.text.toString())
            input.editText.setText("")
        }
        // The saved draft fills the field only if nothing has been typed yet. A new chat (id 0)
        // gets no draft.
        lifecycleScope.launch { viewModel.draft()?.let { if (input.editText.text.isEmpty()) input.editText.setText(it) } }
        input.editText.addTextChangedListener(DebounceTypingWatcher(500L) { viewModel.keepDraft(input.editText.text.toString()) })
        input.editText.addTextChangedListener(ThrottleTypingWatcher(this))
        // Released in onDestroyView.
        keyboard = KeyboardHeightProvider(requireActivity()).also { view.findViewById<UnderKeyboardView>(R.id.hc_chat_keyboard)!!.attach(it) }
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch {
            viewModel.delegate.messages.collect { messages ->
                val arrived = messages.firstOrNull()?.takeIf { it.a != adapter.messages.firstOrNull()?.a }
                adapter.messages = messages
                // The placeholder shows only when the list is empty and nothing is loading, so it
                // stays hidden during the first load.
                placeholder.visibility = if (messages.isEmpty() && !viewModel.delegate.loading.value) View.VISIBLE else View.GONE
                // The popup appears only for an agent's message, and only while the customer is
                // more than 2 rows up; at the bottom the new message is already visible.
                if (arrived?.from == MessageModel.From.AGENT && layout.findFirstVisibleItemPosition() > 2) {
                    popup.show(getString(R.string.hc_chat_new_message))
                }
                // The additional container gets the newest message only when an agent sent it;
                // otherwise it gets null.
                additional.show(messages.firstOrNull()?.takeIf { it.from == MessageModel.From.AGENT })
            }
        }
        scope.launch { viewModel.delegate.loading.collect { if (it) loading.smoothToShow() else loading.smoothToHide() } }
        scope.launch { viewModel.agents.collect { toolbar.agents.setAgents(it, themeController.theme.toolbarAreaTheme.avatarTheme) } }
        scope.launch {
            // Title and status are recomputed whenever either the messages or the typing agent
            // changes. combine emits only after both flows have a value.
            viewModel.delegate.messages.combine(viewModel.warden.agentTyping) { messages, typing -> messages to typing }
                .collect { (messages, typing) ->
                    val agent = viewModel.agent(messages.firstOrNull { it.from == MessageModel.From.AGENT }?.agentId ?: 0)
                    toolbar.title.text = agent?.name ?: getString(R.string.hc_chat_support_team)
                    // A typing agent takes precedence: the status shows their name in the typing
                    // text. Otherwise it shows "online" if the title agent is online, and stays
                    // blank if not.
                    toolbar.status.text = viewModel.agent(typing)?.let { getString(R.string.hc_chat_typing, it.name) }
                        ?: if (agent?.online == true) getString(R.string.hc_chat_online) else ""
                }
        }
        scope.launch {
            SyneVik.koin.get<HcObserveSdkStateUseCase>()().collect {
                // Every READY emission fades the branding in over 300 ms.
                if (it == HcSdkState.READY) ViewKt.fadeIn(view.findViewById(R.id.hc_chat_branding)!!, 300L)
            }
        }
    }

    override fun onDestroyView() {
        // Dismissed before the view goes, so the provider does not outlive the fragment's view.
        keyboard?.dismiss()
        super.onDestroyView()
    }

    /** A message was tapped: the keyboard goes away. */
    override fun c() {
        input.editText.clearFocus()
        requireContext().getSystemService(InputMethodManager::class.java)!!.hideSoftInputFromWindow(input.windowToken, 0)
    }

    /**
     * Passes each typing change from the throttle watcher on to the warden.
     */
    override fun a(typing: Boolean) = viewModel.warden.customerTyping(typing)

    /** An answer of the bot was picked: it is sent. */
    override fun c(index: Int) {
        // Looks only at the newest message. An index outside its answers sends nothing.
        viewModel.delegate.messages.value.firstOrNull()?.answers?.getOrNull(index)?.let { viewModel.send(it.text) }
    }

    override fun a() {
        // Removes the last character of the input; an empty field is left as it is.
        input.editText.text.let { if (it.isNotEmpty()) it.delete(it.length - 1, it.length) }
    }

    override fun b(text: String) {
        // Appends at the end of the text, not at the cursor.
        input.editText.append(text)
    }

    override fun R3(link: Link, text: String?, messageId: Int?) = ContextExt.openUrl(requireContext(), link.url)

    /** What can be done with the link: open it or copy it. */
    override fun M0(link: Link, text: String?, messageId: Int?) {
        val sheet = BottomSheetDialogFixed(requireContext())
        val menu = RecyclerView(requireContext()).apply { layoutManager = LinearLayoutManager(context) }
        menu.adapter = BottomMenuAdapter(
            listOf(BottomMenuDataItem(0, getString(R.string.hc_link_open)), BottomMenuDataItem(1, getString(R.string.hc_link_copy))),
            object : BottomMenuAdapter.Listener {
                override fun a(item: BottomMenuDataItem) {
                    sheet.dismiss()
                    if (item.id == 0) R3(link, text, messageId) else copyText(link.url)
                }
            })
        sheet.setContentView(menu)
        sheet.show()
    }

    override fun copyText(text: String) {
        ContextExt.copyToClipboard(requireContext(), text)
        Toast.makeText(requireContext(), R.string.hc_copied, Toast.LENGTH_SHORT).show()
    }

    /**
     * Opens the address the file part holds in g.
     */
    override fun Q(file: MessagePart.File) = ContextExt.openUrl(requireContext(), file.a.g)

    override fun a(video: VideoPreviewModel?) {
        // A null preview does nothing.
        video ?: return
        BottomVideoController(this).show(
            requireContext(), video, getString(R.string.hc_link_open), getString(R.string.hc_link_copy), getString(R.string.hc_link_close)
        )
    }

    /**
     * The remote address takes precedence: the local uri is passed only when realUrl is null, so
     * the previewer gets one source.
     */
    override fun b(realUrl: String?, uri: SUri) =
        startActivity(HCImagePreviewerActivity.intent(requireContext(), PreviewerModel(realUrl, uri.uri.takeIf { realUrl == null }, null)))

    override fun F(article: KbOutModel?) {
        // Nothing happens for a null article.
        article?.let { ContextExt.openUrl(requireContext(), it.url) }
    }

    companion object {
        private const val CHAT_ID = "chat_id"

        /**
         * The chat id travels in the arguments, so it survives recreation of the fragment; 0 opens
         * a new chat.
         */
        fun newInstance(chatId: Int) = HcChatFragment().apply { arguments = bundleOf(CHAT_ID to chatId) }
    }
}
