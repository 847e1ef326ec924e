/*
 * What the shake game presenter can show: the pre-result, an error message from either request,
 * and the claim's message.
 */
package com.app.foodmandu.feature.offersOnShake

import com.app.foodmandu.model.response.shakeGame.ShakePreResultResponse
import com.hannesdorfmann.mosby3.mvp.MvpView

interface OffersOnDeviceShakeView : MvpView {
    fun showPreResult(preResult: ShakePreResultResponse)
    fun showError(message: String?)
    fun showPrizeClaimed(message: String?)
}
