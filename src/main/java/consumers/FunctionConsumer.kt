package consumers

import io.reactivex.functions.Consumer

/** An Rx Consumer that hands each value to the function; the kind tells the call sites apart. */
class FunctionConsumer(private val function: (Any?) -> Any?, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        function(value)
    }
}
