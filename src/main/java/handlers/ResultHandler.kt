/*
 * Kind 23 prints the error's stack trace; every other kind does nothing with its value.
 */
package handlers

/** The end of a request whose result nothing shows (22 its value, 23 its error, which is logged). */
class ResultHandler(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if (kind == 23) (result as Throwable).printStackTrace()
    }
}
