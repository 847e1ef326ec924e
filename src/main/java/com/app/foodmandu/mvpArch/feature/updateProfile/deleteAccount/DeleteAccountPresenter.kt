package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount

import com.app.foodmandu.feature.shared.base.BasePresenter

/** Loads the delete-account form and deletes the account. */
class DeleteAccountPresenter : BasePresenter<DeleteAccountView>() {
    val interactor = DeleteAccountInteractor()
}
