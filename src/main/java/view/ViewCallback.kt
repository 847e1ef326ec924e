/*
 * Delivers one restaurant-detail result to the view. Progress is hidden first on every path, then
 * the value goes to the menu, hours or error callback according to kind.
 */
package view

import com.app.foodmandu.model.TimeTable
import com.app.foodmandu.model.restaurant.RestaurantMenuResponse
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailView

/**
 * A restaurant-detail request's result: kind 3 the menu, kind 7 the opening hours; every other
 * kind (2, 4, 8) the error that ended it.
 */
class ViewCallback(private val view: RestaurantDetailView, private val kind: Int) : (Any?) -> Any? {
    /**
     * The cast to List<TimeTable> checks only that the value is a List; a wrong element type shows
     * up later, where an element is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        view.hideProgress()
        // The casts follow kind alone: a value of another type, or null on the error path, throws
        // after the progress is already hidden.
        when (kind) {
            3 -> view.onMenuLoaded(value as RestaurantMenuResponse)
            7 -> view.onTimingLoaded(value as List<TimeTable>)
            else -> view.showError((value as Throwable).message)
        }
        return Unit
    }
}
