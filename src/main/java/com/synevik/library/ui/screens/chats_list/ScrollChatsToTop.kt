/*
 * A Runnable whose kind picks its work: kind 1 smoothly scrolls the list to position 0, and
 * nothing happens once the view, and with it d, is gone.
 */
package com.synevik.library.ui.screens.chats_list

/** Posted work of the chats list; kind 1 scrolls the list back to its top. */
class ScrollChatsToTop(private val fragment: HcChatsListFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) fragment.d?.a?.smoothScrollToPosition(0)
    }
}
