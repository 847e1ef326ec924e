/*
 * Adapts one stored callback object to four callback interfaces from RxJava and Play services
 * tasks, so a single instance can be passed wherever any of them is expected. The integer type,
 * fixed at construction, decides in each method which class the callback is cast to before it is
 * invoked. A type that a method does not list falls to that method's else branch. onComplete
 * ignores type and casts to MainActivity. If type and the callback's real class disagree, the cast
 * throws ClassCastException when the callback fires, not at construction.
 */
package app.cart

import app.addresses.DispatchFunction
import app.callbacks4.ActionDispatcher
import app.callbacks5.CartItemErrorHandler
import app.cart.rx.SwitchCallback
import app.rating.ViewSuccessConsumer
import app.di.AppUpdateCallback
import app.di.AppUpdateResultCallback
import app.di.SingleMapper
import app.presenter.callbacks.PresenterActionDispatcher
import app.belvedor.VendorTypeResultCallback
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.bottomNav.MainActivityPresenter
import com.app.foodmandu.mvpArch.feature.customLocation.MultiResponseCallback
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailCallback
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailMapper
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult
import com.synevik.library.ui.screens.chat.chat.VideoPreviewCallback
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.Objects

/** Forwards Rx and Task callbacks to the wrapped function picked by [type]. */
class CallbackDispatcher(
    private val callback: Any,
    private val type: Int
) : Consumer<Any>, Function<Any, SingleSource<*>?>, OnSuccessListener<Any>, OnCompleteListener<Any> {
    /**
     * Assumes callback is a MainActivity. The result is read only when the task succeeded; a null
     * result then throws NullPointerException. With no presenter, the token is dropped.
     */
    override fun onComplete(it: Task<Any>) {
        (callback as MainActivity).run {
            // A failed task is ignored: no error path is called and nothing is logged.
            if (it.isSuccessful) {
                val token = (Objects.requireNonNull(it.result) as InstanceIdResult).token
                // The cast is to a nullable type, so a missing presenter passes through here and
                // is caught by the null check below.
                val presenter = this.presenter as MainActivityPresenter?
                if (presenter != null) {
                    // The token is passed to the presenter wrapped with code 22, and the
                    // presenter's runAction handles it from there.
                    presenter.runAction(PresenterActionDispatcher(token, presenter, 22))
                }
            }
        }
    }

    /**
     * Only 13 and 20 are matched here, so any other type uses the else branch. For example, type 5
     * reaching onSuccess is cast to AppUpdateResultCallback, not TaggedFunction.
     */
    override fun onSuccess(it: Any) {
        when (type) {
            13 -> (callback as DispatchFunction).invoke(it)
            20 -> (callback as TaggedFunction).invoke(it)
            else
            -> (callback as AppUpdateResultCallback).invoke((it))
        }
    }

    /**
     * Several codes share one target class; for example, 0, 2, 3 and 6 all call
     * CartResultCallback. Codes used by apply, such as 1 and 4, are not listed here and would fall
     * to AppUpdateCallback.
     */
    override fun accept(p0: Any) {
        when (type) {
            0 -> (callback as CartResultCallback).invoke((p0))
            2 -> (callback as CartResultCallback).invoke((p0))
            3 -> (callback as CartResultCallback).invoke((p0))
            6 -> (callback as CartResultCallback).invoke((p0))
            8->(callback as StoreDetailCallback).invoke((p0))
            9->(callback as ActionDispatcher).invoke((p0))
            11 -> (callback as ViewSuccessConsumer).invoke(p0)
            12 -> (callback as ViewSuccessConsumer).invoke(p0)
            15 -> (callback as VideoPreviewCallback).invoke((p0))
            16 -> (callback as CartItemErrorHandler).invoke((p0))
            18 -> (callback as VideoPreviewCallback).invoke((p0))
            19 -> (callback as CartItemErrorHandler).invoke((p0))
            22 -> (callback as VendorTypeResultCallback).invoke(p0)
            23 -> (callback as VendorTypeResultCallback).invoke(p0)
            28 -> (callback as MultiResponseCallback).invoke((p0))
            // when matches by value, so listing 5 after 28 does not change which branch runs.
            5 ->(callback as TaggedFunction).invoke((p0))
            else -> (callback as AppUpdateCallback).invoke((p0))
        }
    }

    /**
     * Each result is cast to a nullable SingleSource, so a null return passes through unchanged. A
     * non-null result that is not a SingleSource throws ClassCastException.
     */
    override fun apply(p0: Any): SingleSource<*>? {
        when (type) {
            // Codes 10, 14 and 17 all call TaggedFunction in the same way.
            10 -> return (callback as TaggedFunction).invoke((p0)) as SingleSource<*>?
            14 -> return (callback as TaggedFunction).invoke((p0)) as SingleSource<*>?
            17 -> return (callback as TaggedFunction).invoke((p0)) as SingleSource<*>?
            21 -> return (callback as StoreDetailMapper)((p0)) as SingleSource<*>?
            1 -> return ((callback as SwitchCallback).invoke((p0))) as SingleSource<*>?
            4 -> return (callback as SwitchCallback).invoke((p0)) as SingleSource<*>?
            7 -> return (callback as ActionDispatcher).invoke(p0) as SingleSource<*>?
            else -> return (callback as SingleMapper).invoke((p0)) as SingleSource<*>?
        }
    }
}
