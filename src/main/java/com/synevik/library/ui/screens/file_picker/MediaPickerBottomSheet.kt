/*
 * A bottom sheet listing recent images, plus a row that browses for any file through the system
 * picker; either choice goes to the view model's send. When the send finishes, the sheet posts the
 * result to its parent's FragmentManager under RESULT, with the chat id or -1, and closes.
 */
package com.synevik.library.ui.screens.file_picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.synevik.library.core.SyneVik
import com.synevik.library.ui.screens.file_picker.adapters.MediaAdapter
import com.synevik.library.ui.screens.file_picker.models.MediaFile
import kotlinx.coroutines.launch

/** Picks an image or file and sends it to the chat; the chat hears the chat's id back (RESULT). */
class MediaPickerBottomSheet : BottomSheetDialogFragment(), MediaAdapter.Listener {
    private lateinit var viewModel: MediaPickerBottomSheetViewModel
    /**
     * Registered as a field so it exists before the fragment is created, as the Activity Result
     * API requires; a cancelled pick gives null and sends nothing.
     */
    private val browse = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let(::send) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this, viewModelFactory { initializer { SyneVik.koin.get<MediaPickerBottomSheetViewModel>() } })
            .get(MediaPickerBottomSheetViewModel::class.java)
        val adapter = MediaAdapter(this)
        (view as RecyclerView).adapter = adapter
        // Runs on each new view, so the images are queried again after the view is recreated.
        viewModel.load()
        viewLifecycleOwner.lifecycleScope.launch { viewModel.files.collect { adapter.files = it } }
        viewLifecycleOwner.lifecycleScope.launch {
            // sent starts at null, which is skipped, so the sheet answers only once a send has
            // finished.
            viewModel.sent.collect { result ->
                result ?: return@collect
                // A failure reports -1; a success reports the chatId of the message that was sent.
                parentFragmentManager.setFragmentResult(RESULT, bundleOf(CHAT_ID to (result.getOrNull()?.chatId ?: -1)))
                dismiss()
            }
        }
    }

    override fun a() = browse.launch("*/*")

    override fun b(file: MediaFile) = send(file.uri)

    private fun send(uri: android.net.Uri) {
        // requireArguments throws if the sheet was not made through newInstance; a chat id of 0
        // means a new chat.
        viewModel.send(requireArguments().getInt(CHAT_ID), uri)
    }

    companion object {
        const val RESULT = "media_picked"
        const val CHAT_ID = "chat_id"

        fun newInstance(chatId: Int) = MediaPickerBottomSheet().apply { arguments = bundleOf(CHAT_ID to chatId) }
    }
}
