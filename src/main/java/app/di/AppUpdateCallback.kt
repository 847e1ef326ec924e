package app.di

import android.app.Activity
import android.util.Log
import androidx.activity.result.ActivityResult

/** The end of Play's update flow: a flow that did not end with the update accepted is logged. */
class AppUpdateCallback : Function1<Any, Unit> {
    override fun invoke(result: Any) {
        val resultCode = (result as ActivityResult).resultCode
        if (resultCode != Activity.RESULT_OK) Log.w("AppUpdate", "Update flow failed! Result code: $resultCode")
    }
}
