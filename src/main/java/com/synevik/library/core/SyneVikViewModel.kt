/*
 * Runs sign-in as one coroutine job on the SDK scope: a fixed sequence of use-case calls. The
 * outcome is recorded through setState as LOADING, then READY after every step or ERROR after the
 * first failure. Each signIn cancels the job before it and launches a new one.
 */
package com.synevik.library.core

import android.util.Log
import com.synevik.library.core.models.HCUser
import com.synevik.library.repository.remote.messages.MessagesSender
import com.synevik.library.repository.storage.local.client.CustomerRepository
import com.synevik.library.repository.use_cases.GetUnsentMessagesUseCase
import com.synevik.library.repository.use_cases.HcAuthUseCase
import com.synevik.library.repository.use_cases.HcGetAgentsListUseCase
import com.synevik.library.repository.use_cases.HcGetSdkStateUseCase
import com.synevik.library.repository.use_cases.HcInitSocketRepositoryUseCase
import com.synevik.library.repository.use_cases.HcLoadApplicationUseCase
import com.synevik.library.repository.use_cases.HcSaveUserDataModelUseCase
import com.synevik.library.repository.use_cases.HcSetSdkStateUseCase
import com.synevik.library.repository.use_cases.HcUpdateUserUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The SDK's session: signs the device in, the app's user in as its customer, loads the
 * organization's settings and agents, opens the socket and sends what stayed in the outbox. The
 * SDK's state tells the screens how far it got.
 */
class SyneVikViewModel(
    private val auth: HcAuthUseCase,
    private val updateUser: HcUpdateUserUseCase,
    private val saveUser: HcSaveUserDataModelUseCase,
    private val loadApplication: HcLoadApplicationUseCase,
    private val agentsList: HcGetAgentsListUseCase,
    private val initSocket: HcInitSocketRepositoryUseCase,
    private val getState: HcGetSdkStateUseCase,
    private val setState: HcSetSdkStateUseCase,
    private val sender: MessagesSender,
    private val unsent: GetUnsentMessagesUseCase,
    private val customer: CustomerRepository,
    private val scope: CoroutineScope,
) {
    /**
     * The latest sign-in job, kept so the next signIn can cancel it.
     */
    private var session: Job? = null

    /** Keeps the user (null: none) and signs in again as them. */
    fun setUser(user: HCUser?) {
        // The sign-in is skipped only when the same user, by equals, is already READY. A different
        // user, or the same one during LOADING or ERROR, is saved and signed in again.
        if (user == customer.user && getState() == HcSdkState.READY) return
        saveUser(user)
        signIn()
    }

    /**
     * Synchronized so that two callers cannot both cancel the same old job and leave two new jobs
     * running.
     */
    @Synchronized
    fun signIn() {
        session?.cancel()
        // Set before launching, so a state read right after signIn returns already sees LOADING.
        setState(HcSdkState.LOADING)
        session = scope.launch {
            try {
                auth()
                customer.user?.let { updateUser(it) }
                loadApplication()
                agentsList()
                initSocket()
                sender.retryUnsent(unsent())
                setState(HcSdkState.READY)
            } catch (e: CancellationException) {
                // Rethrown so that a job cancelled by a newer signIn ends without writing ERROR
                // over that sign-in's state.
                throw e
            } catch (e: Exception) {
                Log.w("SyneVik", "Sign-in failed", e)
                setState(HcSdkState.ERROR)
            }
        }
    }
}
