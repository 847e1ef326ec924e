/*
 * Fetches the shopping cart (variant 0) or the filter options (any other variant) with the stored
 * auth token when a Single built on it is subscribed. The call passes through
 * ExtensionsKt.applySchedulers. A ConsumerSingleObserver is then built from a success consumer and
 * an error consumer, each an IndexedConsumer wrapping an object that holds the emitter. The
 * observer is registered with the CompositeDisposable, when one was given, so the caller can
 * cancel the request.
 */
package app.cart.rx;

import com.app.foodmandu.apiInterface.FoodmanduApiInterface;
import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository;
import com.app.foodmandu.util.extensions.ExtensionsKt;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;

public final class ShoppingCartSubscriber implements SingleOnSubscribe {
    // 0 loads the shopping cart, otherwise the filter options.
    public final int variant;
    public final String authToken;
    public final ShoppingCartRepository repository;
    public final CompositeDisposable disposables;

    public ShoppingCartSubscriber(ShoppingCartRepository shoppingCartRepository, String authToken, CompositeDisposable disposables, int variant) {
        this.variant = variant;
        this.repository = shoppingCartRepository;
        this.authToken = authToken;
        this.disposables = disposables;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        // Left null when the repository has no api. applySchedulers then gets null, and the null
        // check below skips subscribing, so the emitter receives no signal from this method.
        Single single = null;
        switch (this.variant) {
            case 0:
                final ShoppingCartRepository shoppingCartRepository = this.repository;
                String str = this.authToken;
                FoodmanduApiInterface foodmanduApiInterface = shoppingCartRepository.api;
                if (foodmanduApiInterface != null) {
                    single = foodmanduApiInterface.getShoppingCart(str);
                }
                Single scheduled = ExtensionsKt.applySchedulers(single);
                if (scheduled != null) {
                    EmitterConsumer emitterConsumer = new EmitterConsumer(shoppingCartRepository, emitter, 3);
                    IndexedConsumer successConsumer = new IndexedConsumer(emitterConsumer, 0);
                    EmitterConsumer emitterConsumer2 = new EmitterConsumer(emitter, 4);
                    IndexedConsumer errorConsumer = new IndexedConsumer(emitterConsumer2, 1);
                    // Success goes to successConsumer and failure to errorConsumer; only one of
                    // them runs per request.
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
                    scheduled.subscribe(observer);
                    if (this.disposables != null) {
                        // Added after subscribing. A composite that is already disposed disposes
                        // this observer at once, which cancels the request.
                        this.disposables.add(observer);
                    }
                    return;
                }
                return;
            default:
                final ShoppingCartRepository shoppingCartRepository2 = this.repository;
                String str2 = this.authToken;
                FoodmanduApiInterface foodmanduApiInterface2 = shoppingCartRepository2.api;
                if (foodmanduApiInterface2 != null) {
                    // Like getShoppingCart, getFilterOption takes only the auth token.
                    single = foodmanduApiInterface2.getFilterOption(str2);
                }
                Single scheduled2 = ExtensionsKt.applySchedulers(single);
                if (scheduled2 != null) {
                    // Filter-option results go to a SwitchCallback holding the emitter and the
                    // repository, not to an EmitterConsumer as in the cart branch.
                    SwitchCallback switchCallback = new SwitchCallback(emitter, shoppingCartRepository2, 7);
                    IndexedConsumer successConsumer2 = new IndexedConsumer(switchCallback, 3);
                    EmitterConsumer emitterConsumer3 = new EmitterConsumer(emitter, 6);
                    IndexedConsumer errorConsumer2 = new IndexedConsumer(emitterConsumer3, 4);
                    ConsumerSingleObserver observer2 = new ConsumerSingleObserver<>(successConsumer2, errorConsumer2);
                    scheduled2.subscribe(observer2);
                    if (this.disposables != null) {
                        // Same tracking rule as the cart branch: with a null composite the request
                        // cannot be cancelled from outside.
                        this.disposables.add(observer2);
                    }
                    return;
                }
                return;
        }
    }
}
