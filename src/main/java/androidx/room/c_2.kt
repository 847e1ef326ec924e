package androidx.room

/** Ignores its argument and returns the result of [b]. */
class c_2(
    @JvmField val b: () -> Any?,
    @JvmField val a: Int
) : (Any?) -> Any? {
    /**
     * Both branches call b(); the argument is never used.
     */
    override fun invoke(it: Any?): Any? = when (a) {
        0 -> {
            b()
        }
        else -> {
            b()
        }
    }
}
