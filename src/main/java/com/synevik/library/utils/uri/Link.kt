/*
 * Classifies a message link by its scheme prefix, declares the chat's link actions, and carries
 * file references between screens as a Parcelable SUri. An SUri built with the mask constructor
 * keeps a null name and mime and a size of 0.
 */
package com.synevik.library.utils.uri

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A link in a message: a web page, or a mail or phone address. */
sealed class Link(val url: String) {
    class Web(url: String) : Link(url)
    class Mail(url: String) : Link(url)
    class Phone(url: String) : Link(url)

    companion object {
        /**
         * The prefix test is case-sensitive, so "MAILTO:x" and any other scheme become Web.
         */
        fun of(url: String): Link = when {
            url.startsWith("mailto:") -> Mail(url)
            url.startsWith("tel:") -> Phone(url)
            else -> Web(url)
        }
    }
}

/** What the chat does with a link: R3 opens it, M0 offers what can be done with it, copyText copies text. */
interface HcLinkListener {
    fun R3(link: Link, text: String?, messageId: Int?)
    fun M0(link: Link, text: String?, messageId: Int?)
    fun copyText(text: String)
}

/** A file or image the chat shows or sends: where it is, its name, size and type. */
@Parcelize
class SUri(val uri: Uri, val name: String? = null, val size: Long = 0, val mime: String? = null) : Parcelable {
    /** The uri alone (mask: the caller's default-argument mask for the rest). */
    constructor(uri: Uri, mask: Int) : this(uri)
}
