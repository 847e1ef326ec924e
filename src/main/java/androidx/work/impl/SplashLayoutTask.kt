package androidx.work.impl

import android.os.Handler
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.response.HomeInfo
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenPresenter
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenPresenterGetHomePageLayout
import com.google.gson.Gson

/**
 * The splash's home layout task, run off the main thread: keeps the layout as the home tab's
 * cached HomeInfo, then tells the callback on the handler's (main) thread.
 */
class SplashLayoutTask(
    private val handler: Handler,
    private val response: HomePageLayoutResponse?,
    private val presenter: SplashScreenPresenter?,
    private val activity: BaseMvpActivity?,
    private val callback: SplashScreenPresenterGetHomePageLayout
) : Runnable {
    override fun run() {
        if (response != null) {
            HomeInfo.deleteAll()
            HomeInfo(Gson().toJson(response)).save()
        }
        handler.post {
            if (activity?.isFinishing != true) callback.onLayoutReady()
        }
    }
}
