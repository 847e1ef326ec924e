package com.app.foodmandu.util

import android.app.Dialog
import android.content.Context

/** The app's popup with a message and its buttons (the home notice). */
class DialogClass(context: Context) : Dialog(context)
