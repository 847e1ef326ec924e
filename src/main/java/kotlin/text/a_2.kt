package kotlin.text

/**
 * Callback selected by [a]: `0` reads a match group by index, any other value
 * prepends the indent held in [b] to a line.
 */
class a_2(val b: Any?, val a: Int) :
    Function1<Any?, Any?> {

    override operator fun invoke(p1: Any?): Any? {
        return when (a) {
            0 -> {
                (b as MatchGroupCollection)[p1 as Int]
            }

            else -> {
                val repeatChar = b as String
                val strChildPath = p1 as String
                // Blank lines are only padded up to the indent length.
                if (strChildPath.isBlank()) {
                    // For example, with a 4-space indent a 2-space blank line becomes the 4-space
                    // indent, and a 6-space blank line is returned unchanged.
                    if (strChildPath.length >= repeatChar.length) strChildPath else repeatChar
                } else "$repeatChar$strChildPath"
            }
        }
    }

}
