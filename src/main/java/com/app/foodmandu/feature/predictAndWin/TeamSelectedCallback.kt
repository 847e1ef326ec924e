/*
 * Ends a prediction's wait by dismissing the progress dialog and showing the message in a success
 * or error dialog.
 */
package com.app.foodmandu.feature.predictAndWin

import app.prediction.PredictionResultHandler
import com.app.foodmandu.util.Util

/** Shows the outcome of a prediction; closing the dialog ends the screen with it (PredictionResultHandler 1 or 2). */
class TeamSelectedCallback(private val activity: MatchPredictionActivity) {
    fun onResult(message: String, isSuccess: Boolean) {
        // Dismissed first so the progress dialog doesn't stay behind the result.
        Util.dismissProgressDialog()
        if (isSuccess) Util.showSuccessDialog(activity, message, PredictionResultHandler(activity, 1))
        else Util.showErrorDialog(activity, message, PredictionResultHandler(activity, 2))
    }
}
