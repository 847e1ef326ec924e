/*
 * Turns an FCM token into a request for the splash presenter. Mode 0 builds a SingleCreate from
 * the login interactor's updateProfileRepository, the token and the presenter's
 * compositeDisposable. Any other mode returns the splash repository's updateToken result for the
 * same token and disposable.
 */
package app.callbacks3

import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenPresenter
import io.reactivex.internal.operators.single.SingleCreate
import kotlin.jvm.functions.Function1

class TokenFunction(private val presenter: SplashScreenPresenter, private val mode: Int): Function1<String, Any> {
    override fun invoke(fcmToken: String): Any {
        return when(mode) {
            0 -> {
                val repository = presenter.loginInteractor.updateProfileRepository
                SingleCreate<Any>(androidx.transition.a_2(repository, 25, fcmToken, presenter.compositeDisposable))
            }
            else -> presenter.splashScreenInteractor.repository.updateToken(fcmToken,presenter.compositeDisposable)
        }
    }
}
