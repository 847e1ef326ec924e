/*
 * Adapts stored handlers to RxJava interfaces. As a Consumer, accept casts the target to the type
 * tied to caseIndex and invokes it with the value, so the index given at construction must agree
 * with the object passed. As a SingleOnSubscribe, subscribe treats the target as a
 * CancelTipRequest and sends it to the rest client's cancelTip, with a response handler over the
 * emitter. caseIndex plays no part in that path.
 */
package app.repository;

import com.app.foodmandu.feature.shared.repository.CancelTipResponseHandler;
import com.app.foodmandu.model.request.CancelTipRequest;
import com.app.foodmandu.network.FoodManduRestClient;

import app.callbacks.ActionCallback;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Consumer;

public final class SwitchingCallback implements Consumer, SingleOnSubscribe {
        /**
         * Holds whatever the chosen role needs: a handler when accept is used, or a
         * CancelTipRequest when subscribe is used.
         */
        public final Object target;
        public final int caseIndex;

        public SwitchingCallback(Object target, int caseIndex) {
            this.caseIndex = caseIndex;
            this.target = target;
        }

        /**
         * Index 0 maps to EmitterResponseHandler, 2 to ActionCallback and 24 to
         * StoreResponseHandler. From 4 to 21, even indices map to EmitterErrorHandler, and odd
         * ones map to OrderResponseHandler (5 to 9) or RestaurantResponseHandler (11 to 21).
         * Indices 1, 3, 22, 23, 25 to 28 and any unlisted value map to EmitterErrorHandler. A
         * target of the wrong type throws ClassCastException here.
         */
        @Override
        public final void accept(Object value) {
            int i = this.caseIndex;
            switch (i) {
                case 0:
                    ((EmitterResponseHandler) this.target).invoke(value);
                    return;
                case 1:
                    ((EmitterErrorHandler) this.target).invoke(value);
                    return;
                case 2:
                    ((ActionCallback) this.target).invoke(value);
                    return;
                case 3:
                    ((EmitterErrorHandler) this.target).invoke(value);
                    return;
                case 4:
                    ((EmitterErrorHandler) this.target).invoke(value);
                    return;
                case 5:
                    ((OrderResponseHandler) this.target).invoke(value);
                    return;
                case 6:
                    ((EmitterErrorHandler) this.target).invoke(value);
                    return;
                case 7:
                    ((OrderResponseHandler) this.target).invoke(value);
                    return;
                case 8:
                    ((EmitterErrorHandler) this.target).invoke(value);
                    return;
                case 9:
                    ((OrderResponseHandler) this.target).invoke(value);
                    return;
                case 10:
                    ((EmitterErrorHandler) this.target).invoke(value);
                    return;
                case 11:
                    ((RestaurantResponseHandler) this.target).invoke(value);
                    return;
                case 12:
                    ((EmitterErrorHandler) this.target).invoke(value);
                    return;
                case 13:
                    ((RestaurantResponseHandler) this.target).invoke(value);
                    return;
                case 14:
                    ((EmitterErrorHandler) this.target).invoke(value);
                    return;
                case 15:
                    ((RestaurantResponseHandler) this.target).invoke(value);
                    return;
                case 16:
                    ((EmitterErrorHandler) this.target).invoke(value);
                    return;
                case 17:
                    ((RestaurantResponseHandler) this.target).invoke(value);
                    return;
                case 18:
                    ((EmitterErrorHandler) this.target).invoke(value);
                    return;
                case 19:
                    ((RestaurantResponseHandler) this.target).invoke(value);
                    return;
                case 20:
                    ((EmitterErrorHandler) this.target).invoke(value);
                    return;
                case 21:
                    ((RestaurantResponseHandler) this.target).invoke(value);
                    return;
                case 24:
                    ((StoreResponseHandler) this.target).invoke(value);
                    return;
                case 23:
                case 25:
                case 26:
                case 27:
                case 28:
                    ((EmitterErrorHandler) this.target).invoke(value);
                    return;
                default:
                    ((EmitterErrorHandler) this.target).invoke(value);
                    return;
            }
        }

        /**
         * Each subscription sends a new cancel request built from the same CancelTipRequest, with
         * a fresh handler bound to that subscription's emitter.
         */
        @Override
        public final void subscribe(SingleEmitter singleEmitter) {
            CancelTipRequest request = (CancelTipRequest) this.target;
            FoodManduRestClient.cancelTip(new CancelTipResponseHandler(singleEmitter), request);
        }
    }
