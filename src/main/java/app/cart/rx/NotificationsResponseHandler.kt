package app.cart.rx

import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.mvpArch.feature.repository.ManageDeliveryAddressRepository
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Consumer

/**
 * As a consumer it hands a request's value or error to the app's callback. As a source (kind 10)
 * it reads the stored profile of the signed-in user, whose addresses the address list shows; with
 * none stored it ends in an error.
 */
class NotificationsResponseHandler private constructor(
    private val callback: Function1<Any?, Any?>?,
    private val repository: ManageDeliveryAddressRepository?,
    private val kind: Int
) : Consumer<Any?>, SingleOnSubscribe<Any> {
    constructor(callback: Function1<Any?, Any?>, kind: Int) : this(callback, null, kind)

    constructor(repository: ManageDeliveryAddressRepository, kind: Int) : this(null, repository, kind)

    override fun accept(value: Any?) {
        callback!!(value)
    }

    override fun subscribe(emitter: SingleEmitter<Any>) {
        val info: UserInfo? = UserInfo.getAll().firstOrNull()
        if (info != null) emitter.onSuccess(info) else emitter.onError(Throwable("No stored profile"))
    }
}
