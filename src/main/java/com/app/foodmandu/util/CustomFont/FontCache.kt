/*
 * Process-wide map from a font asset path to its loaded Typeface.
 */
package com.app.foodmandu.util.CustomFont

import android.graphics.Typeface

/** Typefaces loaded from the assets, by asset path, so that each font file is read once. */
object FontCache {
    val cache = HashMap<String, Typeface>()
}
