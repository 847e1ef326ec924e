/*
 * Turns the favourite-toggle API call into a Single. Subscribing builds the request from the token
 * and the two strings, runs it through the repository, and forwards the outcome to the emitter.
 */
package requests

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.util.extensions.toSingle
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable

/** The app's token request: kind 0 adds or removes a favourite vendor (first: vendor id, second: "Add" or "Remove"). */
class TokenSingleSource(
    private val repository: BaseRepository,
    private val token: String,
    private val first: String?,
    private val second: String?,
    private val disposables: CompositeDisposable?,
    private val kind: Int
) : SingleOnSubscribe<Any> {
    override fun subscribe(emitter: SingleEmitter<Any>) {
        // The safe calls pass null to request when api is null; whatever request returns is still
        // subscribed.
        val request = repository.request(repository.api?.makeVendorFavouriteUnFavourite(token, first, second)?.toSingle())
            .subscribe({ emitter.onSuccess(it) }, { emitter.tryOnError(it) })
        // Adding the subscription to the optional CompositeDisposable lets its owner cancel the
        // call by clearing it; with null, nothing else holds it.
        disposables?.add(request)
    }
}
