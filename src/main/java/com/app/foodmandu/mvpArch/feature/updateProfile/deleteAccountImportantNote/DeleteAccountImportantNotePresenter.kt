/*
 * Presenter of the note screen. It reuses the delete-account interactor and, when the view asks,
 * shows loading and then fetches the form whose note the view displays.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccountImportantNote

import app.callbacks4.ActionDispatcher
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.response.deleteAccount.DeleteAccountFormResponse
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount.DeleteAccountInteractor
import com.app.foodmandu.util.extensions.applySchedulers
import io.reactivex.Single

/** Loads the delete-account form for its note. */
class DeleteAccountImportantNotePresenter : BasePresenter<DeleteAccountImportantNoteView>() {
    val interactor = DeleteAccountInteractor()

    /** The form's note: the request of ActionDispatcher 11, its error shown by ActionDispatcher 12. */
    fun loadNote() = ifViewAttached { view ->
        view.showLoading()
        // The dispatcher's result is cast to Single and flattened, so every failure, a failed cast
        // included, reaches the error callback.
        val request = createSingle().flatMap { ActionDispatcher(this, 11)(it) as Single<*> }
        // Kept in compositeDisposable so the request is cleared with the presenter; the success
        // value is cast to DeleteAccountFormResponse.
        compositeDisposable.add(applySchedulers(request)!!.subscribe(
            { view.showNote(it as DeleteAccountFormResponse) }, { ActionDispatcher(view, 12)(it) }))
    }
}
