package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccountImportantNote

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount.DeleteAccountInteractor

/** Loads the delete-account form for its note. */
class DeleteAccountImportantNotePresenter : BasePresenter<DeleteAccountImportantNoteView>() {
    val interactor = DeleteAccountInteractor()
}
