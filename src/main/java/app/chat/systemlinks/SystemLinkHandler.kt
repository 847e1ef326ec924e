package app.chat.systemlinks

import com.synevik.library.ui.screens.chat.chat.adapters.holders.SystemHolder
import com.synevik.library.utils.uri.Link

/**
 * Passes a clicked link to the holder's listener; [kind] picks which callback is used.
 */
class SystemLinkHandler(
    private val holder: SystemHolder,
    private val kind: Int
) : (Link) -> Unit {

    override fun invoke(link: Link) {
        // Only 0 goes to R3; any other value, negative ones included, goes to M0. Both calls pass
        // null as the last two arguments.
        when (kind) {
            0 -> {
                holder.b.R3(link, null, null)

            }
            else -> {
                holder.b.M0(link, null, null)
            }
        }
    }
}
