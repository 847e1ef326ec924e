package com.app.foodmandu.mvpArch.feature.cart.cancelTip

/** Reports the cancel-tip request's outcome on its dialog. */
class CancelTipPresenter(@JvmField val fragment: CancelTipDialogFragment)
