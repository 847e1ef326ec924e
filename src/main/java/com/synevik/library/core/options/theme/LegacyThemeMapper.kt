package com.synevik.library.core.options.theme

import android.content.Context

/** Turns the older design themes into the current ones; [context] resolves their colour resources. */
class LegacyThemeMapper(@JvmField val context: Context)
