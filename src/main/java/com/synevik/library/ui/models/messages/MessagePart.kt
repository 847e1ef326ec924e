/*
 * Models the pieces a message can carry besides its text as a closed set of subclasses, so a when
 * over MessagePart can cover every kind without an else branch. Image and file parts carry an
 * SUri, which the screens use to open or preview them.
 */
package com.synevik.library.ui.models.messages

import android.net.Uri
import com.synevik.library.repository.remote.messages.model.KbOutModel
import com.synevik.library.utils.uri.SUri

/** A part of a message besides its text. */
sealed class MessagePart {
    /** An image: a is its address. */
    class Image(@JvmField val a: String, val uri: SUri) : MessagePart()

    /** A file: a is the file (g its address). */
    class File(@JvmField val a: HcFile) : MessagePart()

    class Article(val article: KbOutModel) : MessagePart()

    class VideoLink(val url: String) : MessagePart()

    class Location(val latitude: Double, val longitude: Double) : MessagePart()

    /** A video story: b its address, c x a its size. */
    class Story(private val url: String, private val width: Int, private val height: Int) : MessagePart() {
        fun a() = height

        fun b() = url

        fun c() = width
    }

    /** A file of a message: its name, size and address (g). */
    class HcFile(val name: String, val size: Long, @JvmField val g: String) {
        /**
         * Rebuilt from g, name and size on every read; nothing is cached.
         */
        val uri: SUri get() = SUri(Uri.parse(g), name, size)
    }
}
