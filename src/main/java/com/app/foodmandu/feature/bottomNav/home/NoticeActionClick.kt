/*
 * Forwards the notice's link to the fragment's handleLink with the link's layout name, 0 and
 * "notice".
 */
package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.model.Link

/** The home notice's action button: opens the notice's link. */
class NoticeActionClick(private val fragment: HomeFragment, private val link: Link?) {
    fun onClick() = fragment.handleLink(link, link?.layoutName, 0, "notice")
}
