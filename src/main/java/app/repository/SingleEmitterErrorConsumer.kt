/*
 * Errors the emitter with the value, or with a Throwable wrapping its text; tryOnError skips the
 * global error handler when the emitter is already disposed.
 */
package app.repository

import io.reactivex.SingleEmitter

/** Ends a request's Single with the error that failed it (the kind only tells the call sites apart). */
class SingleEmitterErrorConsumer(private val emitter: SingleEmitter<*>, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(error: Any?): Any? {
        emitter.tryOnError(error as? Throwable ?: Throwable(error?.toString()))
        return Unit
    }
}
