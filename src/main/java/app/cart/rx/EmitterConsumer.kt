package app.cart.rx

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository
import io.reactivex.SingleEmitter
import retrofit2.Response

/**
 * Ends a shopping-cart request's Single: built with the repository it takes the response (its
 * body, a 503, or the error the body tells); built without, it takes the error that failed it.
 */
class EmitterConsumer(private val emitter: SingleEmitter<*>, private val repository: ShoppingCartRepository?, private val kind: Int) : (Any?) -> Any? {
    constructor(repository: ShoppingCartRepository?, emitter: SingleEmitter<*>, kind: Int) : this(emitter, repository, kind)
    constructor(emitter: SingleEmitter<*>, kind: Int) : this(emitter, null, kind)

    override fun invoke(value: Any?): Any? {
        if (repository == null) {
            emitter.tryOnError(value as? Throwable ?: Throwable(value?.toString()))
            return Unit
        }
        val response = value as Response<*>
        BaseRepository.answer(response, emitter)
        return Unit
    }
}
