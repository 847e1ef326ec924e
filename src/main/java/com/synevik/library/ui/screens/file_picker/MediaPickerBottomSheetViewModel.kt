package com.synevik.library.ui.screens.file_picker

import androidx.lifecycle.ViewModel

/** The picker of images and files to attach. */
class MediaPickerBottomSheetViewModel : ViewModel()
