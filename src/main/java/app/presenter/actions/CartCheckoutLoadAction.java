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

import app.repository.CheckoutConfigSubscriber;
import app.rx.ConsumerFunctionAdapter;

public final class CartCheckoutLoadAction implements MvpBasePresenter.ViewAction<MvpView> {
    public final CartCheckoutPresenter presenter;
    public final int itemId;
    public final int quantity;

    public CartCheckoutLoadAction(CartCheckoutPresenter presenter, int itemId, int quantity) {
        this.presenter = presenter;
        this.itemId = itemId;
        this.quantity = quantity;
    }

    @Override
    public void run(MvpView mvpView) {
        CartCheckoutView view = (CartCheckoutView) mvpView;
        view.showLoading();
        // The discarded getClass() call throws NullPointerException when the checkout repository is null.
        // That stops the action before any request is built, though showLoading has already run.
        this.presenter.cartCheckoutInteractor.repository.getClass();

        // Unlike the other checkout actions, this request is not chained on presenter.createSingle(). It is
        // built directly from itemId and quantity.
        SingleCreate call = new SingleCreate<>(new CheckoutConfigSubscriber(this.itemId, this.quantity));
        Single single = ExtensionsKt.applySchedulers(call);
        if (single != null) {
            ConsumerFunctionAdapter successConsumer = new ConsumerFunctionAdapter(new CheckoutViewCallback(view, 9), 27);
            CheckoutViewCallback checkoutViewCallback = new CheckoutViewCallback(view, 10);
            // Success and error each wrap a CheckoutViewCallback on the same view, with 9 for
            // success and 10 for error.
            ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver( successConsumer,new ConsumerFunctionAdapter(checkoutViewCallback, 28));
            single.subscribe(consumerSingleObserver);
            CompositeDisposable compositeDisposable = this.presenter.compositeDisposable;
            if (compositeDisposable != null) {
                compositeDisposable.add(consumerSingleObserver);
            }
        }
    }
}
