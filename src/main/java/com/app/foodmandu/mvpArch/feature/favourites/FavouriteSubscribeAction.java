/*
 * Loads favourites for the attached view. It shows progress, chains the presenter's starter Single
 * into a request built from paging, the refresh flag and coordinates, and sends the outcome to a
 * success or error consumer bound to the view. The observer is added to the presenter's composite
 * disposable so it can be cleared along with the presenter's other subscriptions.
 */
package com.app.foodmandu.mvpArch.feature.favourites;

import app.rx.adapter.CallbackAdapter;

import com.app.foodmandu.util.extensions.ExtensionsKt;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleFlatMap;

public final class FavouriteSubscribeAction implements MvpBasePresenter.ViewAction<MvpView> {

    public final FavouritePresenter presenter;

    /**
     * The paging and location values are boxed and may be null; they are handed to the request
     * mapper unchanged.
     */
    public final Integer page;

    public final Integer pageSize;
    public final boolean refresh;

    public final Double latitude;
    public final Double longitude;

    public FavouriteSubscribeAction(FavouritePresenter favouritePresenter, Integer page, Integer pageSize, boolean refresh, Double latitude, Double longitude) {
        this.presenter = favouritePresenter;
        this.page = page;
        this.pageSize = pageSize;
        this.refresh = refresh;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override // com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
    public final void run(MvpView obj) {
        FavouriteView view = (FavouriteView) obj;
        view.showProgress();
        FavouritePresenter favouritePresenter = this.presenter;
        // The request is built inside the flat map, so it is created only when the starter Single
        // emits, not when this action runs.
        SingleCreate create = favouritePresenter.createSingle();
        FavouritesRequestMapper requestMapper = new FavouritesRequestMapper(favouritePresenter, this.page, this.pageSize, this.refresh, this.latitude, this.longitude);
        CallbackAdapter requestAdapter = new CallbackAdapter(requestMapper, 11);
        Single single = ExtensionsKt.applySchedulers(new SingleFlatMap(create, requestAdapter));
        // Nothing is subscribed when applySchedulers returns null.
        if (single != null) {
            // The same consumer class handles both outcomes: mode 0 takes the success value and
            // mode 1 takes the error.
            FavouritesResultConsumer successCallback = new FavouritesResultConsumer(view, 0);
            CallbackAdapter successAdapter = new CallbackAdapter(successCallback, 12);
            FavouritesResultConsumer errorCallback = new FavouritesResultConsumer(view, 1);
            CallbackAdapter errorAdapter = new CallbackAdapter(errorCallback, 13);
            ConsumerSingleObserver singleSubscriber = new ConsumerSingleObserver(successAdapter, errorAdapter);
            single.subscribe(singleSubscriber);
            CompositeDisposable compositeDisposable = favouritePresenter.compositeDisposable;
            if (compositeDisposable != null) {
                compositeDisposable.add(singleSubscriber);
            }
        }
    }
}
