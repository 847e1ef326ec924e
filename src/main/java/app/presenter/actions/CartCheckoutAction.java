/*
 * Runs one checkout request against a CartCheckoutView when the presenter dispatches this action.
 * It first shows loading. It then flat-maps the presenter's createSingle result into a request
 * built from the stored values. It subscribes an observer whose success and error consumers both
 * hold the view, and hands that observer to the presenter's CompositeDisposable so it can be
 * disposed along with the presenter.
 */
package app.presenter.actions;

import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter;
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutView;
import com.app.foodmandu.util.extensions.ExtensionsKt;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleFlatMap;

/**
 * Places a checkout request. All seven values are fixed at construction, so every call to run builds
 * a new request from the same values.
 */
public final class CartCheckoutAction implements MvpBasePresenter.ViewAction<MvpView> {
    /**
     * Supplies the upstream Single and the CompositeDisposable, and is also passed into the
     * request itself.
     */
    public final CartCheckoutPresenter presenter;
    public final float amount;
    public final String couponCode;
    /**
     * The note is used twice: inside the request and in the success consumer.
     */
    public final String note ;
    public final int quantity;
    public final String paymentMethod;
    public final String deliveryTime;

    public  CartCheckoutAction(CartCheckoutPresenter presenter, float amount, String couponCode, String note, int quantity, String paymentMethod, String deliveryTime) {
        this.presenter = presenter;
        this.amount = amount;
        this.couponCode = couponCode;
        this.note = note;
        this.quantity = quantity;
        this.paymentMethod = paymentMethod;
        this.deliveryTime = deliveryTime;
    }

    @Override
    public void run(MvpView mvpView) {
        // A view of any other type throws ClassCastException here, before showLoading runs.
        CartCheckoutView view = (CartCheckoutView) mvpView;
        // showLoading runs before the request chain is built. It runs even when applySchedulers returns null
        // and no observer is attached.
        view.showLoading();
        SingleCreate create = this.presenter.createSingle();
        // With flatMap, the request is built only after createSingle succeeds. An upstream error
        // goes straight to the error consumer.
        Single single1 = ExtensionsKt.applySchedulers(new SingleFlatMap<>(create,
                new CheckoutFlatMapFunction(new CheckoutRequest(this.presenter,this.amount,this.couponCode,this.note,this.quantity,this.paymentMethod,this.deliveryTime), 8)));
        if (single1 != null) {
            CheckoutFlatMapFunction checkoutFlatMapFunction = new CheckoutFlatMapFunction(new EmitterConsumer(view,this.note,0), 9);
            CheckoutViewCallback checkoutViewCallback = new CheckoutViewCallback(view, 14);
            ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver(checkoutFlatMapFunction, new CheckoutFlatMapFunction(checkoutViewCallback, 10));
            single1.subscribe(consumerSingleObserver);
            CompositeDisposable compositeDisposable = this.presenter.compositeDisposable;
            // With no CompositeDisposable the subscription still runs, but nothing tracks it for
            // disposal.
            if (compositeDisposable != null) {
                compositeDisposable.add(consumerSingleObserver);
            }
        }
    }
}
