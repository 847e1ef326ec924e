/*
 * Starts one of two restaurant requests when a Single built from this object is subscribed, and
 * routes the retrofit response to the emitter. Mode 0 calls makeVendorFavouriteUnFavourite, and
 * any other mode calls getFoodMenu. Both calls receive vendorId, customerId and sessionToken in
 * that order. A RestaurantResponseHandler handles success and an EmitterErrorHandler handles
 * failure, each wrapped in a SwitchingCallback whose index names that handler type.
 */
package app.repository;

import com.app.foodmandu.apiInterface.FoodmanduApiInterface;
import com.app.foodmandu.feature.shared.repository.RestaurantRepository;
import com.app.foodmandu.util.extensions.ExtensionsKt;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;

public final class RestaurantFetchSubscriber implements SingleOnSubscribe {
        public final int mode;
        public final RestaurantRepository repository;
        public final String vendorId;
        public final String customerId;
        public final String sessionToken;
        /**
         * Supplied by the caller. Each started observer is added here so that disposing the set
         * cancels the request. When it is null, nothing is tracked.
         */
        public final CompositeDisposable disposables;

        public RestaurantFetchSubscriber(RestaurantRepository repository, String vendorId, String customerId, String sessionToken, CompositeDisposable disposables, int mode) {
            this.mode = mode;
            this.repository = repository;
            this.vendorId = vendorId;
            this.customerId = customerId;
            this.sessionToken = sessionToken;
            this.disposables = disposables;
        }

        @Override
        public final void subscribe(SingleEmitter singleEmitter) {
            int i = this.mode;
            Single prefetch;
            ConsumerSingleObserver accept;
            CompositeDisposable cd;
            switch (i) {
                case 0:
                    FoodmanduApiInterface apiInterface2 = this.repository.api;
                    // toSingle receives null when the repository has no api, and only a non-null
                    // Single is subscribed.
                    prefetch = ExtensionsKt.toSingle((apiInterface2 != null) ? apiInterface2.makeVendorFavouriteUnFavourite(this.vendorId, this.customerId, this.sessionToken) : null);
                    if (prefetch != null) {
                        // Indices 19 and 20 make SwitchingCallback cast its targets to
                        // RestaurantResponseHandler and EmitterErrorHandler. Replacing a handler
                        // means choosing an index that maps to the new type.
                        RestaurantResponseHandler responseHandler = new RestaurantResponseHandler(singleEmitter, this.repository, 4);
                        SwitchingCallback responseCallback = new SwitchingCallback(responseHandler, 19);
                        EmitterErrorHandler errorHandler = new EmitterErrorHandler(singleEmitter, 19);
                        accept = new ConsumerSingleObserver(responseCallback, new SwitchingCallback(errorHandler, 20));
                        prefetch.subscribe(accept);
                        cd = this.disposables;
                        if (cd != null) {
                            cd.add(accept);
                        }
                    }

                    return;
                // Covers mode 1 and every other value. Handler mode 0 behaves the same as mode 4,
                // and indices 11 and 12 map to the same two handler types.
                default:
                    FoodmanduApiInterface apiInterface = this.repository.api;
                    prefetch = ExtensionsKt.toSingle((apiInterface != null) ? apiInterface.getFoodMenu(this.vendorId, this.customerId, this.sessionToken) : null);
                    if (prefetch != null) {
                        RestaurantResponseHandler responseHandler = new RestaurantResponseHandler(singleEmitter, this.repository, 0);
                        SwitchingCallback responseCallback = new SwitchingCallback(responseHandler, 11);
                        EmitterErrorHandler errorHandler = new EmitterErrorHandler(singleEmitter, 15);
                        accept = new ConsumerSingleObserver(responseCallback, new SwitchingCallback(errorHandler, 12));
                        prefetch.subscribe(accept);
                        cd = this.disposables;
                        if (cd != null) {
                            cd.add(accept);
                        }
                    }

            }
        }
    }
