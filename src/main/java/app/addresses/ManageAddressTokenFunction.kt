/*
 * Binds a ManageDeliveryAddressPresenter and turns a token string into a repository request chosen
 * by selector. Selector 0 returns the result of fetchUserInfo. Any other selector returns a Single
 * that wraps a_2 with 25, the update-profile repository and the token. Both paths hand over the
 * presenter's compositeDisposable.
 */
package app.addresses

import com.app.foodmandu.mvpArch.feature.manageDeliveryAddress.ManageDeliveryAddressPresenter

import androidx.transition.a_2

import io.reactivex.internal.operators.single.SingleCreate

class ManageAddressTokenFunction(
    val presenter: ManageDeliveryAddressPresenter,
    val selector: Int
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        // The cast happens before the selector is checked, so a null or non-String argument throws
        // for every selector.
        val token = p as String
        return when (selector) {
            0 -> {
                this.presenter.cartCheckoutInteractor.repository.fetchUserInfo(
                    token,
                    this.presenter.compositeDisposable
                )
            }
            else -> {
                val updateProfileRepository = this.presenter.manageDeliveryAddressInteractor.updateProfileRepository
                // Runs the repository request for the token when subscribed.
                SingleCreate<Any>(
                    a_2(updateProfileRepository, 25, token, this.presenter.compositeDisposable)
                )
            }
        }
    }
}
