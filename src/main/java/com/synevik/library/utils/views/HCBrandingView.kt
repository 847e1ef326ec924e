/*
 * A small centred text view that shows the branding string at 11 sp and hands its clicks to
 * MultiClickListener.
 */
package com.synevik.library.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import app.clicks.MultiClickListener
import com.app.foodmandu.R

/** "Powered by SyneVik": opens the maker's page, but only once fully faded in. */
class HCBrandingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    init {
        setText(R.string.hc_branding)
        gravity = Gravity.CENTER
        // A plain float here is read as scaled pixels, so the text follows the person's font size.
        textSize = 11f
        setOnClickListener(MultiClickListener(this, 8))
    }
}
