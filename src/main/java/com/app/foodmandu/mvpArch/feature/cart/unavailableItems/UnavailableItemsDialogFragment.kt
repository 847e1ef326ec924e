package com.app.foodmandu.mvpArch.feature.cart.unavailableItems

import androidx.fragment.app.DialogFragment

/** The dialog of the cart's items that can't be ordered now (its close button dismisses it). */
class UnavailableItemsDialogFragment : DialogFragment()
