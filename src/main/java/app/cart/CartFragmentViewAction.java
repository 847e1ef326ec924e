/*
 * Presenter view action that sends one cart quantity update. It first gets a token from the
 * presenter's Single, flat-maps it into the update request built by CartTokenCallback, applies the
 * shared schedulers and subscribes. Success goes to SwitchCallback with code 26, and failure goes
 * to CartFragmentCallback code 2, which passes the error message to onCartUpdateError.
 */
package app.cart;

import android.content.Context;

import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentPresenter;
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentView;
import com.app.foodmandu.util.extensions.ExtensionsKt;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import adapters.LambdaAdapter;
import app.cart.rx.SwitchCallback;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleFlatMap;

public final class CartFragmentViewAction implements MvpBasePresenter.ViewAction<CartFragmentView> {

    /**
     * Constructor values are held so that run() can build the request later, when the presenter
     * hands it a view.
     */
    public final CartFragmentPresenter presenter;
    public final float quantity;
    public final String productId;
    public final String vendorId;
    public final Context context;

    public CartFragmentViewAction(CartFragmentPresenter presenter, float quantity, String productId,
                                  String vendorId, Context context) {

        this.presenter = presenter;
        this.quantity = quantity;
        this.productId = productId;
        this.vendorId = vendorId;
        this.context = context;
    }

    @Override
    public void run(CartFragmentView view) {

        CartFragmentPresenter cartFragmentPresenter = this.presenter;

        SingleCreate tokenSingle = cartFragmentPresenter.createSingle();
        // Because of the flatMap, the update request is only created after the token Single emits;
        // if getting the token fails, the error goes straight to onError.
        LambdaAdapter tokenMapper = new LambdaAdapter(
                (new CartTokenCallback(cartFragmentPresenter, quantity, productId, vendorId)), 19);

        final Single single = ExtensionsKt.applySchedulers(new SingleFlatMap<>(tokenSingle, tokenMapper));

        // If applySchedulers returns null, nothing is subscribed and the view gets no callback.
        if (single != null) {

            LambdaAdapter onSuccess = new LambdaAdapter(
                    (new SwitchCallback(context, view, 26)), 20);

            LambdaAdapter onError = new LambdaAdapter
                    ((new CartFragmentCallback(view, 2)), 21);

            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
            single.subscribe(observer);
            CompositeDisposable compositeDisposable = cartFragmentPresenter.compositeDisposable;

            // Registering the observer lets the presenter dispose the call; without a
            // CompositeDisposable the subscription runs untracked.
            if (compositeDisposable != null) {
                compositeDisposable.add(observer);
            }
        }
    }
}
