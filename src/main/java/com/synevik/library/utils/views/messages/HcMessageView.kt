/*
 * Renders one chat message as a vertical bubble, with one child view per part. bind clears and
 * refills the bubble every time, so one instance can be bound again and again; the text and time
 * views are kept in fields and re-added on each bind. partView picks a view class for each part
 * type and wires its click, mostly through dispatchers built with this bubble. The small part
 * classes below keep the data their clicks need in public fields.
 */
package com.synevik.library.utils.views.messages

import android.content.Context
import android.text.format.DateFormat
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.clicks.MultiClickListener
import app.ui.click.ClickHandler
import app.ui.clicks.ClickDispatcher
import com.gapps.library.api.models.video.VideoPreviewModel
import com.synevik.library.repository.remote.messages.model.KbOutModel
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.utils.emojify.EmojiUtils
import com.synevik.library.utils.extensions.ContextExt
import com.synevik.library.utils.extensions.ImageViewKt
import com.synevik.library.utils.theme_controller.HcColorDelegate
import com.synevik.library.utils.uri.SUri
import java.util.Date

/** A message's bubble: its text, its parts and its time. b hears taps on the parts. */
class HcMessageView(context: Context) : LinearLayout(context) {
    interface Listener {
        /** A file was tapped. */
        fun Q(file: MessagePart.File)

        /** A video was tapped. */
        fun a(video: VideoPreviewModel?)

        /** An image was tapped: its address and where it is. */
        fun b(realUrl: String?, uri: SUri)

        /** An article was tapped. */
        fun F(article: KbOutModel?)
    }

    @JvmField var b: Listener? = null
    private val text = TextView(context).apply { setTextColor(HcColorDelegate.darkContent) }
    private val time = TextView(context).apply { textSize = 10f }

    init {
        orientation = VERTICAL
        setPadding(24, 16, 24, 16)
    }

    fun bind(message: MessageModel, mainColor: Int) {
        // Customer messages align to the end and are tinted from mainColor; all others align to
        // the start on a faint grey.
        val mine = message.from == MessageModel.From.CUSTOMER
        gravity = if (mine) Gravity.END else Gravity.START
        // Masking with 0x33FFFFFF keeps mainColor's RGB and sets its alpha to 0x33, about 20%:
        // 0xFF2196F3 becomes 0x332196F3. 0x11000000 is black at about 7%.
        setBackgroundColor(if (mine) mainColor and 0x33FFFFFF else 0x11000000)
        // Clearing first keeps a rebind from stacking old parts, and it detaches the reused text
        // and time views so they can be added again.
        removeAllViews()
        // Empty text adds no text view, so a message with only parts shows just its parts and its
        // time.
        if (message.text.isNotEmpty()) addView(text.apply { text = EmojiUtils.emojify(message.text) })
        message.parts.forEach { addView(partView(it)) }
        // When a is 0 an ellipsis shows instead of a clock time. Otherwise the time follows the
        // device's 12/24-hour setting.
        time.text = if (message.a == 0) "…" else DateFormat.getTimeFormat(context).format(Date(message.time))
        addView(time)
    }

    /**
     * A fresh view is built for each part on every bind; nothing is reused between binds.
     */
    private fun partView(part: MessagePart) = when (part) {
        is MessagePart.Image -> HcImagePartView(context).apply {
            // realUrl stays on the view next to the loaded image. The click handler gets the view
            // itself plus part.uri.
            realUrl = part.a
            ImageViewKt.load(this, part.a)
            setOnClickListener(ClickHandler(this@HcMessageView, 2, this, part.uri))
        }
        is MessagePart.File -> TextView(context).apply {
            text = "📄 ${part.a.name}"
            setOnClickListener(ClickDispatcher(this@HcMessageView, part, 12))
        }
        is MessagePart.Article -> HcArticlePartView(context).apply {
            // The article view gets the listener b holds now. Setting b after bind does not reach
            // parts that are already built.
            r = this@HcMessageView.b
            setArticle(part.article)
        }
        is MessagePart.VideoLink -> HcVideoPartView(context).apply {
            // The dispatcher is given the view itself, whose b holds the preview model that
            // setVideo just built.
            setVideo(part.url)
            setOnClickListener(ClickDispatcher(this@HcMessageView, this, 13))
        }
        is MessagePart.Story -> HcStoryPartView(context).apply {
            // As with articles, the story view keeps the listener b holds at bind time.
            r = this@HcMessageView.b
            u = part
        }
        is MessagePart.Location -> HcLocationPartView(context).apply {
            setLocation(part.latitude, part.longitude)
            // Location taps use a lambda instead of the bubble's listener. It opens a geo: URI
            // such as geo:12.5,-3.25 from the view's context.
            setOnClickListener(ClickDispatcher({ view: HcLocationPartView -> ContextExt.openUrl(view.context, "geo:${part.latitude},${part.longitude}") }, this, 11))
        }
    }
}

/** An image of a message; realUrl: its address. */
class HcImagePartView(context: Context) : ImageView(context) {
    @JvmField var realUrl: String? = null

    init {
        adjustViewBounds = true
        // adjustViewBounds makes maxHeight apply. Images are centre-cropped and never smaller than
        // 160 by 160 px.
        maxHeight = 480
        scaleType = ScaleType.CENTER_CROP
        minimumHeight = 160
        minimumWidth = 160
    }
}

/** An article of the knowledge base in a message: u the article, r hears the tap. */
class HcArticlePartView(context: Context) : LinearLayout(context) {
    @JvmField var r: HcMessageView.Listener? = null
    @JvmField var u: KbOutModel? = null
    private val title = TextView(context).apply { setTextColor(HcColorDelegate.darkContent) }
    private val description = TextView(context).apply { textSize = 12f }

    init {
        orientation = VERTICAL
        addView(title)
        addView(description)
        setOnClickListener(MultiClickListener(this, 10))
    }

    fun setArticle(article: KbOutModel) {
        // u is set here as well, so setArticle is the only call an article needs before it can be
        // tapped.
        u = article
        title.text = "📘 ${article.title}"
        // A null description shows as empty text.
        description.text = article.description.orEmpty()
    }
}

/** A video story in a message: u the story, r hears the tap (as a video to play). */
class HcStoryPartView(context: Context) : TextView(context) {
    @JvmField var r: HcMessageView.Listener? = null
    @JvmField var u: MessagePart.Story? = null

    init {
        text = "🎬"
        textSize = 32f
        setOnClickListener(MultiClickListener(this, 11))
    }
}

/** A place in a message. */
class HcLocationPartView(context: Context) : TextView(context) {
    fun setLocation(latitude: Double, longitude: Double) {
        text = "📍 $latitude, $longitude"
    }
}

/** A video link in a message: b its preview, c its thumbnail (a) and title (b). */
class HcVideoPartView(context: Context) : LinearLayout(context) {
    class Views(@JvmField val a: ImageView, @JvmField val b: TextView)

    @JvmField var b: VideoPreviewModel? = null
    /**
     * The title starts hidden, and both views are public through c.
     */
    @JvmField val c = Views(ImageView(context), TextView(context).apply { visibility = GONE })
    private val link = TextView(context)
    val videoPreviewModel: VideoPreviewModel? get() = b

    init {
        orientation = VERTICAL
        addView(c.a, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(c.b)
        addView(link)
    }

    fun setVideo(url: String) {
        // Each call replaces b with a new preview built from the url alone.
        b = VideoPreviewModel.Builder().url(url).build()
        link.text = "▶ $url"
    }
}
