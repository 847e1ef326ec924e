/*
 * Closes the match prediction screen in a way chosen by mode: mode 0 acts as a back press, mode 1
 * finishes with isSuccess true, and any other mode finishes with isSuccess false. Modes 1 and up
 * both report RESULT_OK, so callers must read the isSuccess extra rather than the result code.
 */
package app.prediction

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message
import com.app.foodmandu.feature.predictAndWin.MatchPredictionActivity

class PredictionResultHandler(private val activity: MatchPredictionActivity,private val mode: Int): Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        when(mode) {
            0 -> {
                activity.onBackPressed()
                return false
            }
            1 -> {
                val data = Intent()
                data.putExtra("isSuccess",true)
                activity.setResult(Activity.RESULT_OK,data)
                activity.finish()
                return false
            }
            else -> {
                val data = Intent()
                data.putExtra("isSuccess",false)
                activity.setResult(Activity.RESULT_OK,data)
                activity.finish()
                return false
            }
        }
    }
}
