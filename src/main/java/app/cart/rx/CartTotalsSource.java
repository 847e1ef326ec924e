/*
 * Starts the cart-totals request when the Single it backs is subscribed, and forwards the outcome
 * to that subscriber's emitter. subscribe takes the repository's api and calls getCartTotals with
 * the stored values. It then applies the schedulers from applySchedulers and subscribes a
 * ConsumerSingleObserver. That observer's success side runs a CartTotalsResponseHandler in mode 6,
 * and its error side runs a SingleEmitterErrorConsumer. The observer is added to the
 * CompositeDisposable when one is given, so disposing that container disposes the subscription.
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

public final class CartTotalsSource implements SingleOnSubscribe {
   public final CartConfirmRepository repository;
   public final String cartId;
   public final float subTotal;
   public final String promoCode;
   public final String addressId;
   public final String paymentType;
   public final int deliveryType;
   public final String latitude;
   public final String longitude;
   public final CompositeDisposable compositeDisposable;

   public CartTotalsSource(CartConfirmRepository repository, String cartId, float subTotal, String promoCode, String addressId, String paymentType, int deliveryType, String latitude, String longitude, CompositeDisposable compositeDisposable) {
      this.repository = repository;
      this.cartId = cartId;
      this.subTotal = subTotal;
      this.promoCode = promoCode;
      this.addressId = addressId;
      this.paymentType = paymentType;
      this.deliveryType = deliveryType;
      this.latitude = latitude;
      this.longitude = longitude;
      this.compositeDisposable = compositeDisposable;
   }

   @Override
   public final void subscribe(SingleEmitter emitter) {
      CartConfirmRepository repository = this.repository;
      FoodmanduApiInterface apiInterface = repository.api;
      Single single;
      if(apiInterface != null) {
         // The third argument is fixed at 0.0F and the sixth at an empty string. Every other
         // argument is a constructor value in declaration order.
         single = apiInterface.getCartTotals(this.cartId, this.subTotal, 0.0F, this.promoCode, this.addressId, "", this.paymentType, this.deliveryType, this.latitude, this.longitude);
      } else {
         single = null;
      }

      // With a null api, single is still null here; applySchedulers receives it, and the check
      // below subscribes only when the result is non-null.
      single = ExtensionsKt.applySchedulers(single);
      if(single != null) {
         CartTotalsResponseHandler responseHandler = new CartTotalsResponseHandler(emitter, repository, 6);
         // Mode 19 makes ConsumerDispatcher cast to CartTotalsResponseHandler, and mode 20 on the
         // error side casts to SingleEmitterErrorConsumer. A mismatched number would throw
         // ClassCastException on the first emission.
         ConsumerDispatcher successConsumer = new ConsumerDispatcher(responseHandler, 19);
         SingleEmitterErrorConsumer errorHandler = new SingleEmitterErrorConsumer(emitter, 11);
         ConsumerSingleObserver observer = new ConsumerSingleObserver(successConsumer, new ConsumerDispatcher(errorHandler, 20));
         single.subscribe(observer);
         CompositeDisposable compositeDisposable = this.compositeDisposable;
         // A null CompositeDisposable is accepted; the subscription then belongs to no container.
         if(compositeDisposable != null) {
            compositeDisposable.add(observer);
         }
      }
   }
}
