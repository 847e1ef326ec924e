package com.synevik.library.ui.screens.main

import androidx.lifecycle.ViewModel

/** The SDK's main screen and its navigation. */
class SyneVikMainViewModel : ViewModel()
