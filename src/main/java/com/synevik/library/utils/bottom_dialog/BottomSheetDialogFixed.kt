package com.synevik.library.utils.bottom_dialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The SDK's bottom sheets (the chat's menus). */
class BottomSheetDialogFixed(context: Context) : BottomSheetDialog(context)
