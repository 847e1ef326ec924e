package com.synevik.library.core.options.theme

import android.content.Context

/** Turns the older design options into the theme: a resolves their colour resources. */
class LegacyThemeMapper(@JvmField val a: Context)
