package com.synevik.library.core.options

import com.synevik.library.core.options.theme.HCTheme

/** How the chat screens open: their theme (the SDK's default when none is given). */
class HCOptions(val theme: HCTheme? = null)
