package androidx.compose.foundation.text.modifiers

/** The app's string building: a builder that starts with the given text. */
object a_2 {
    @JvmStatic
    fun t(value: String): StringBuilder = StringBuilder(value)
}
