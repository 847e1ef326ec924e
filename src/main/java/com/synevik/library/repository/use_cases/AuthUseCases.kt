/*
 * Wires the stored init data, tokens and customer into the sign-in and sign-out steps. Init data
 * goes in through HcSaveInitDataUseCase and comes out through HcGetInitDataUseCase, which
 * HcAuthUseCase needs before it can get tokens. HcUpdateUserUseCase runs that auth first and then
 * signs the customer in. HcLoadApplicationUseCase fills in the settings and the online flag, and
 * HcLogoutUseCase undoes the session in a fixed order.
 */
package com.synevik.library.repository.use_cases

import com.synevik.library.core.models.HCUser
import com.synevik.library.core.models.HcInitData
import com.synevik.library.repository.models.remote.auth.NCustomer
import com.synevik.library.repository.models.remote.auth.NDeviceAuthRequest
import com.synevik.library.repository.models.remote.organization.Attributes
import com.synevik.library.repository.remote.HcRemoteRepository
import com.synevik.library.repository.storage.database.RoomRepository
import com.synevik.library.repository.storage.in_memory.InMemoryRepository
import com.synevik.library.core.HcSdkState
import com.synevik.library.repository.storage.local.client.CustomerRepository
import com.synevik.library.repository.storage.local.domain.DomainRepository
import com.synevik.library.repository.storage.local.settings.SettingsRepository
import com.synevik.library.repository.storage.local.token.SecureRepository
import com.synevik.library.ui.models.chat.HcUserModel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Sign-in and session: the application's credentials, the device's tokens, the customer, the
// organization's settings, sign-out.

/** Keeps what the SDK was initialized with; another organization or application drops the old session. */
class HcSaveInitDataUseCase(private val domain: DomainRepository, private val secure: SecureRepository) {
    operator fun invoke(data: HcInitData) {
        // The comparison runs before the writes below, since after them the stored values would
        // always match. For example, with "alpha" saved and "beta" passed in, the tokens are
        // cleared and the next HcAuthUseCase call signs in again.
        if (domain.organization != data.organization || domain.appId != data.appId || secure.secret != data.secret) {
            secure.clearTokens()
        }
        domain.organization = data.organization
        domain.appId = data.appId
        secure.secret = data.secret
    }
}

/**
 * Answers null until both an organization and a secret are stored; appId is taken as stored, and
 * is 0 when never set.
 */
class HcGetInitDataUseCase(private val domain: DomainRepository, private val secure: SecureRepository) {
    operator fun invoke(): HcInitData? {
        val organization = domain.organization ?: return null
        val secret = secure.secret ?: return null
        return HcInitData(organization, domain.appId, secret)
    }
}

/** Signs the device in with the application's credentials unless it holds a token (or force). */
class HcAuthUseCase(
    private val remote: HcRemoteRepository,
    private val secure: SecureRepository,
    private val initData: HcGetInitDataUseCase,
) {
    /**
     * Serializes auth calls: a caller waiting on the lock finds the token the first caller saved,
     * and does not sign in again unless force is set.
     */
    private val lock = Mutex()

    suspend operator fun invoke(force: Boolean = false) = lock.withLock {
        if (force || secure.accessToken == null) {
            // If authDevice throws, saveTokens is never reached and the old tokens stay as they
            // were.
            val data = initData() ?: throw IllegalStateException("The SDK is not initialized")
            secure.saveTokens(remote.authDevice(NDeviceAuthRequest(data.organization, data.appId, data.secret, secure.deviceUuid)))
        }
    }
}

/** Signs the app's user in as this device's customer. */
class HcUpdateUserUseCase(
    private val remote: HcRemoteRepository,
    private val customer: CustomerRepository,
    private val auth: HcAuthUseCase,
) {
    suspend operator fun invoke(user: HCUser): NCustomer {
        // Makes sure a device token exists before the customer sign-in request; the customer id
        // and the user are stored only after signIn returns.
        auth()
        val signedIn = remote.signIn(user.userId, user.name)
        customer.customerId = signedIn.id
        customer.user = user
        return signedIn
    }
}

class HcSaveUserDataModelUseCase(private val customer: CustomerRepository) {
    operator fun invoke(user: HCUser?) {
        customer.user = user
    }
}

/** The signed-in customer as the chat shows them, or null before sign-in. */
class HcGetUserModelUseCase(private val customer: CustomerRepository) {
    operator fun invoke(): HcUserModel? {
        // A stored id of 0, the preference default, means nobody has signed in, so null is
        // returned; a missing user name becomes an empty string.
        val id = customer.customerId.takeIf { it != 0 } ?: return null
        return HcUserModel(id, customer.user?.name.orEmpty(), null, true)
    }
}

class HcCurrentCustomerIdUseCase(private val customer: CustomerRepository) {
    operator fun invoke(): Int = customer.customerId
}

class HcCurrentDeviceIdUseCase(private val secure: SecureRepository) {
    operator fun invoke(): Int = secure.deviceId
}

class HcCustomerInitializedUseCase(private val customer: CustomerRepository) {
    operator fun invoke(): Boolean = customer.customerId != 0
}

/** This device's id and its customer's id. */
class HcGetUserDeviceDataUseCase(private val secure: SecureRepository, private val customer: CustomerRepository) {
    /**
     * Either part is 0 when it has not been stored yet.
     */
    operator fun invoke(): Pair<Int, Int> = secure.deviceId to customer.customerId
}

/** Loads the organization's settings and keeps them. */
class HcLoadApplicationUseCase(
    private val remote: HcRemoteRepository,
    private val settings: SettingsRepository,
    private val inMemory: InMemoryRepository,
) {
    suspend operator fun invoke(): Attributes {
        val organization = remote.organization()
        settings.organization = organization
        // Also refreshes the in-memory online flag, which HcSetOrganizationOnlineUseCase can later
        // override.
        inMemory.organizationOnline = organization.teamOnline
        return organization
    }
}

/** The organization's settings as last loaded. */
class HcGetSdkConfigUseCase(private val settings: SettingsRepository) {
    operator fun invoke(): Attributes? = settings.organization
}

/** Signs the device out: the server forgets it, and the device forgets the customer and their chats. */
class HcLogoutUseCase(
    private val remote: HcRemoteRepository,
    private val secure: SecureRepository,
    private val customer: CustomerRepository,
    private val room: RoomRepository,
    private val inMemory: InMemoryRepository,
) {
    suspend operator fun invoke() {
        // Disconnects first so that no socket events arrive while state is cleared. The server
        // logout is tried only when a token exists, and its failure is ignored so that local data
        // is still cleared.
        remote.disconnectSocket()
        if (secure.accessToken != null) runCatching { remote.logout() }
        secure.clearTokens()
        customer.clear()
        room.clear()
        // Resetting the state last means observers of sdkState see NOT_INITIALIZED only after the
        // stored session is gone.
        inMemory.sdkState.value = HcSdkState.NOT_INITIALIZED
    }
}
