package android.support.v4.media

/** The app's string joins for log and error messages, and a list's entry counted from its end. */
object MessageText {
    @JvmStatic
    fun prefixed(value: Int, prefix: String): String = prefix + value

    @JvmStatic
    fun prefixed(value: String?, prefix: String): String = prefix + value

    @JvmStatic
    fun fromEnd(fromEnd: Int, list: List<*>): Any? = list[list.size - fromEnd]
}
