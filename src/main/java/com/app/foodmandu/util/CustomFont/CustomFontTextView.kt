/*
 * Applies a typeface from the first CustomFontTextView attribute: when its text equals the
 * customfont string resource, the bundled asset font comes from the shared FontCache, loaded and
 * stored on first use; any other value or a missing attribute yields null.
 */
package com.app.foodmandu.util.CustomFont

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.app.foodmandu.R

/**
 * Custom text view using cached typefaces
 */
class CustomFontTextView : AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView)
        val typeface = typedArray.getString(0)?.let {
            val cache = FontCache.cache
            val customFont = context.getString(R.string.customfont)
            if (it.contentEquals(customFont)) {
                // The asset path doubles as the cache key, so later views reuse the loaded
                // typeface instead of reading the asset again.
                cache.get("fonts/KaushanScript-Regular.otf") ?: Typeface.createFromAsset(
                    context.assets,
                    "fonts/KaushanScript-Regular.otf"
                ).also {
                    cache.put("fonts/KaushanScript-Regular.otf", it)
                }
            } else {
                null
            }
        }
        setTypeface(typeface)
        // Recycled only after the attribute has been read, since the typed array must not be used
        // afterwards.
        typedArray.recycle()
    }
}
