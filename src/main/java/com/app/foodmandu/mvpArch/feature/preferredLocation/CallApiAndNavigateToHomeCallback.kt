/*
 * Waits for the home categories response and then opens MainActivity. It also finishes the
 * location activity, so going back does not return to choosing a location.
 */
package com.app.foodmandu.mvpArch.feature.preferredLocation

import android.content.Intent
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.http.HomeCategoriesHttpService

/** Once the home page for the chosen location is in, the main screen replaces the location screen. */
class CallApiAndNavigateToHomeCallback(private val activity: PreferredLocationActivity) : HomeCategoriesHttpService.HomeCategoriesListener {
    override fun onHomeCategoriesReceived() {
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }
}
