/*
 * Starts one payment request for an order when a Single built on it is subscribed. The variant
 * picks the API call: 0 getIMEPay, 1 getCyberSource, 2 getNabilPay, 3 getEsewa, 4 getConnectIps,
 * and any other value getFonePay. Each call sends the auth token, order id and total. Every branch
 * passes the call through ExtensionsKt.applySchedulers and subscribes a ConsumerSingleObserver.
 * Its success consumer wraps a CartTotalsResponseHandler and its error consumer wraps a
 * SingleEmitterErrorConsumer, both holding the emitter. The observer is registered in the
 * CompositeDisposable when one was given.
 */
package app.cart.rx;

import com.app.foodmandu.apiInterface.FoodmanduApiInterface;
import com.app.foodmandu.mvpArch.feature.repository.CartConfirmRepository;
import com.app.foodmandu.util.extensions.ExtensionsKt;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import app.repository.SingleEmitterErrorConsumer;

public final class CartPaymentSubscriber implements SingleOnSubscribe {
    // Selects which payment request this instance performs.
    public final int variant;
    public final String authToken;
    public final CartConfirmRepository repository;
    /**
     * May be null. Then the observer is not tracked, and disposing a composite elsewhere does not
     * cancel this request.
     */
    public final CompositeDisposable disposables;
    public final Integer orderId;
    /**
     * Sent to the API as given. No rounding or null check happens in this class.
     */
    public final Double total;

    /**
     * Stores every argument as given and validates none. A null repository fails only later, when
     * subscribe reads its api field.
     */
    public CartPaymentSubscriber(CartConfirmRepository repository, String authToken, Integer orderId, Double total, CompositeDisposable disposables, int variant) {
        this.variant = variant;
        this.repository = repository;
        this.authToken = authToken;
        this.orderId = orderId;
        this.total = total;
        this.disposables = disposables;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        // Values outside 0 to 4, negatives included, fall through to the default branch. Example:
        // variant 7 sends getFonePay.
        switch (this.variant) {
            case 0:
                CartConfirmRepository cartConfirmRepository = this.repository;
                FoodmanduApiInterface foodmanduApiInterface = cartConfirmRepository.api;
                // A null api makes applySchedulers receive null. The check below then skips
                // subscribing, so this method sends no signal to the emitter.
                Single single = ExtensionsKt.applySchedulers(foodmanduApiInterface != null ? foodmanduApiInterface.getIMEPay(this.authToken, this.orderId, this.total) : null);
                if (single != null) {
                    // ConsumerSingleObserver calls the first consumer with the result on success
                    // and the second with the throwable on failure. Only one of them runs per
                    // request.
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new ConsumerDispatcher(new CartTotalsResponseHandler(emitter, cartConfirmRepository, 1), 5), new ConsumerDispatcher(new SingleEmitterErrorConsumer(emitter, 4), 6));
                    single.subscribe(observer);
                    if (this.disposables != null) {
                        // Registered after subscribe. A composite that is already disposed
                        // disposes the observer immediately, which cancels the request.
                        this.disposables.add(observer);
                    }
                    return;
                }
                return;
            case 1:
                CartConfirmRepository cartConfirmRepository2 = this.repository;
                FoodmanduApiInterface foodmanduApiInterface2 = cartConfirmRepository2.api;
                Single single2 = ExtensionsKt.applySchedulers(foodmanduApiInterface2 != null ? foodmanduApiInterface2.getCyberSource(this.authToken, this.orderId, this.total) : null);
                if (single2 != null) {
                    ConsumerSingleObserver observer2 = new ConsumerSingleObserver<>(new ConsumerDispatcher(new CartTotalsResponseHandler(emitter, cartConfirmRepository2, 4), 11), new ConsumerDispatcher(new SingleEmitterErrorConsumer(emitter, 7), 12));
                    single2.subscribe(observer2);
                    if (this.disposables != null) {
                        this.disposables.add(observer2);
                    }
                    return;
                }
                return;
            case 2:
                CartConfirmRepository cartConfirmRepository3 = this.repository;
                FoodmanduApiInterface foodmanduApiInterface3 = cartConfirmRepository3.api;
                Single single3 = ExtensionsKt.applySchedulers(foodmanduApiInterface3 != null ? foodmanduApiInterface3.getNabilPay(this.authToken, this.orderId, this.total) : null);
                if (single3 != null) {
                    ConsumerSingleObserver observer3 = new ConsumerSingleObserver<>(new ConsumerDispatcher(new CartTotalsResponseHandler(emitter, cartConfirmRepository3, 2), 7), new ConsumerDispatcher(new SingleEmitterErrorConsumer(emitter, 5), 8));
                    single3.subscribe(observer3);
                    if (this.disposables != null) {
                        this.disposables.add(observer3);
                    }
                    return;
                }
                return;
            case 3:
                CartConfirmRepository cartConfirmRepository4 = this.repository;
                FoodmanduApiInterface foodmanduApiInterface4 = cartConfirmRepository4.api;
                // getEsewa is the only call here that takes a fourth argument: a fixed string
                // literal placed after the total.
                Single single4 = ExtensionsKt.applySchedulers(foodmanduApiInterface4 != null ? foodmanduApiInterface4.getEsewa(this.authToken, this.orderId, this.total, "ESEWA_SECRET_PLACEHOLDER") : null);
                if (single4 != null) {
                    ConsumerSingleObserver observer4 = new ConsumerSingleObserver<>(new ConsumerDispatcher(new CartTotalsResponseHandler(emitter, cartConfirmRepository4, 7), 15), new ConsumerDispatcher(new SingleEmitterErrorConsumer(emitter, 9), 16));
                    single4.subscribe(observer4);
                    if (this.disposables != null) {
                        this.disposables.add(observer4);
                    }
                    return;
                }
                return;
            case 4:
                CartConfirmRepository cartConfirmRepository5 = this.repository;
                FoodmanduApiInterface foodmanduApiInterface5 = cartConfirmRepository5.api;
                Single single5 = ExtensionsKt.applySchedulers(foodmanduApiInterface5 != null ? foodmanduApiInterface5.getConnectIps(this.authToken, this.orderId, this.total) : null);
                if (single5 != null) {
                    ConsumerSingleObserver observer5 = new ConsumerSingleObserver<>(new ConsumerDispatcher(new CartTotalsResponseHandler(emitter, cartConfirmRepository5, 3), 9), new ConsumerDispatcher(new SingleEmitterErrorConsumer(emitter, 6), 10));
                    single5.subscribe(observer5);
                    if (this.disposables != null) {
                        this.disposables.add(observer5);
                    }
                    return;
                }
                return;
            default:
                CartConfirmRepository cartConfirmRepository6 = this.repository;
                FoodmanduApiInterface foodmanduApiInterface6 = cartConfirmRepository6.api;
                // Reached for every variant not matched by the cases above.
                Single single6 = ExtensionsKt.applySchedulers(foodmanduApiInterface6 != null ? foodmanduApiInterface6.getFonePay(this.authToken, this.orderId, this.total) : null);
                if (single6 != null) {
                    ConsumerSingleObserver observer6 = new ConsumerSingleObserver<>(new ConsumerDispatcher(new CartTotalsResponseHandler(emitter, cartConfirmRepository6, 5), 13), new ConsumerDispatcher(new SingleEmitterErrorConsumer(emitter, 8), 14));
                    single6.subscribe(observer6);
                    if (this.disposables != null) {
                        this.disposables.add(observer6);
                    }
                    return;
                }
                return;
        }
    }
}
