package androidx.activity

import android.view.View
import com.synevik.library.utils.views.toolbar.chat.HCAgentsOnlinerView

/** Places agent index's online dot over its avatar, once laid out. */
class OnlineDotPlacer(private val onliner: HCAgentsOnlinerView, private val anchor: View, private val index: Int) : Runnable {
    override fun run() = onliner.place(anchor, index)
}
