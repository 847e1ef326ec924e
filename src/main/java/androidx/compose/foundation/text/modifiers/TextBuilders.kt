package androidx.compose.foundation.text.modifiers

/** The app's string building: a builder that starts with the given text. */
object TextBuilders {
    @JvmStatic
    fun startingWith(value: String): StringBuilder = StringBuilder(value)
}
