/*
 * Lists the languages from the knowledge base view model's config with the current locale marked;
 * on a pick it stores the new locale and closes. The view model is read lazily from the activity,
 * so it is first reached in onViewCreated, once the dialog is attached. LocalePickListener carries
 * the adapter's pick back to picked().
 */
package com.synevik.library.utils.locale_picker

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clicks.MultiClickListener
import com.app.foodmandu.R
import com.synevik.library.ui.screens.knowledge_base.base.HcKbBaseViewModel
import com.synevik.library.ui.screens.knowledge_base.base.kbViewModel
import com.synevik.library.utils.locale_picker.adapters.KbLocalePickerAdapter

/** Picks the knowledge base's reading language among those it has. */
class KbLocalePickerDialog : DialogFragment(R.layout.dialog_hc_kb_locale_picker) {
    private val base by lazy { requireActivity().kbViewModel<HcKbBaseViewModel>() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = initViews(view)

    private fun initViews(view: View) {
        // Before the config has loaded this is an empty list, and the dialog shows no rows.
        val languages = base.config.value?.languages.orEmpty()
        view.findViewById<RecyclerView>(R.id.hc_kb_locale_list)!!.apply {
            layoutManager = LinearLayoutManager(context)
            // indexOfFirst gives -1 when the current locale is not offered, and then no row is
            // marked.
            adapter = KbLocalePickerAdapter(
                languages, languages.indexOfFirst { it.code == base.locale.value }, LocalePickListener(this@KbLocalePickerDialog),
            )
        }
        view.findViewById<Button>(R.id.hc_kb_locale_close)!!.setOnClickListener(MultiClickListener(this, 25))
    }

    /** Reads the knowledge base in the picked language from now on. */
    fun picked(code: String) {
        base.setLocale(code)
        dismiss()
    }
}

class LocalePickListener(private val dialog: KbLocalePickerDialog) : KbLocalePickerAdapter.Listener {
    override fun b(code: String) = dialog.picked(code)
}
