/*
 * Wraps the repository's order-detail call in a Single: each subscription starts one new call and
 * forwards its success or error to the emitter.
 */
package orders

import com.app.foodmandu.feature.shared.repository.OrderRepository
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/** Fetches the order's detail with the session's token (request [kind] 2 of the order screens). */
class OrderDetailOnSubscribe(private val orderId: Int, private val kind: Int) : SingleOnSubscribe<Any> {
    override fun subscribe(emitter: SingleEmitter<Any>) {
        // The id is sent as text with null as the second argument. tryOnError drops an error that
        // arrives after the downstream has disposed, instead of passing it to the global RxJava
        // error handler.
        OrderRepository().getOrderHistoryDetail(orderId.toString(), null)
            .subscribe({ emitter.onSuccess(it) }, { emitter.tryOnError(it) })
    }
}
