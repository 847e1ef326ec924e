/*
 * Sends the cart id and selected address id to the "checkout/checkoutconfig" endpoint, making one
 * new request each time the Single is subscribed. The result reaches the subscriber only through
 * CheckoutConfigResponseListener, which receives the emitter; subscribe itself emits nothing.
 */
package app.repository;

import com.app.foodmandu.apiInterface.RequestParams;
import com.app.foodmandu.feature.shared.repository.CheckoutConfigResponseListener;
import com.app.foodmandu.network.FoodManduRestClient;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import request.RestRequest;

public final class CheckoutConfigSubscriber implements SingleOnSubscribe {
    public final int shoppingCartId;
    public final int selectedAddressId;

    public CheckoutConfigSubscriber(int shoppingCartId, int selectedAddressId) {
        this.shoppingCartId = shoppingCartId;
        this.selectedAddressId = selectedAddressId;
    }

    @Override
    public final void subscribe(SingleEmitter singleEmitter) {
        RequestParams requestParams = new RequestParams();
        // Both ids are sent exactly as given; zero or negative values are not rejected here.
        requestParams.put("shoppingCartID", this.shoppingCartId);
        requestParams.put("selectedAddressID", this.selectedAddressId);
        CheckoutConfigResponseListener callback = new CheckoutConfigResponseListener(singleEmitter);
        FoodManduRestClient.send(new RestRequest(null, callback, requestParams, "checkout/checkoutconfig"));
    }
}
