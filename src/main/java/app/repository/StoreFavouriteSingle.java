/*
 * Wraps a store API request in a Single whose outer emitter is completed by wrapped callbacks.
 * requestType picks the call, favourite products or vendor timing, both made with the same user
 * and vendor ids. The repository's api field is read on each subscribe rather than at
 * construction. The ConsumerSingleObserver is registered with the optional CompositeDisposable so
 * that disposing the composite disposes the pending call.
 */
package app.repository;

import com.app.foodmandu.apiInterface.FoodmanduApiInterface;
import com.app.foodmandu.feature.shared.base.BaseRepository;
import com.app.foodmandu.feature.shared.repository.StoreRepository;
import com.app.foodmandu.util.extensions.ExtensionsKt;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;

public final class StoreFavouriteSingle implements SingleOnSubscribe {
    /** 0 loads the favourite products, any other value loads the vendor timing. */
    public final int requestType;
    public final StoreRepository repository;
    public final String userId;
    public final String vendorId;
    /**
     * Optional; when null the observer still runs but is not tracked, so it cannot be disposed
     * through this object.
     */
    public final CompositeDisposable disposable;

    public StoreFavouriteSingle(StoreRepository storeRepository, String userId, String vendorId, CompositeDisposable compositeDisposable, int requestType) {
        this.requestType = requestType;
        this.repository = storeRepository;
        this.userId = userId;
        this.vendorId = vendorId;
        this.disposable = compositeDisposable;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        switch (this.requestType) {
            case 0:
                {
                    StoreRepository repository = this.repository;
                    FoodmanduApiInterface api = repository.api;
                    Single single = ExtensionsKt.toSingle(api != null ? api.getFavouriteProduct(this.userId, this.vendorId) : null);
                    // When single is null, nothing is subscribed and this method sends no signal
                    // to the emitter.
                    if (single != null) {
                        // Type 1 sends the success path through the default case of
                        // StoreResponseHandler. The emitter is captured so the handler completes
                        // this same Single.
                        StoreResponseHandler responseHandler = new StoreResponseHandler(emitter, repository, 1);
                        CallbackAdapter onSuccess = new CallbackAdapter(responseHandler, 0);
                        EmitterErrorHandler errorHandler = new EmitterErrorHandler(emitter, 25);
                        SwitchingCallback onError = new SwitchingCallback(errorHandler, 23);
                        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
                        // The call starts on subscribe and the observer is added to the composite
                        // afterwards; if the composite is already disposed, add disposes the
                        // observer at once.
                        single.subscribe(observer);
                        CompositeDisposable disposable = this.disposable;
                        if (disposable != null) {
                            disposable.add(observer);
                        }
                    }
                    return;
                }
            default:
                {
                    // This branch builds both callbacks from EmitterErrorHandler and
                    // SwitchingCallback rather than StoreResponseHandler, and passes the
                    // repository only to the success-side handler.
                    BaseRepository repository = this.repository;
                    FoodmanduApiInterface api = repository.api;
                    Single single = ExtensionsKt.toSingle(api != null ? api.getVendorTiming(this.userId, this.vendorId) : null);
                    if (single != null) {
                        EmitterErrorHandler responseHandler = new EmitterErrorHandler(emitter, repository, 21);
                        SwitchingCallback onSuccess = new SwitchingCallback(responseHandler, 26);
                        EmitterErrorHandler errorHandler = new EmitterErrorHandler(emitter, 22);
                        SwitchingCallback onError = new SwitchingCallback(errorHandler, 27);
                        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
                        single.subscribe(observer);
                        CompositeDisposable disposable = this.disposable;
                        if (disposable != null) {
                            disposable.add(observer);
                        }
                    }
                    return;
                }
        }
    }
}
