/*
 * Starts one remote call per subscription on the repository's api, using the stored query, and
 * bridges the result into the emitter of an outer Single. The call's Single is subscribed with a
 * ConsumerSingleObserver whose consumers wrap handler classes from this package in
 * FunctionConsumer, so those handlers decide what the outer emitter receives. Id 0 fetches the
 * active order list, handled by EmitterResponseHandler id 1 and EmitterErrorHandler id 6. Any
 * other id fetches getShakePreResult, handled by EmitterErrorHandler ids 7 and 8.
 */
package app.repository;

import com.app.foodmandu.apiInterface.FoodmanduApiInterface;
import com.app.foodmandu.feature.shared.repository.HomeRepository;
import com.app.foodmandu.util.extensions.ExtensionsKt;

import consumer.FunctionConsumer;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;

public final class HomeDataSubscriber implements SingleOnSubscribe {
    // Selects which request this instance performs.
    public final int classId;
    public final CompositeDisposable disposables;
    public final String query;
    public final HomeRepository repository;

    public HomeDataSubscriber(HomeRepository homeRepository, String query, CompositeDisposable compositeDisposable, int classId) {
        this.classId = classId;
        this.repository = homeRepository;
        this.query = query;
        this.disposables = compositeDisposable;
    }

    @Override
    public final void subscribe(SingleEmitter singleEmitter) {
        switch (this.classId) {
            case 0: {
                HomeRepository homeRepository = this.repository;
                FoodmanduApiInterface foodmanduApiInterface = homeRepository.api;
                // When api is null, no call is made.
                Single single = ExtensionsKt.toSingle(foodmanduApiInterface != null ? foodmanduApiInterface.getActiveOrderList(this.query) : null);
                // With a null single the method returns without touching the emitter, so the outer
                // Single receives no signal from this path.
                if (single != null) {
                    FunctionConsumer onSuccess = new FunctionConsumer(new EmitterResponseHandler(singleEmitter, homeRepository, 1), 26);
                    FunctionConsumer onError = new FunctionConsumer(new EmitterErrorHandler(singleEmitter, 6), 27);
                    ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver(onSuccess, onError);
                    single.subscribe(consumerSingleObserver);
                    // The observer is registered after subscribe, so disposing the composite
                    // cancels an in-flight request; with a null composite, the inner subscription
                    // is tracked by nothing here.
                    CompositeDisposable compositeDisposable = this.disposables;
                    if (compositeDisposable != null) {
                        compositeDisposable.add(consumerSingleObserver);
                        return;
                    }
                    return;
                }
                return;
            }
            // Every classId other than 0 takes this branch; the api null check works the same way
            // as in case 0.
            default: {
                FoodmanduApiInterface foodmanduApiInterface = this.repository.api;
                Single single = ExtensionsKt.toSingle(foodmanduApiInterface != null ? foodmanduApiInterface.getShakePreResult(this.query) : null);
                if (single != null) {
                    FunctionConsumer onSuccess = new FunctionConsumer(new EmitterErrorHandler(singleEmitter, 7), 28);
                    FunctionConsumer onError = new FunctionConsumer(new EmitterErrorHandler(singleEmitter, 8), 29);
                    ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver(onSuccess, onError);
                    single.subscribe(consumerSingleObserver);
                    CompositeDisposable compositeDisposable = this.disposables;
                    if (compositeDisposable != null) {
                        compositeDisposable.add(consumerSingleObserver);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
