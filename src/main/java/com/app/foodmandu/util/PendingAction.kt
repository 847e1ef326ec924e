/*
 * Bundles four callbacks in one object. The dialog click notifies a handler, dismisses the dialog,
 * presses back on the activity and posts a feedback event. The presenter view action starts either
 * an order-detail load or a checkout request. The critical section does nothing, and the
 * activity-result callback forwards to a Facebook CallbackManager and then unregisters its
 * launcher. Each callback casts the untyped target and payload to the types it needs, so an
 * instance must be built with the types matching the callback it will serve; mode matters only to
 * run.
 */
package com.app.foodmandu.util

import android.content.Intent
import android.os.Message
import android.util.Pair
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import callbacks.CheckoutResultCallback
import callbacks.FunctionWrapper
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailPresenter
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailView
import com.app.foodmandu.model.event.FeedbackSuccessEvent
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutView
import com.app.foodmandu.util.extensions.applySchedulers
import com.app.foodmandu.util.libs.sweetAlertDialog.SweetAlertDialog
import com.facebook.CallbackManager
import com.facebook.internal.CallbackManagerImpl
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import consumer.FunctionConsumer
import errors.ViewErrorHandler
import handlers.FragmentResponseHandler
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.internal.operators.single.SingleFlatMap
import kotlin.jvm.internal.Ref
import app.listeners.MessageHandlerCallback
import orders.OrderDetailOnSubscribe
import org.greenrobot.eventbus.EventBus
import app.cart.rx.SwitchCallback as PresenterRequestFunction

/**
 * Shared callback implementation; [target], [payload] and [code] carry the objects
 * each callback acts on, and [mode] selects the view action run by [run].
 */
class PendingAction : SweetAlertDialog.OnSweetClickListener, MvpBasePresenter.ViewAction<MvpView>, SynchronizationGuard.CriticalSection<Any?>, ActivityResultCallback<Any> {

    /**
     * Cast per callback: a MessageHandlerCallback in onClick, an OrderHistoryDetailPresenter or
     * CartCheckoutPresenter in run, and a nullable CallbackManager in onActivityResult.
     */
    val target: Any?
    val payload: Any?
    val mode: Int
    /**
     * Used as the feedback event value in onClick, the value given to OrderDetailOnSubscribe or
     * CheckoutResultCallback in run, and the request code in onActivityResult.
     */
    val code: Int


    /**
     * Fills the same fields as the other constructor; only the positions of code and payload in
     * the parameter list differ.
     */
    constructor(target: Any?, code: Int, payload: Any?, mode: Int) {
        this.target = target
        this.payload = payload
        this.code = code
        this.mode = mode
    }

    constructor(target: Any?, payload: Any?, code: Int, mode: Int) {
        this.target = target
        this.payload = payload
        this.code = code
        this.mode = mode
    }

    override fun onClick(sweetAlertDialog: SweetAlertDialog) {
        // Notify the handler, close the dialog and the screen, then announce the feedback.
        (target as MessageHandlerCallback).handleMessage(Message.obtain())
        sweetAlertDialog.dismissWithAnimation(false)
        (payload as FragmentActivity).onBackPressed()
        // The event carries code, so subscribers learn which feedback succeeded.
        EventBus.getDefault().post(FeedbackSuccessEvent(code))
    }

    override fun run(view: MvpView) {
        // Only 3 selects the order-detail path; any other value, 0 included, runs checkout.
        when (mode) {
            // Loads the order history detail for the order id held in code.
            3 -> {
                val presenter = target as OrderHistoryDetailPresenter
                val fragment = payload as Fragment
                val detailView = view as OrderHistoryDetailView
                // A null result from applySchedulers skips subscribing altogether.
                val single = SingleCreate(OrderDetailOnSubscribe(code, 2)).applySchedulers()
                if (single != null) {
                    // The first consumer receives the success value through
                    // FragmentResponseHandler bound to the fragment; the second receives the error
                    // through ViewErrorHandler bound to the view.
                    val observer = ConsumerSingleObserver(
                        FunctionConsumer(FragmentResponseHandler(fragment, 1), 1),
                        FunctionConsumer(ViewErrorHandler(detailView, 0), 2)
                    )
                    single.subscribe(observer)
                    // Tracked by the presenter's composite disposable so clearing it cancels the
                    // request; if that disposable is null, the subscription still runs but is
                    // untracked.
                    presenter.compositeDisposable?.add(observer)
                }
            }
            // Runs the checkout request and reports the result to the checkout view.
            else -> {
                val presenter = target as CartCheckoutPresenter
                val requestData = payload as String
                val checkoutView = view as CartCheckoutView
                // Loading is shown before the request is even built.
                checkoutView.showLoading()
                val request = presenter.createSingle()
                // The createSingle result is flat-mapped into the request made by
                // PresenterRequestFunction with requestData, so that request starts only after the
                // first Single succeeds.
                val single = SingleFlatMap(
                    request,
                    FunctionWrapper(PresenterRequestFunction(presenter, requestData, 19), 17)
                ).applySchedulers()
                if (single != null) {
                    // Both outcomes reach CheckoutResultCallback with the same view and code; the
                    // third argument is 0 on the success side and 1 on the error side.
                    val observer = ConsumerSingleObserver(
                        FunctionWrapper(CheckoutResultCallback(checkoutView, code, 0), 18),
                        FunctionWrapper(CheckoutResultCallback(checkoutView, code, 1), 19)
                    )
                    single.subscribe(observer)
                    presenter.compositeDisposable?.add(observer)
                }
            }
        }
    }

    /**
     * The critical section always yields null.
     */
    override fun execute(): Any? {
        return null
    }

    /**
     * Expects result to be a Pair of a numeric result code and an optional Intent, and payload a
     * reference to the launcher that delivered it.
     */
    override fun onActivityResult(result: Any) {
        // Forward the result to the callback manager, or to a new one if none was given.
        val launcherRef = payload as Ref.ObjectRef<ActivityResultLauncher<*>?>
        val pair = result as Pair<*, *>
        (target as CallbackManager? ?: CallbackManagerImpl()).onActivityResult(code, (pair.first as Number).toInt(), pair.second as Intent?)
        // A reference already cleared by an earlier result leaves nothing to unregister.
        val launcher = launcherRef.element ?: return
        synchronized(launcher) {
            // Release the launcher, then clear the reference to it.
            launcher.unregister()
            launcherRef.element = null
        }
    }
}
