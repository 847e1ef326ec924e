/*
 * Starts one of two cart requests on a CartCheckoutView, chosen by mode. Each branch flat-maps the
 * presenter's createSingle result into a CartRequest, then subscribes success and error consumers
 * built around the view. The two branches differ only in the integer tags passed to CartRequest,
 * CheckoutFlatMapFunction and CheckoutViewCallback.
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
 * Sends one of two cart requests depending on mode. Both branches call showLoading first and register the
 * observer only when the presenter has a CompositeDisposable.
 */
public final class CartCheckoutSubmitAction implements MvpBasePresenter.ViewAction<MvpView> {
    /**
     * Only 0 selects the first branch. Any other value, such as 1 or -3, takes the second.
     */
    public final int mode;
    public final CartCheckoutPresenter presenter;

    public CartCheckoutSubmitAction(CartCheckoutPresenter presenter,int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public void run(MvpView mvpView) {
        // The cast happens before the mode check, so a wrong view type fails in both branches
        // before showLoading.
        CartCheckoutView view = (CartCheckoutView) mvpView;
        if(this.mode == 0){
            view.showLoading();
            SingleCreate create = this.presenter.createSingle();
            // CartRequest gets tag 2 here and tag 1 in the other branch. flatMap invokes the
            // request only once createSingle emits.
            Single single1 = ExtensionsKt.applySchedulers(new SingleFlatMap<>(create,
                    new CheckoutFlatMapFunction(new CartRequest(this.presenter, 2), 23)));
            if (single1 != null) {
                // Success is wrapped from CheckoutViewCallback tag 19 and error from tag 20. The
                // other branch uses 12 and 13.
                ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver(new CheckoutFlatMapFunction(new CheckoutViewCallback(view, 19), 24), new CheckoutFlatMapFunction(new CheckoutViewCallback(view, 20), 25));
                single1.subscribe(consumerSingleObserver);
                // The field is read at subscription time, so a presenter whose CompositeDisposable
                // is null leaves this subscription untracked.
                CompositeDisposable compositeDisposable = this.presenter.compositeDisposable;
                if (compositeDisposable != null) {
                    compositeDisposable.add(consumerSingleObserver);
                }
            }
        }else {
            view.showLoading();
            SingleCreate create = presenter.createSingle();
            Single single2 = ExtensionsKt.applySchedulers(new SingleFlatMap<>(create,
                    new CheckoutFlatMapFunction(new CartRequest(presenter,1), 5)));
            if (single2 != null) {
                ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver( new CheckoutFlatMapFunction(new CheckoutViewCallback(view, 12), 6), new CheckoutFlatMapFunction(new CheckoutViewCallback(view, 13), 7));
                single2.subscribe(consumerSingleObserver);
                CompositeDisposable compositeDisposable = presenter.compositeDisposable;
                if (compositeDisposable != null) {
                    compositeDisposable.add(consumerSingleObserver);
                }
            }
        }
    }
}
