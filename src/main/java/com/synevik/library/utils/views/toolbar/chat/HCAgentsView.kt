/*
 * The chat toolbar and its row of agent avatars. HCAgentsView draws each agent as a square of
 * initials in a horizontal row and lays an HCAgentsOnlinerView over the row for the online dots.
 * After each avatar is added, an AgentsFunction gets the view, the avatar and its index, and once
 * all are added a runnable is posted. HCAgentsOnlinerView keys dots and online flags by agent
 * index, so a flag can be set before or after its dot is placed.
 */
package com.synevik.library.utils.views.toolbar.chat

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.material.ripple.a_2
import androidx.core.view.ViewCompat
import app.agents.AgentsFunction
import com.google.firebase.components.b_2
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.core.options.theme.HCAvatarTheme
import com.synevik.library.utils.extensions.ColorsKt
import com.synevik.library.utils.extensions.StringKt
import com.synevik.library.utils.theme_controller.HcColorDelegate

/** The agents of the chat as initials, each with a dot while online. c: the agents, f: how many, e: the dots. */
class HCAgentsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    @JvmField var c: List<HcUserModel> = emptyList()
    @JvmField var f = 0
    @JvmField val e = HCAgentsOnlinerView(context)
    private val avatars = LinearLayout(context)

    init {
        addView(avatars)
        addView(e, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** The agents, their initials drawn in the avatar theme's colours. */
    fun setAgents(agents: List<HcUserModel>, theme: HCAvatarTheme) {
        // c and f are replaced together, so after a call f equals c.size.
        c = agents
        f = agents.size
        avatars.removeAllViews()
        // This drops the old dots, but clear leaves the online flags in place, so an index keeps
        // its flag across calls.
        e.clear()
        agents.forEachIndexed { i, agent ->
            val avatar = TextView(context).apply {
                text = StringKt.initials(agent.name)
                contentDescription = agent.name
                gravity = Gravity.CENTER
                // An explicit textColor wins. Otherwise the text is dark on a light placeholder
                // and light on a dark one.
                setTextColor(theme.textColor ?: if (ColorsKt.isLight(theme.placeholderColor)) HcColorDelegate.darkContent else HcColorDelegate.lightContent)
                setBackgroundColor(theme.placeholderColor)
            }
            // Each avatar is a 64 px square with a 16 px gap (SIZE / 4) after it.
            avatars.addView(avatar, LinearLayout.LayoutParams(SIZE, SIZE).apply { marginEnd = SIZE / 4 })
            AgentsFunction(this, avatar, i, 0).invoke()
        }
        // The runnable is posted rather than called, so it runs on the main thread after setAgents
        // has returned.
        post(a_2(this, 10))
    }

    private companion object {
        const val SIZE = 64
    }
}

/** The agents' online dots, laid over their avatars; frame: the layer the dots are placed on. */
class HCAgentsOnlinerView(context: Context) : FrameLayout(context) {
    /**
     * frame is this view itself, under another name.
     */
    @JvmField val frame: FrameLayout = this
    /**
     * Both maps are keyed by the agent's position in the list, not by the agent.
     */
    private val dots = mutableMapOf<Int, View>()
    private val online = mutableMapOf<Int, Boolean>()

    /** Shows or hides the dot of agent i. */
    fun a(i: Int, isOnline: Boolean) {
        // The flag is kept even when no dot exists yet, and place reads it later.
        online[i] = isOnline
        dots[i]?.visibility = if (isOnline) View.VISIBLE else View.GONE
    }

    /** Places the dot of agent i at the avatar's lower right corner. */
    fun place(anchor: View, i: Int) {
        // A dot is created on first placement and reused afterwards, so calling place again only
        // moves it.
        val dot = dots.getOrPut(i) { View(context).apply { setBackgroundColor(ONLINE); frame.addView(this, LayoutParams(DOT, DOT)) } }
        // The dot's right and bottom edges line up with the avatar's: an avatar at x = 80 and 64
        // wide puts the dot at 80 + 64 - 16 = 128. The avatar row and this overlay share the same
        // frame origin, so their coordinates match.
        dot.x = anchor.x + anchor.width - DOT
        dot.y = anchor.y + anchor.height - DOT
        // A missing flag counts as offline.
        dot.visibility = if (online[i] == true) View.VISIBLE else View.GONE
    }

    fun clear() {
        frame.removeAllViews()
        dots.clear()
    }

    private companion object {
        const val DOT = 16
        const val ONLINE = 0xFF43A047.toInt()
    }
}

/** The chat's toolbar: back, the agent's name, what is going on (typing, online) and the agents. */
class HCToolbarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val back = TextView(context).apply { text = "←"; setPadding(32, 24, 32, 24); setTextColor(HcColorDelegate.lightContent) }
    val title = TextView(context).apply { setTextColor(HcColorDelegate.lightContent); textSize = 18f }
    val status = TextView(context).apply { setTextColor(HcColorDelegate.lightContent); textSize = 12f }
    val agents = HCAgentsView(context)

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(back)
        addView(LinearLayout(context).apply {
            orientation = VERTICAL
            addView(title)
            addView(status)
        }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(agents)
        ViewCompat.setOnApplyWindowInsetsListener(this, b_2(19))
    }
}
