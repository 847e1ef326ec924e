/*
 * Holds one SignUpRepository, created along with the interactor.
 */
package com.app.foodmandu.mvpArch.feature.signUp

import com.app.foodmandu.mvpArch.feature.repository.SignUpRepository

class SignUpInteractor {
    val signUpRepository = SignUpRepository()
}
