/*
 * Handles three-argument callbacks whose meaning depends on methodId. The cases open order
 * tracking, change a product quantity from the favourites, menu or search screen, pass a throwable
 * to a stored function, or release a mutex or semaphore. The secondary constructor builds a case-3
 * instance around a MutexImpl, so invoking it unlocks that mutex. invoke returns Unit whatever the
 * case.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.app.foodmandu.mvpArch.feature.orderHistory

import androidx.appcompat.app.AppCompatActivity
import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.StoreMenuFavouriteFragment
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuFragment
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchActivity
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.routes.Routes
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl
import storeactions.StoreCartViewAction

class OrderHistoryTriAction(
    val target: Any?,
    val methodId: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Binds the mutex as target with methodId 3; owner is not kept.
     */
    constructor(mutex: MutexImpl, owner: MutexImpl.CancellableContinuationWithOwner) : this(mutex, 3)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (methodId) {
            0 -> {
                val context = (target as OrderHistoryFragmentNew).context
                // Only p3 is used, cast to String as the tracking argument; p1 and p2 are ignored.
                Routes.navigateForOrderTracking(context as AppCompatActivity, p3 as String)
            }
            1 -> {
                val fragment = target as StoreMenuFavouriteFragment
                val productId = p1 as Int?
                val quantity = p2 as String
                fragment.showProgress()
                fragment.selectedQuantity = quantity
                // The quantity and the update flag are stored on the fragment on both paths,
                // before either the presenter update or the removal.
                fragment.isCartUpdated = true
                // quantity.toInt() throws on non-numeric text. For example, "2" sends
                // StoreCartViewAction with code 4, while "0" or a negative value calls
                // removeFromCart.
                if (quantity.toInt() >= 1) {
                    val presenter = fragment.presenter
                    presenter!!.ifViewAttached(StoreCartViewAction(presenter, productId, 4))
                } else {
                    fragment.removeFromCart(productId)
                }
            }
            // target must be a function taking a Throwable?; p1 is passed through, and a
            // non-Throwable p1 throws ClassCastException.
            2 -> {
                (target as (Throwable?) -> Unit)(p1 as Throwable?)
            }
            3 -> {
                val mutex = target as MutexImpl
                // Unlocks with a null owner.
                mutex.unlock(null)
            }

            4 -> {
                (target as SemaphoreAndMutexImpl).release()
            }
            5 -> {
                val fragment = target as StoreMenuFragment
                val productId = p1 as Int?
                val quantity = p2 as String
                val cartItemId = p3 as Int?
                fragment.showProgress()
                // Needs both a login and a network connection. If either is missing, the quantity
                // is reset, the login alert is shown and progress is hidden, even when only the
                // network is missing.
                if (Util.isLoggedIn() && Util.isNetworkAvailable(fragment.requireActivity())) {
                    fragment.selectedQuantity = quantity
                    fragment.selectedCartItemId = cartItemId
                    fragment.isCartUpdated = true
                    if (quantity.toInt() >= 1) {
                        val presenter = fragment.presenter
                        // p3 is kept as selectedCartItemId only on this path; the presenter call
                        // uses code 5.
                        presenter!!.ifViewAttached(StoreCartViewAction(presenter, productId, 5))
                    } else {
                        fragment.removeFromCart(productId)
                    }
                } else {
                    fragment.resetQuantity()
                    Util.showLoginAlert()
                    fragment.hideProgress()
                }
            }
            else -> {
                // Unlike cases 1 and 5, this case shows no progress and calls presenter.onView
                // rather than ifViewAttached, with code 7.
                val activity = target as StoreSearchActivity
                val productId = p1 as Int?
                val quantity = p2 as String
                activity.selectedQuantity = quantity
                activity.isCartUpdated = true
                if (quantity.toInt() >= 1) {
                    val presenter = activity.presenter
                    presenter!!.onView(StoreCartViewAction(presenter, productId, 7))
                } else {
                    activity.removeFromCart(productId)
                }
            }
        }
        return Unit
    }
}
