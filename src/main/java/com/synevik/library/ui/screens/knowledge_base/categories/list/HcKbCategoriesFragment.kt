/*
 * Shows the knowledge base's entry list, switching one RecyclerView between the category adapter
 * and the search adapter. It reads set-up and locale from the activity-shared HcKbBaseViewModel
 * and drives its own HcKbCategoriesViewModel. Each config-and-locale pair either sends a
 * restricted base to the sign-in screen or loads the categories for that locale. A second
 * collector merges categories, results and both error flags into the adapters and one status line.
 * The fragment itself listens to both adapters.
 */
package com.synevik.library.ui.screens.knowledge_base.categories.list

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.synevik.library.ui.models.knowledge_base.KbCategory
import com.synevik.library.ui.models.knowledge_base.KbSearchItem
import com.synevik.library.ui.screens.knowledge_base.article.HcKbArticleFragment
import com.synevik.library.ui.screens.knowledge_base.base.HcKbBaseViewModel
import com.synevik.library.ui.screens.knowledge_base.base.kbViewModel
import com.synevik.library.ui.screens.knowledge_base.base.openKbScreen
import com.synevik.library.ui.screens.knowledge_base.categories.details.HcKbCategoryDetailsFragment
import com.synevik.library.ui.screens.knowledge_base.categories.list.adapters.CategoriesAdapter
import com.synevik.library.ui.screens.knowledge_base.categories.list.adapters.SearchAdapter
import com.synevik.library.ui.screens.knowledge_base.restrictions.HcKbAuthenticationFragment
import com.synevik.library.utils.locale_picker.KbLocalePickerDialog
import com.synevik.library.utils.views.search_view.SearchFieldView
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/** The knowledge base's first screen: its categories, a search over its articles and the language pick. */
class HcKbCategoriesFragment : Fragment(R.layout.fragment_hc_kb_categories), CategoriesAdapter.Listener, SearchAdapter.Listener {
    /**
     * Activity-scoped, so it is shared with the other knowledge-base screens.
     */
    private val base by lazy { requireActivity().kbViewModel<HcKbBaseViewModel>() }
    /**
     * Scoped to this fragment, so its lists survive a view rebuild.
     */
    private val viewModel by lazy { kbViewModel<HcKbCategoriesViewModel>() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.hc_kb_list)!!
        val state = view.findViewById<TextView>(R.id.hc_kb_state)!!
        val localeButton = view.findViewById<TextView>(R.id.hc_kb_locale)!!
        val categories = CategoriesAdapter(this)
        val results = SearchAdapter(this)
        list.layoutManager = LinearLayoutManager(context)
        // A query is sent only once the locale is known. Each query goes to search, which cancels
        // the one before it.
        view.findViewById<SearchFieldView>(R.id.hc_kb_search)!!.onQuery = { query -> base.locale.value?.let { viewModel.search(query, it) } }
        localeButton.setOnClickListener { KbLocalePickerDialog().show(childFragmentManager, null) }
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch {
            // Runs only after both config and locale are non-null, and again on each change of
            // either, so picking another language reloads the categories.
            combine(base.config.filterNotNull(), base.locale.filterNotNull()) { config, locale -> config to locale }.collect { (config, locale) ->
                if (config.restricted && !config.granted) {
                    // A restricted base the customer may not read replaces this screen with the
                    // sign-in one, off the back stack, and this emission stops here.
                    parentFragmentManager.beginTransaction().replace(id, HcKbAuthenticationFragment()).commit()
                    return@collect
                }
                // Shows the language's name from the config, or the raw code when the config lists
                // no such language.
                localeButton.text = getString(R.string.hc_kb_language, config.languages.find { it.code == locale }?.name ?: locale)
                // Each call launches a new load, so every locale change fetches again.
                viewModel.load(locale)
            }
        }
        scope.launch {
            // One collector handles all four flows, so adapters and status text always come from
            // the same snapshot.
            combine(viewModel.categories, viewModel.results, viewModel.failed, base.failed) { c, r, failed, baseFailed ->
                categories.categories = c.orEmpty()
                results.items = r.orEmpty()
                // A non-null results list, even an empty one, means a query is active, so search
                // results take the list's place. The adapter is reassigned only when the shown one
                // changes.
                val shown = if (r == null) categories else results
                if (list.adapter !== shown) list.adapter = shown
                // Order matters: a failure wins, then an empty search, then loading while neither
                // list has arrived. Otherwise the status line is blank.
                state.text = when {
                    failed || baseFailed -> getString(R.string.hc_kb_failed)
                    r != null && r.isEmpty() -> getString(R.string.hc_kb_no_results)
                    c == null && r == null -> getString(R.string.hc_kb_loading)
                    else -> ""
                }
            }.collect {}
        }
    }

    /**
     * A picked category opens its page on the back stack.
     */
    override fun v0(category: KbCategory) = openKbScreen(HcKbCategoryDetailsFragment.newInstance(category.id))

    /**
     * A picked search hit opens the article directly, skipping its category page.
     */
    override fun a(item: KbSearchItem) = openKbScreen(HcKbArticleFragment.newInstance(item.id))
}
