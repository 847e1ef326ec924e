/*
 * A plain mutable holder; every field is nullable and starts null, so readers must handle any
 * missing value.
 */
package com.app.foodmandu

import com.app.foodmandu.model.Link

/** The notice app info carries for the home screen: its text, its two buttons and where the action leads. */
class Notice {
    var noticeId: Int? = null
    var text: String? = null
    var title: String? = null
    var actionTitle: String? = null
    var okTitle: String? = null
    var imagePath: String? = null
    var type: String? = null
    var linkText: String? = null
    var link: Link? = null
}
