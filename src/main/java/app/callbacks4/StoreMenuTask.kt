/*
 * Runs one of three store menu updates on the fragment, chosen by kind. Kinds 0 and 1 clear the
 * progress indicators and refresh the menu. Any other kind resolves a pending product or a
 * selected sub category, then writes -1 back to the fields it used. A null fragment fails at the
 * first !!.
 */
package app.callbacks4

import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuFragment
import com.app.foodmandu.util.Util

/**
 * UI tasks posted by the store menu screen, selected by [kind].
 */
class StoreMenuTask(val fragment: StoreMenuFragment?, val kind: Int) : Runnable {

    override fun run() {
        val obj: StoreMenuFragment? = fragment

        when (kind) {

            // Kinds 0 and 1 differ only in whether the shared progress dialog or the fragment's
            // own progress is cleared first.
            0 -> {
                obj!!
                Util.dismissProgressDialog()
                obj.hideProgress()
                obj.refreshMenu()
            }

            1 -> {
                obj!!.hideProgress()
                Util.dismissProgressDialog()
                obj.refreshMenu()
            }

            else -> {

                val pageNo: Int? = -1
                obj!!.hideProgress()
                // A pendingProductId of -1 means no product is waiting; then any chosen sub
                // category, null included, is highlighted.
                if (obj.pendingProductId == -1.toLong()) {
                    if (obj.selectedSubCategoryId != -1) {
                        obj.highlightSubCategory()
                        obj.selectedSubCategoryId = pageNo
                    }
                } else {
                    // Find the sub category that contains the pending product.
                    var subCategoryId: Int? = null
                    // For example, with sub category A holding products 10 and 11, B holding 42,
                    // and 42 pending, B's id is chosen; with no match the id stays null.
                    for (s in obj.subCategories) {
                        if (s?.products?.isNotEmpty() == true && s.products!!.any { it.productId == obj.pendingProductId?.toInt() }) {
                            subCategoryId = s.subCategoryId
                            break
                        }
                    }
                    obj.selectedSubCategoryId = subCategoryId
                    obj.highlightSubCategory()
                    obj.scrollToProduct(obj.pendingProductId?.toInt(), obj.menuList)
                    // Both fields are reset only after highlighting and scrolling have read them.
                    obj.pendingProductId = -1.toLong()
                    obj.selectedSubCategoryId = pageNo
                }

            }
        }
    }
}
