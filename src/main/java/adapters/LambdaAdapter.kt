package adapters

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * A Kotlin function as an Rx mapper to the next request (its result must be a SingleSource) or as a
 * Consumer; the kind tells the call sites apart.
 */
class LambdaAdapter(private val function: (Any?) -> Any?, private val kind: Int) : Function<Any, SingleSource<*>>, Consumer<Any> {
    override fun apply(value: Any): SingleSource<*> = function(value) as SingleSource<*>

    override fun accept(value: Any) {
        function(value)
    }
}
