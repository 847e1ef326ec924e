/*
 * Handles the splash screen's location-settings check in two steps. A failed settings task whose
 * ApiException has status RESOLUTION_REQUIRED opens the system resolution dialog through the
 * activity's locationEnableActivityResultLauncher. When that launcher returns, onActivityResult
 * reports the outcome back to the activity.
 */
package app.callbacks3

import android.app.Activity
import android.content.IntentSender
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.IntentSenderRequest
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenActivity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.OnFailureListener

class LocationEnableCallback(private val activity: SplashScreenActivity) : OnFailureListener, ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Only RESULT_OK counts as enabled; a cancel or any other code goes to onLocationDenied.
        if (result.resultCode == Activity.RESULT_OK) {
            activity.onLocationEnabled()
        } else {
            activity.onLocationDenied()
        }
    }
    override fun onFailure(e: Exception) {
        if (e is ApiException) {
            // Status codes other than RESOLUTION_REQUIRED fall through with no action.
            when(e.statusCode) {
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {

                    try {
                        // Let the user turn on location through the system dialog
                        val resolvable = e as ResolvableApiException
                        activity.locationEnableActivityResultLauncher.launch(IntentSenderRequest.Builder(resolvable.resolution.intentSender).build())
                    } catch (sendEx: IntentSender.SendIntentException) {
                        sendEx.printStackTrace()
                    }
                }
            }
        } else {
            e.localizedMessage
        }
    }
}
