/*
 * Parses the layout JSON with Gson and hands it to SplashLayoutTask on a worker thread, together
 * with a main-looper Handler and a listener wrapper.
 */
package com.app.foodmandu.feature.http

import android.os.Handler
import android.os.Looper
import androidx.work.impl.SplashLayoutTask
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenPresenterGetHomePageLayout
import com.app.foodmandu.network.RestResponseListener
import com.app.foodmandu.util.Util
import com.google.gson.Gson
import java.util.concurrent.Executors

/**
 * The legacy client's home page layout answer: kept as the home tab's layout (as the splash keeps
 * it), then the listener is told; a failure is shown.
 */
class HomeCategoriesCallback(
    private val activity: BaseMvpActivity,
    private val listener: HomeCategoriesHttpService.HomeCategoriesListener
) : RestResponseListener {
    override fun onSuccess(response: String) {
        val layout = Gson().fromJson(response, HomePageLayoutResponse::class.java)
        // A new single-thread executor is made for each answer. Calling shutdown after execute
        // lets the queued task finish and then ends the thread.
        Executors.newSingleThreadExecutor().run {
            execute(SplashLayoutTask(Handler(Looper.getMainLooper()), layout, null, activity, SplashScreenPresenterGetHomePageLayout(listener)))
            shutdown()
        }
    }

    override fun onFailure(message: String?) {
        // Posted to the UI thread because dialog and toast calls must run there, whichever thread
        // reports the failure.
        activity.runOnUiThread {
            Util.dismissProgressDialog()
            Util.showToast(activity, message)
        }
    }
}
