/*
 * Performs one cart-item request when a Single built on it is subscribed. Variant 0 sends
 * deleteCartItem with the token, the item id and the "DELETE" string; any other value sends
 * getCartDetail with the token and item id. The chosen call passes through
 * ExtensionsKt.applySchedulers and is subscribed with a ConsumerSingleObserver. That observer's
 * success and error consumers both hold the emitter. The observer is then added to the given
 * CompositeDisposable, so disposing the composite cancels the request.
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

public final class CartItemSubscriber implements SingleOnSubscribe {
    public final String authToken;
    public final Integer itemId;
    public final ShoppingCartRepository repository;
    // 0 deletes the cart item, otherwise loads the cart detail.
    public final int variant;
    /**
     * Optional. When null, the request runs untracked and cannot be cancelled through a composite.
     */
    public final CompositeDisposable disposables;

    public CartItemSubscriber(ShoppingCartRepository shoppingCartRepository, String authToken, Integer itemId, CompositeDisposable disposables, int variant) {
        this.variant = variant;
        this.repository = shoppingCartRepository;
        this.authToken = authToken;
        this.itemId = itemId;
        this.disposables = disposables;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        switch (this.variant) {
            case 0:
                final ShoppingCartRepository shoppingCartRepository = this.repository;
                FoodmanduApiInterface foodmanduApiInterface = shoppingCartRepository.api;
                // A null api hands null to applySchedulers. The null check below then skips
                // subscribing, so this method sends no signal to the emitter.
                Single single = ExtensionsKt.applySchedulers(foodmanduApiInterface != null ? foodmanduApiInterface.deleteCartItem(this.authToken, this.itemId, "DELETE") : null);
                if (single != null) {
                    // On delete, errors end the emitter with the error that failed the request.
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new IndexedConsumer(new EmitterConsumer(emitter, shoppingCartRepository, 5), 2), new NotificationsResponseHandler(new EmitterConsumer(emitter, 0), 27));
                    // ConsumerSingleObserver runs its first consumer with the value on success and
                    // its second with the throwable on failure, never both.
                    single.subscribe(observer);
                    if (this.disposables != null) {
                        // Added only after subscribing. If the composite is already disposed,
                        // CompositeDisposable.add disposes the observer at once, which cancels the
                        // request just started.
                        this.disposables.add(observer);
                    }
                    return;
                }
                return;
            default:
                ShoppingCartRepository shoppingCartRepository2 = this.repository;
                FoodmanduApiInterface foodmanduApiInterface2 = shoppingCartRepository2.api;
                // The detail request takes only the token and the item id. Unlike the delete
                // branch, no method string is sent.
                Single single2 = ExtensionsKt.applySchedulers(foodmanduApiInterface2 != null ? foodmanduApiInterface2.getCartDetail(this.authToken, this.itemId) : null);
                if (single2 != null) {
                    ConsumerSingleObserver observer2 = new ConsumerSingleObserver<>(new NotificationsResponseHandler(new EmitterConsumer(emitter, shoppingCartRepository2, 11), 26), new NotificationsResponseHandler(new EmitterConsumer(emitter, 0), 27));
                    single2.subscribe(observer2);
                    if (this.disposables != null) {
                        this.disposables.add(observer2);
                    }
                    return;
                }
                return;
        }
    }
}
