package app.categories

import com.app.foodmandu.feature.homeCategories.CategoryListView
import com.app.foodmandu.model.HomeSubCategoryDTO

/** The vendor list's result for the view: mode 0 a page of vendors, any other mode the error. */
class CategoryListCallback(private val view: CategoryListView, private val mode: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        view.hideProgress()
        when (mode) {
            0 -> view.showVendors(value as List<HomeSubCategoryDTO>)
            else -> view.showError((value as Throwable).localizedMessage)
        }
        return Unit
    }
}
