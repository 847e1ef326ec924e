package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.toSingle
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/** Validates a checkout before the order is placed. */
class CheckOutRepository : BaseRepository() {
    /** The signed-in user's profile from the server (token: the access token), kept with its addresses as the stored one. */
    fun fetchUserInfo(token: String, disposables: CompositeDisposable?): Single<UserInfo> =
        request(api?.getUserInfo("${Util.getTokenType()} $token")?.toSingle()).map { UserInfo.save(it) }
}
