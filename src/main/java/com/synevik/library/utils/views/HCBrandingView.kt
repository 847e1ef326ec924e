package com.synevik.library.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import com.app.foodmandu.R
import com.synevik.library.utils.extensions.ContextExt

/** "Powered by SyneVik": opens the maker's page, but only once fully faded in. */
class HCBrandingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    init {
        setText(R.string.hc_branding)
        gravity = Gravity.CENTER
        textSize = 11f
        // What app.clicks.MultiClickListener(this, 8) does, until that listener is in the build.
        setOnClickListener { v -> if (v.alpha == 1f) ContextExt.j(context, URL) }
    }

    companion object {
        const val URL = "https://synevik.com/?utm_source=hc-android-sdk&utm_medium=referral&utm_campaign=chat-link"
    }
}
