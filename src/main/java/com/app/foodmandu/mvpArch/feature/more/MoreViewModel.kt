/*
 * Holds Compose state for the More screen and, on creation, starts two background requests through
 * MoreInfoSubscriber, one with argument 1 and one with 0. Each request routes success to a
 * MoreStateSetter bound to this view model and failure to a separate consumer. Both subscriptions
 * are released together in onCleared.
 */
package com.app.foodmandu.mvpArch.feature.more

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.room.d_2
import app.cart.rx.MoreInfoSubscriber
import com.app.foodmandu.util.extensions.applySchedulers
import consumer.FunctionConsumer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleCreate

class MoreViewModel : ViewModel() {

    private val _result: MutableState<Any?> = mutableStateOf(null)
    val result: State<Any?> = _result

    private val _error: MutableState<Any?> = mutableStateOf(null)
    val error: State<Any?> = _error

    private val _query: MutableState<String> = mutableStateOf("")
    val query: State<String> = _query

    /**
     * Collects both observers so onCleared can cancel them together.
     */
    private val disposables: CompositeDisposable

    init {
        val interactor = MoreInteractor()
        disposables = CompositeDisposable()
        val repository = interactor.repository
        // If applySchedulers returns null, this request is skipped and no state is ever set for
        // it.
        applySchedulers(SingleCreate(MoreInfoSubscriber(repository, 1)))?.let { single ->
            val observer = ConsumerSingleObserver(
                FunctionConsumer(MoreStateSetter(this, 1), 16),
                FunctionConsumer(d_2(7), 17)
            )
            single.subscribe(observer)
            disposables.add(observer)
        }
        applySchedulers(SingleCreate(MoreInfoSubscriber(repository, 0)))?.let { single ->
            val observer = ConsumerSingleObserver(
                FunctionConsumer(MoreStateSetter(this, 0), 14),
                FunctionConsumer(d_2(6), 15)
            )
            single.subscribe(observer)
            disposables.add(observer)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops pending callbacks from writing into state after the view model is gone.
        disposables.dispose()
    }
}
