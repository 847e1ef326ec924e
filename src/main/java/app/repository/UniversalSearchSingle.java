/*
 * Runs the paged universal restaurant search as a Single. subscribe calls
 * getUniversalSearchRestaurant with the stored keyword, location, page, sort, cuisine, rating,
 * price and veg values. The result then goes through callbacks bound to the emitter. Successes
 * pass through UniversalSearchResponseHandler with type 1, so a null body arrives as Kotlin's
 * EmptyList. Errors are wrapped in EmitterErrorHandler.
 */
package app.repository;

import com.app.foodmandu.apiInterface.FoodmanduApiInterface;
import com.app.foodmandu.feature.shared.repository.UniversalSearchRepository;
import com.app.foodmandu.util.extensions.ExtensionsKt;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;

public final class UniversalSearchSingle implements SingleOnSubscribe {
    public final String cuisineId;
    public final CompositeDisposable disposable;
    public final String keyword;
    public final String location;
    /**
     * These boxed filter values may be null and are handed to the API call exactly as stored.
     */
    public final Integer minRating;
    public final Integer pageNumber;
    public final String priceRange;
    public final UniversalSearchRepository repository;
    public final String sortOrder;
    public final Boolean vegOnly;

    public UniversalSearchSingle(UniversalSearchRepository universalSearchRepository, String keyword, String location, Integer pageNumber, String sortOrder, String cuisineId, Integer minRating, String priceRange, Boolean vegOnly, CompositeDisposable compositeDisposable) {
        this.repository = universalSearchRepository;
        this.keyword = keyword;
        this.location = location;
        this.pageNumber = pageNumber;
        this.sortOrder = sortOrder;
        this.cuisineId = cuisineId;
        this.minRating = minRating;
        this.priceRange = priceRange;
        this.vegOnly = vegOnly;
        this.disposable = compositeDisposable;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        UniversalSearchRepository repository = this.repository;
        FoodmanduApiInterface api = repository.api;
        // The fourth argument is 20 on every call while pageNumber comes from the caller. The
        // request is wrapped by applySchedulers, not by the toSingle used in StoreFavouriteSingle.
        Single single = ExtensionsKt.applySchedulers((api != null ? api.getUniversalSearchRestaurant(this.keyword, this.location, this.pageNumber, Integer.valueOf(20), this.sortOrder, this.cuisineId, this.minRating, this.priceRange, this.vegOnly) : null));
        // A null single means nothing is subscribed and this method sends the emitter nothing.
        if (single != null) {
            CallbackAdapter onSuccess = new CallbackAdapter(new UniversalSearchResponseHandler(emitter, repository, 1), 7);
            CallbackAdapter onError = new CallbackAdapter(new EmitterErrorHandler(emitter, 29), 8);
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
            // The observer is subscribed first and then tracked, so disposing the composite later
            // disposes this observer and the pending request with it.
            single.subscribe(observer);
            CompositeDisposable disposable = this.disposable;
            if (disposable != null) {
                disposable.add(observer);
            }
        }
    }
}
