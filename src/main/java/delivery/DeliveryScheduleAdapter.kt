/*
 * One class serves as an RxJava Consumer, Function and SingleOnSubscribe, an RxJava 1 Action1 and
 * a Mosby view action. In each role, kind picks the callback type that target is cast to. As a
 * Single source it reads a DeliverySchedule row by id from the ActiveAndroid database. As a view
 * action, kind 3 sends the order history filter request through a flatMap that re-enters this
 * class with kind 4 and reports back through kinds 5 and 6. So target may be a callback, an Int id
 * or a presenter, depending on which method runs.
 */
package delivery

import apirequests.CartRequestRouter
import app.callbacks.ActionCallback
import app.callbacks2.CallbackDispatcher
import app.presenter.actions.ActionConsumer
import listeners.StoreMenuViewCallback as ResponseCallback
import app.callbacks4.StoreMenuTokenFunction
import app.addresses.DispatchFunction as IndexedCallback
import app.handlers.ClickHandler
import errors.ErrorCallback
import app.orderfilter.OrderHistoryFilterHandler
import app.callbacks3.TaskDispatcher as TaskAdapter
import com.app.foodmandu.model.appInfo.DeliverySchedule
import com.app.foodmandu.mvpArch.feature.orderHistoryFilter.OrderHistoryFilterPresenter
import com.app.foodmandu.mvpArch.feature.orderHistoryFilter.OrderHistoryFilterView
import com.app.foodmandu.util.extensions.applySchedulers
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.internal.operators.single.SingleFlatMap
import rx.functions.Action1

// Shared adapter for callbacks, view actions and the delivery schedule lookup; kind selects the behaviour.
class DeliveryScheduleAdapter(
    val target: Any?,
    val kind: Int
) : Consumer<Any?>, SingleOnSubscribe<Any>, MvpBasePresenter.ViewAction<MvpView>, Function<Any, SingleSource<*>>, Action1<Any?> {
    @Throws(Exception::class)
    override fun accept(value: Any?) {
        // Kinds without a branch, such as 2, take the ResponseCallback cast in else. A target of
        // any other type throws ClassCastException.
        when (this.kind) {
            0 -> (this.target as ConsumerAction).invoke(value)
            1 -> (this.target as ConsumerAction).invoke(value)
            5 -> (this.target as OrderHistoryFilterHandler).invoke(value)
            6 -> (this.target as OrderHistoryFilterHandler).invoke(value)
            8 -> (this.target as ResponseCallback).invoke(value)
            9 -> (this.target as ResponseCallback).invoke(value)
            11 -> (this.target as ActionConsumer).invoke(value)
            12 -> (this.target as ResponseCallback).invoke(value)
            14 -> (this.target as ResponseCallback).invoke(value)
            15 -> (this.target as ResponseCallback).invoke(value)
            17 -> (this.target as ActionConsumer).invoke(value)
            18 -> (this.target as ResponseCallback).invoke(value)
            20 -> (this.target as ResponseCallback).invoke(value)
            else -> (this.target as ResponseCallback).invoke(value)
        }
    }

    @Throws(Exception::class)
    override fun apply(value: Any): SingleSource<*> {
        // The mapper's result must be a SingleSource, or the cast throws ClassCastException.
        return when (this.kind) {
            4 -> (this.target as CallbackDispatcher).invoke(value) as SingleSource<*>
            7 -> (this.target as ActionCallback).invoke(value) as SingleSource<*>
            10 -> (this.target as CartRequestRouter).invoke(value) as SingleSource<*>
            13 -> (this.target as ActionCallback).invoke(value) as SingleSource<*>
            16 -> (this.target as ActionCallback).invoke(value) as SingleSource<*>
            else -> (this.target as StoreMenuTokenFunction).invoke(value) as SingleSource<*>
        }
    }

    /**
     * Every kind reaches the ClickHandler cast, so target must be a ClickHandler whenever this
     * object is used as an Action1.
     */
    override fun call(event: Any?) {
        when (this.kind) {
            else -> (this.target as ClickHandler).invoke(event)
        }
    }

    // Looks up the delivery schedule stored for the target id held in target.
    @Throws(Exception::class)
    override fun subscribe(emitter: SingleEmitter<Any>) {
        // Here target must be an Int, bound to the single placeholder. executeSingle returns the
        // first matching row or null.
        val schedule: DeliverySchedule? = com.activeandroid.a_2.f(DeliverySchedule::class.java)
            .where("productDeliveryTargetId= ?", *arrayOf<Any>(this.target as Int))
            .executeSingle()
        if (schedule == null) {
            // When no row matches, the emitter is handed to s, and the early return skips
            // onSuccess.
            com.activeandroid.a_2.s("", emitter)
            return
        }
        emitter.onSuccess(schedule)
    }

    override fun run(view: MvpView) {
        when (this.kind) {
            3 -> {
                val presenter = this.target as OrderHistoryFilterPresenter
                val filterView = view as OrderHistoryFilterView
                // With kind 4, the flatMap mapper calls this class's apply, which casts target to
                // CallbackDispatcher and returns the next Single.
                val single = applySchedulers(SingleFlatMap(presenter.createRequest(), DeliveryScheduleAdapter(CallbackDispatcher(presenter, 29), 4)))
                if (single != null) {
                    val observer = ConsumerSingleObserver(
                        DeliveryScheduleAdapter(OrderHistoryFilterHandler(filterView, 0), 5),
                        DeliveryScheduleAdapter(OrderHistoryFilterHandler(filterView, 1), 6)
                    )
                    single.subscribe(observer)
                    // Adding the observer to presenter.compositeDisposable ties the running
                    // request to that container, so disposing the container cancels the request.
                    presenter.compositeDisposable.add(observer)
                }
            }
            else -> {
                // Any kind other than 3 ignores target and view and runs the task built by
                // TaskAdapter with kind 7. Results go to IndexedCallback 15 and errors to
                // IndexedCallback 16.
                val single = applySchedulers(SingleCreate(TaskAdapter(7)))
                if (single != null) {
                    single.subscribe(ConsumerSingleObserver(TaskAdapter(IndexedCallback(15), 6), ErrorCallback(IndexedCallback(16), 1)))
                }
            }
        }
    }
}
