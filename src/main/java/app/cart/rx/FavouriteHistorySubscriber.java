/*
 * Loads a page of favourites or of order history from the API when a Single built on it is
 * subscribed. Each constructor fixes the variant and packs its extra arguments into the shared
 * Object fields. subscribe casts them back to the types that constructor stored, so each field's
 * type depends on which constructor built the instance. The request runs through
 * ExtensionsKt.applySchedulers and is observed by a ConsumerSingleObserver that holds the emitter.
 * That observer joins the given CompositeDisposable when one exists.
 */
package app.cart.rx;

import com.app.foodmandu.apiInterface.FoodmanduApiInterface;
import com.app.foodmandu.feature.shared.base.BaseRepository;
import com.app.foodmandu.mvpArch.feature.repository.FavouriteRepository;
import com.app.foodmandu.mvpArch.feature.repository.OrderHistoryRepository;
import com.app.foodmandu.util.extensions.ExtensionsKt;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import app.repository.SingleEmitterErrorConsumer;

public final class FavouriteHistorySubscriber implements SingleOnSubscribe {
    public final String authToken;
    /**
     * Holds the longitude for favourites and the filter string for order history.
     */
    public final Object filterBy;
    /**
     * Page size for favourites. For order history it holds the status, which is sent as the last
     * argument.
     */
    public final Integer limit;
    public final Integer offset;
    /**
     * Typed as BaseRepository so it can hold either repository. subscribe casts it to
     * FavouriteRepository or OrderHistoryRepository according to the variant.
     */
    public final BaseRepository repository;

    // 0 loads favourites, 1 loads the order history.
    public final int variant;
    /**
     * Holds the available flag for favourites and fromDate for order history.
     */
    public final Object source;
    public final CompositeDisposable disposables;
    /**
     * Holds the latitude for favourites and toDate for order history.
     */
    public final Object auth;

    /**
     * Favourites constructor, variant 0. Latitude goes into auth and longitude into filterBy, the
     * order in which getFavourites later receives them.
     */
    public FavouriteHistorySubscriber(FavouriteRepository repository2, String authToken2, Integer offset2, Integer limit2, Boolean available, Double latitude, Double longitude, CompositeDisposable disposables2) {
        this.variant = 0;
        this.repository = repository2;
        this.authToken = authToken2;
        this.offset = offset2;
        this.limit = limit2;
        this.source = available;
        this.auth = latitude;
        this.filterBy = longitude;
        this.disposables = disposables2;
    }

    /**
     * Order-history constructor, variant 1. The status is kept in limit, and fromDate, toDate and
     * filter go into source, auth and filterBy.
     */
    public FavouriteHistorySubscriber(OrderHistoryRepository repository2, String authToken2, Integer offset2, String fromDate, String toDate, String filter, Integer status, CompositeDisposable disposables2) {
        this.variant = 1;
        this.repository = repository2;
        this.authToken = authToken2;
        this.offset = offset2;
        this.source = fromDate;
        this.auth = toDate;
        this.filterBy = filter;
        this.limit = status;
        this.disposables = disposables2;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        // Stays null when the repository has no api. applySchedulers then receives null, and the
        // later null check skips subscribing.
        Single single = null;
        switch (this.variant) {
            case 0:
                FavouriteRepository favouriteRepository = (FavouriteRepository) this.repository;
                String str = this.authToken;
                Integer num = this.offset;
                Integer num2 = this.limit;
                Boolean bool = (Boolean) this.source;
                Double d = (Double) this.auth;
                Double d2 = (Double) this.filterBy;
                FoodmanduApiInterface foodmanduApiInterface = favouriteRepository.api;
                if (foodmanduApiInterface != null) {
                    single = foodmanduApiInterface.getFavourites(str, num, num2, bool, d, d2);
                }
                Single scheduled = ExtensionsKt.applySchedulers(single);
                if (scheduled != null) {
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new ConsumerDispatcher(new SwitchCallback(emitter, favouriteRepository, 1), 28), new ConsumerDispatcher(new SingleEmitterErrorConsumer(emitter, 16), 29));
                    scheduled.subscribe(observer);
                    if (this.disposables != null) {
                        this.disposables.add(observer);
                    }
                    return;
                }
                return;
            default:
                OrderHistoryRepository orderHistoryRepository = (OrderHistoryRepository) this.repository;
                String str2 = this.authToken;
                Integer num3 = this.offset;
                Integer num4 = this.limit;
                String str3 = (String) this.source;
                String str4 = (String) this.auth;
                String str5 = (String) this.filterBy;
                FoodmanduApiInterface foodmanduApiInterface2 = orderHistoryRepository.api;
                if (foodmanduApiInterface2 != null) {
                    // The offset goes third and the status last, with the literals 0 and 20 passed
                    // in fixed positions among the other arguments.
                    single = foodmanduApiInterface2.getOrderHistory(str2, 0, num3, str3, str4, str5, 20, num4);
                }
                Single scheduled2 = ExtensionsKt.applySchedulers(single);
                if (scheduled2 != null) {
                    // Order-history responses go to OrderHistoryResponseHandler variant 0. That
                    // handler sends a 503, other failures and null bodies down the paths its own
                    // code shows.
                    ConsumerSingleObserver observer2 = new ConsumerSingleObserver<>(new NotificationsResponseHandler(new OrderHistoryResponseHandler(emitter, orderHistoryRepository, 0), 16), new NotificationsResponseHandler(new SingleEmitterErrorConsumer(emitter, 25), 17));
                    scheduled2.subscribe(observer2);
                    if (this.disposables != null) {
                        // Added after subscribing. An already disposed composite disposes the
                        // observer at once, which cancels the request.
                        this.disposables.add(observer2);
                    }
                    return;
                }
                return;
        }
    }
}
