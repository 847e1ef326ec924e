package androidx.work

import android.os.Handler
import androidx.fragment.app.FragmentActivity
import com.app.foodmandu.feature.bottomNav.home.`HomePresenter$getHomePageLayout$1$2$1`
import com.app.foodmandu.feature.homeCategories.CategoryListPresenterGetHomeCategories
import com.app.foodmandu.model.DisplayPair
import com.app.foodmandu.model.HomeCategoryItems
import com.app.foodmandu.model.Link
import com.app.foodmandu.model.ReferenceItem
import com.app.foodmandu.model.SeeMoreSetting
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import com.app.foodmandu.model.response.homePageLayout.LayoutLink
import com.app.foodmandu.mvpArch.feature.account.AccountPresenterGetHomePageLayout
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.HomePageLayoutItemCallback

/**
 * A home page layout prepared off the main thread: its rows, elements, links and "See more"
 * settings are kept in the local tables (the taps look them up there), then the rows go to the
 * callback on the handler's (main) thread. Kind 1 is a category list, 3 the account screen, 4 the home tab, 5 the checkout.
 */
class HomeLayoutTask(
    private val handler: Handler,
    private val response: HomePageLayoutResponse?,
    private val presenter: Any?,
    private val activity: FragmentActivity?,
    private val callback: Any?,
    private val kind: Int
) : Runnable {
    override fun run() {
        val rows = keepLayout(response)
        handler.post {
            if (activity?.isFinishing != true) {
                when (kind) {
                    1 -> (callback as CategoryListPresenterGetHomeCategories).onLayoutReady(rows)
                    3 -> (callback as AccountPresenterGetHomePageLayout).onLayoutReady(rows)
                    4 -> (callback as `HomePresenter$getHomePageLayout$1$2$1`).onLayoutReady(rows)
                    5 -> (callback as HomePageLayoutItemCallback).onLayoutReady(rows)
                }
            }
        }
    }

    private fun keepLayout(response: HomePageLayoutResponse?): List<DisplayPair> {
        Link.deleteAll()
        ReferenceItem.deleteAll()
        HomeCategoryItems.deleteAll()
        SeeMoreSetting.deleteAll()
        val rows = ArrayList<DisplayPair>()
        for (layout in response?.layouts.orEmpty()) {
            val row = HomeCategoryItems().apply {
                layoutId = layout.layoutId
                title = layout.title
                displayType = layout.displayType
                seeMoreSettingId = layout.seeMoreSettingId
                save()
            }
            val seeMoreLink = layout.seeMoreLink
            if (layout.seeMoreSettingId != null && seeMoreLink != null) {
                keepLink(seeMoreLink)
                SeeMoreSetting().apply {
                    settingId = layout.seeMoreSettingId
                    linkId = seeMoreLink.linkId
                    save()
                }
            }
            val items = layout.items.orEmpty().map { item ->
                item.link?.let { keepLink(it) }
                ReferenceItem().apply {
                    layoutItemId = item.layoutItemId
                    layoutId = layout.layoutId
                    linkId = item.link?.linkId ?: 0L
                    name = item.name
                    image = item.image
                    save()
                }
            }
            rows.add(DisplayPair(layout.displayType.orEmpty(), row, items))
        }
        return rows
    }

    private fun keepLink(link: LayoutLink) {
        Link().apply {
            linkId = link.linkId
            vendor_id = link.vendorId?.toLong() ?: 0L
            menu_id = link.menuId?.toLong() ?: 0L
            layoutName = link.layoutName
            type = link.type
            keyword = link.keyword
            action = link.action
            productId = link.productId?.toLong() ?: 0L
            category_id = link.categoryId?.toLong() ?: 0L
            url = link.url
            menuCategoryId = link.menuCategoryId?.toLong() ?: 0L
            orderId = link.orderId?.toLong() ?: 0L
            save()
        }
    }
}
