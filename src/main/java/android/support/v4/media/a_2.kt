package android.support.v4.media

/** The app's string joins for log and error messages, and a list's entry counted from its end. */
object a_2 {
    @JvmStatic
    fun i(value: Int, prefix: String): String = prefix + value

    @JvmStatic
    fun n(value: String?, prefix: String): String = prefix + value

    @JvmStatic
    fun h(fromEnd: Int, list: List<*>): Any? = list[list.size - fromEnd]
}
