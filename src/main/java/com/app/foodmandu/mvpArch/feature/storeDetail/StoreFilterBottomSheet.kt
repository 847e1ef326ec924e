/*
 * Builds its layout in code: one checkbox per non-null sub category, checked when the current
 * choice contains it, plus an Apply button. Each checkbox's tag holds its SubCategoriesItem. On
 * Apply, the checked tags go to the callback in sub-category order, together with the unchanged
 * sort type.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import com.app.foodmandu.R
import com.app.foodmandu.model.restaurant.storeProduct.SubCategoriesItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The store menu's filter: the sub categories to show. Apply hands (sort type, chosen sub
 * categories, whether any is chosen, null) to [onApply].
 */
class StoreFilterBottomSheet(
    private val subCategories: List<SubCategoriesItem?>,
    private val chosen: List<*>,
    private val sortType: String?,
    private val onApply: Function4<String?, List<*>?, Boolean?, Any?, Any?>
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val boxes = subCategories.filterNotNull().map { subCategory ->
            CheckBox(context).apply {
                text = subCategory.subCategoryName
                // contains compares with equals, so an earlier choice shows as checked only if its
                // item equals an item in the new list.
                isChecked = chosen.contains(subCategory)
                tag = subCategory
                root.addView(this)
            }
        }
        root.addView(Button(context).apply {
            id = R.id.btnApplyFilter
            setText(R.string.store_apply)
            setOnClickListener {
                val selected = boxes.filter { it.isChecked }.map { it.tag as SubCategoriesItem }
                // For example, two of five boxes checked passes those two items and true; none
                // checked passes an empty list and false.
                onApply.invoke(sortType, selected, selected.isNotEmpty(), null)
            }
        })
        return root
    }
}
