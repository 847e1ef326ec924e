package com.synevik.library.utils.extensions

/** Text helpers. */
object StringKt {
    /** The initials of a name: the first letters of its first two words ("Sita Sharma" -> "SS"). */
    @JvmStatic
    fun initials(name: String?): String =
        name.orEmpty().split(' ').filter { it.isNotBlank() }.take(2).joinToString("") { it.take(1) }.uppercase()
}
