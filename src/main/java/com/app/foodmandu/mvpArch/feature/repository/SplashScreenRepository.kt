/*
 * Groups the splash screen's calls. guestLogin goes through apiRequest kind 28. socialLogin posts
 * to authApi, naming the provider "google" or "facebook" from LoginType. updateToken and
 * getHomePageLayout call api with authorization() read at call time, so they carry whichever
 * session is stored then. The api-based calls become Singles and pass through
 * BaseRepository.request. getHomePageLayout also records the response's HTTP code in
 * HttpConstants.statusCode on success, so code reading that value afterwards sees the code of the
 * latest layout response.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.LoginType
import com.app.foodmandu.model.login.LoginResponseDto
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import com.app.foodmandu.mvpArch.feature.shared.model.RegisterToken
import com.app.foodmandu.util.constants.HttpConstants
import com.app.foodmandu.util.extensions.toRequestBody
import com.app.foodmandu.util.extensions.toSingle
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/** The splash's requests: guest login, the push token and the home page layout. */
class SplashScreenRepository : BaseRepository() {
    /** A guest session: ApiRequestAction 28, whose answer (SwitchCallback 9) keeps the status in HttpConstants. */
    fun guestLogin(grantType: String, fcmToken: String?): Single<LoginResponseDto> = apiRequest(grantType, fcmToken, null, 28)

    /** Signs in with a social sign-in's token: Google's when the Google login flag is set, else Facebook's. */
    fun socialLogin(socialToken: String?, deviceId: String): Single<LoginResponseDto> =
        request(authApi?.socialLogin(deviceId, socialToken, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET",
            if (LoginType.getLoginType() == LoginType.Type.GOOGLE) "google" else "facebook")?.toSingle())

    /**
     * The token is wrapped in a RegisterToken marked "android" and converted to a request body.
     */
    fun updateToken(fcmToken: String, compositeDisposable: CompositeDisposable?): Single<GeneralSuccessResponse> =
        request(api?.registerPushToken(authorization(), RegisterToken(fcmToken, "android").toRequestBody())?.toSingle())

    /**
     * statusCode is set by doOnSuccess before the success reaches subscribers; an OK response, for
     * example, stores 200.
     */
    fun getHomePageLayout(latitude: String, longitude: String): Single<HomePageLayoutResponse> =
        request(api?.getHomePageLayout(authorization(), latitude, longitude)?.toSingle()?.doOnSuccess { HttpConstants.statusCode = it.code() })
}
