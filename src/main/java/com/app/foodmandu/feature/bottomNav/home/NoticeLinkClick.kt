/*
 * Sends the notice's link, its layout name, 0 and "notice" to handleLink; a null link sends nulls
 * for both.
 */
package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.model.Link

/** The home notice's link text: opens the notice's link. */
class NoticeLinkClick(private val fragment: HomeFragment, private val link: Link?) {
    fun onClick() = fragment.handleLink(link, link?.layoutName, 0, "notice")
}
