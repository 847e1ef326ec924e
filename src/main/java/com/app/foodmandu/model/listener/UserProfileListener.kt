package com.app.foodmandu.model.listener

import com.app.foodmandu.model.UserInfo

interface UserProfileListener {
    /** The signed-in user's profile, or the status and message of the failed request. */
    interface UserProfileGetListener {
        fun onGetUserProfile(userInfo: UserInfo?, code: Int, message: String?)
    }
}
