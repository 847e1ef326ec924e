package androidx.transition

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.CancelOrderRequest
import com.app.foodmandu.util.extensions.toSingle
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable

/**
 * The app's request source for a repository that takes the session token. Kind 25 fetches the
 * signed-in user's profile, kind 15 the delete-account form (token: the Authorization value),
 * 24 the order history's filters; 17 cancels an order ([token] holds the CancelOrderRequest).
 */
class a_2(
    private val repository: BaseRepository,
    private val kind: Int,
    private val token: Any?,
    private val disposables: CompositeDisposable?
) : SingleOnSubscribe<Any> {
    override fun subscribe(emitter: SingleEmitter<Any>) {
        when (kind) {
            15 -> disposables?.add(
                repository.request(repository.api?.getDeleteAccountForm(token as String)?.toSingle())
                    .subscribe({ emitter.onSuccess(it) }, { emitter.tryOnError(it) })
            )
            17 -> disposables?.add(
                repository.request(repository.api?.cancelOrder(repository.authorization(), token as CancelOrderRequest?)?.toSingle())
                    .subscribe({ emitter.onSuccess(it) }, { emitter.tryOnError(it) })
            )
            24 -> disposables?.add(
                repository.request(repository.api?.getOrderHistoryFilter(token as String?)?.toSingle())
                    .subscribe({ emitter.onSuccess(it) }, { emitter.tryOnError(it) })
            )
            25 -> disposables?.add(
                repository.request(repository.api?.getUserInfo(token as String)?.toSingle())
                    .subscribe({ emitter.onSuccess(it) }, { emitter.tryOnError(it) })
            )
        }
    }
}
