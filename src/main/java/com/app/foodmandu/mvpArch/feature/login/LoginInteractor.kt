/*
 * Gives the login presenter its repositories; loginRepository is a nullable field visible to Java,
 * so it can be read directly or replaced.
 */
package com.app.foodmandu.mvpArch.feature.login

import com.app.foodmandu.mvpArch.feature.repository.LoginRepository
import com.app.foodmandu.mvpArch.feature.repository.UpdateProfileRepository

class LoginInteractor {
    val updateProfileRepository = UpdateProfileRepository()

    @JvmField
    var loginRepository: LoginRepository? = LoginRepository()
}
