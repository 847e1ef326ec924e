/*
 * Submits a match prediction when its message arrives, using the activity's httpService and order
 * number. A progress dialog is shown first. With a non-empty order number, the order, match and
 * team ids go out through the REST client, and the response handler reports to a
 * TeamSelectedCallback. Otherwise that callback receives the no-order message with false.
 */
package app.prediction

import android.os.Handler
import android.os.Message
import app.cancel.tip.RequestMessageHandler
import com.app.foodmandu.R
import com.app.foodmandu.apiInterface.RequestParams
import com.app.foodmandu.feature.http.InsertPredectionResponseHandler
import com.app.foodmandu.feature.predictAndWin.MatchPredictionActivity
import com.app.foodmandu.feature.predictAndWin.TeamSelectedCallback
import com.app.foodmandu.network.FoodManduRestClient
import com.app.foodmandu.util.Util

class PredictionSubmitHandler(private val activity: MatchPredictionActivity,private val matchId: Int,private val teamId: Int): Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        val httpService = activity.httpService
        // Without an httpService nothing happens, not even the progress dialog.
        if (httpService != null) {
            val orderNumber = activity.orderNumber
            val callback = TeamSelectedCallback(activity)
            val context = httpService.context
            Util.showProgressDialog(context)
            if (orderNumber != null && orderNumber.isNotEmpty()) {
                val params = RequestParams()
                params.put("OrderNumber", orderNumber)
                params.put("MatchId", matchId)
                params.put("PredictedTeamId", teamId)
                val responseHandler = InsertPredectionResponseHandler(callback, httpService)
                // Returning here skips the no-order failure report below.
                FoodManduRestClient.execute(RequestMessageHandler(params, responseHandler, 1))
                return false
            }
            // No order number: report the failure without sending a request
            callback.onResult(context.getString(R.string.prediction_no_order), false)
        }
        return false
    }
}
