/*
 * Shows one category: a title over a RecyclerView of its blocks, fed by
 * HcKbCategoryDetailsViewModel and kept in step by combining its three state flows. The category
 * id arrives through the fragment arguments and the locale through the activity-shared base view
 * model. Loading starts at most once per view model. Scrolling raises the title's elevation with
 * the scroll offset, capped at MAX_LIFT_DP, and CategoryDetailsListener forwards a picked block to
 * openArticle, which pushes the article screen.
 */
package com.synevik.library.ui.screens.knowledge_base.categories.details

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.a_2
import androidx.room.b_2
import com.app.foodmandu.R
import com.synevik.library.ui.models.knowledge_base.CategoryDetailBlock
import com.synevik.library.ui.screens.knowledge_base.article.HcKbArticleFragment
import com.synevik.library.ui.screens.knowledge_base.base.HcKbBaseViewModel
import com.synevik.library.ui.screens.knowledge_base.base.kbViewModel
import com.synevik.library.ui.screens.knowledge_base.base.openKbScreen
import com.synevik.library.ui.screens.knowledge_base.categories.details.adapters.CategoriesDetailsAdapter
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/** A category's page: its title over its active articles; the title is lifted once the list scrolls under it. */
class HcKbCategoryDetailsFragment : Fragment(R.layout.fragment_hc_kb_category_details) {
    /**
     * Created on the first read of c.value and kept in this fragment's own ViewModelStore, so it
     * survives a view rebuild while the fragment lives.
     */
    val c: Lazy<HcKbCategoryDetailsViewModel> = lazy { kbViewModel<HcKbCategoryDetailsViewModel>() }
    /** Told how far the list has scrolled. */
    var e: Listener? = null

    /**
     * The suppressed warning covers this cast. The adapter is built on first use, which happens in
     * onViewCreated.
     */
    @Suppress("UNCHECKED_CAST")
    private val adapter by lazy(b_2(this, 16) as () -> CategoriesDetailsAdapter)

    /**
     * Taken from the activity, so this is the same instance the other knowledge-base screens
     * share, and it already holds the locale.
     */
    fun baseViewModel(): HcKbBaseViewModel = requireActivity().kbViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val title = view.findViewById<TextView>(R.id.hc_kb_details_title)!!
        val list = view.findViewById<RecyclerView>(R.id.hc_kb_details_list)!!
        // Cap in pixels. For example, at density 2.75 the 8 dp cap becomes 22 px, so elevation
        // follows the offset up to 22 and then stays there.
        val maxLift = resources.displayMetrics.density * MAX_LIFT_DP
        // e is reassigned on each view creation, so the lambda always raises the current view's
        // title.
        e = Listener { offset -> title.elevation = minOf(offset, maxLift) }
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        val onOffset = a_2(this, 20)
        // The list's total vertical offset is passed on, not the step dy, so the value falls back
        // to 0 when the list returns to the top.
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                onOffset(recyclerView.computeVerticalScrollOffset().toFloat())
            }
        })
        val viewModel = c.value
        // Loads only on a first creation with no blocks held yet; after a rebuild the kept view
        // model already has them. While the base locale is still null, nothing is loaded here.
        if (savedInstanceState == null && viewModel.blocks.value == null) {
            baseViewModel().locale.value?.let { viewModel.load(requireArguments().getInt(ID), it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The block re-runs whenever any of the three flows changes. A failure text wins over
            // the category title, the loading text shows until a category arrives, and null blocks
            // show as an empty list.
            combine(viewModel.category, viewModel.blocks, viewModel.failed) { category, blocks, failed ->
                title.text = if (failed) getString(R.string.hc_kb_failed) else category?.title ?: getString(R.string.hc_kb_loading)
                adapter.blocks = blocks.orEmpty()
            }.collect {}
        }
    }

    /**
     * The article screen is opened by the block's id and stacked, so back returns to this
     * category.
     */
    fun openArticle(block: CategoryDetailBlock) = openKbScreen(HcKbArticleFragment.newInstance(block.id))

    fun interface Listener {
        fun c3(offset: Float)
    }

    companion object {
        private const val ID = "category_id"
        private const val MAX_LIFT_DP = 8

        /**
         * The id is stored under ID, and onViewCreated reads it with requireArguments, so a
         * fragment built without newInstance throws there on its first load.
         */
        fun newInstance(id: Int) = HcKbCategoryDetailsFragment().apply { arguments = bundleOf(ID to id) }
    }
}

/**
 * Passes a block picked in the adapter on to the fragment, which opens the article.
 */
class CategoryDetailsListener(private val fragment: HcKbCategoryDetailsFragment) :
    CategoriesDetailsAdapter.Listener {
    override fun a(block: CategoryDetailBlock) = fragment.openArticle(block)
}
