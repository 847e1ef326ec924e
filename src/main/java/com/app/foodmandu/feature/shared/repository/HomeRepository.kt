/*
 * Builds the home tab's Singles: a layout request made straight on the API, and three sources
 * whose work lives in LocalHomeSubscriber and HomeDataSubscriber, each given this repository.
 * HomeDataSubscriber's last argument picks what it fetches: 0 for active orders, 1 for the shake
 * game. getHomePageLayout reads the latitude and longitude from LocationPreference when it is
 * called, not when its Single is subscribed.
 */
package com.app.foodmandu.feature.shared.repository

import app.repository.HomeDataSubscriber
import app.repository.LocalHomeSubscriber
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.response.HomeInfo
import com.app.foodmandu.model.response.homePageLayout.ActiveOrdersItem
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import com.app.foodmandu.model.response.shakeGame.ShakePreResultResponse
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.extensions.toSingle
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/** The home tab's data: the cached layout of the last start, the fresh layout and the active orders. */
class HomeRepository : BaseRepository() {
    /**
     * The cast is unchecked, so if the subscriber emitted another type the ClassCastException
     * would surface only where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun getLocalHomeInfo(): Single<HomeInfo> = Single.create(LocalHomeSubscriber(this, 1)) as Single<HomeInfo>

    /** The home page layout for the delivery location. */
    fun getHomePageLayout(token: String): Single<HomePageLayoutResponse> =
        request(api?.getHomePageLayout(token, LocationPreference.latitude, LocationPreference.longitude)?.toSingle())

    /** The user's orders still on their way. */
    @Suppress("UNCHECKED_CAST")
    fun getActiveOrders(token: String, compositeDisposable: CompositeDisposable?): Single<List<ActiveOrdersItem>> =
        Single.create(HomeDataSubscriber(this, token, compositeDisposable, 0)) as Single<List<ActiveOrdersItem>>

    /** The shake game running now and what the user's shake will reveal. */
    @Suppress("UNCHECKED_CAST")
    fun getShakePreResult(token: String, compositeDisposable: CompositeDisposable?): Single<ShakePreResultResponse> =
        Single.create(HomeDataSubscriber(this, token, compositeDisposable, 1)) as Single<ShakePreResultResponse>
}
