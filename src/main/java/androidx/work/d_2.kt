package androidx.work

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.util.extensions.toSingle
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable

/**
 * The app's request source for a repository that takes the session token and two values. Kind 2
 * asks which restaurant serves a location (first: latitude, second: longitude); kind 3 suggests
 * products of a vendor whose names hold the text (first: vendor id, second: the text).
 */
class d_2(
    private val repository: BaseRepository,
    private val token: String,
    private val first: Any?,
    private val second: Any?,
    private val disposables: CompositeDisposable?,
    private val kind: Int
) : SingleOnSubscribe<Any> {
    override fun subscribe(emitter: SingleEmitter<Any>) {
        when (kind) {
            2 -> disposables?.add(
                repository.request(repository.api?.getServingRestaurant(token, first as String?, second as String?)?.toSingle())
                    .subscribe({ emitter.onSuccess(it) }, { emitter.tryOnError(it) })
            )
            3 -> disposables?.add(
                repository.request(repository.api?.getSearchData(token, second as String?, first as Int?, 1, SUGGESTIONS)?.toSingle())
                    .subscribe({ emitter.onSuccess(it) }, { emitter.tryOnError(it) })
            )
        }
    }

    private companion object {
        const val SUGGESTIONS = 5
    }
}
