package com.synevik.library.utils.emojify

/** Emoji shortcodes (":smile:") in messages turned into the characters. */
object EmojiUtils {
    class Emoji(private val chars: String) {
        fun c(): String = chars
    }

    /** The emoji table: a(name) is the emoji of the shortcode's name, or null. */
    object Table {
        private val emojis = mapOf(
            "smile" to "😄", "slightly_smiling_face" to "🙂", "wink" to "😉", "laughing" to "😆", "cry" to "😢",
            "heart" to "❤️", "thumbsup" to "👍", "+1" to "👍", "thumbsdown" to "👎", "pray" to "🙏", "ok_hand" to "👌",
            "wave" to "👋", "tada" to "🎉", "fire" to "🔥", "pizza" to "🍕", "hamburger" to "🍔", "motor_scooter" to "🛵",
        )

        fun a(name: String?): Emoji? = emojis[name]?.let(::Emoji)
    }

    @JvmField
    val b = Table

    private val shortcode = Regex(":([a-z0-9_+\\-]+):")

    /** The text with each known shortcode replaced (an unknown one is dropped). */
    fun emojify(text: String): String =
        // What app.addresses.DispatchFunction(14) does, until that function is in the build.
        shortcode.replace(text) { b.a(it.groups[1]?.value)?.c() ?: "" }
}
