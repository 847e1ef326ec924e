/*
 * Starts a store-detail load for a StoreDetailView when the presenter runs this Mosby ViewAction
 * against its attached view. Both type branches follow the same path: check the network, show
 * loading, take the presenter's base Single, and flat-map it through a
 * StoreDetailPresenterCallback. They then apply the schedulers and subscribe with success and
 * error consumers bound to the view. The branches differ only in the integer arguments given to
 * the wrapper classes, with type 0 using one set and any other value using another.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail;

import com.app.foodmandu.util.extensions.ExtensionsKt;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleFlatMap;

public final class StoreDetailLoadAction implements MvpBasePresenter.ViewAction<MvpView> {

    public final int type;

    public final StoreDetailPresenter presenter;

    public StoreDetailLoadAction(StoreDetailPresenter presenter, int type) {
        this.type = type;
        this.presenter = presenter;

    }

    @Override
    public final void run(MvpView view) {

        switch (type) {

            case 0:

                StoreDetailView storeView = (StoreDetailView) view;
                // With no network, nothing is shown or requested, and the view is not told about
                // it here.
                if (storeView.isNetworkAvailable()) {

                    storeView.showLoading();
                    Single single = presenter.createSingle();
                    StoreDetailRevampSingleMapper mapper = new StoreDetailRevampSingleMapper(new StoreDetailPresenterCallback(presenter, 1), 9);
                    // The flat-map lets the presenter callback turn the base Single's value into
                    // the next Single before scheduling is applied to the whole chain.
                    single = new SingleFlatMap<>(single, mapper);
                    single = ExtensionsKt.applySchedulers(single);

                    // A null result from applySchedulers skips the subscription, after showLoading
                    // has already run.
                    if (single != null) {
                        StoreDetailRevampSingleMapper storeDetailSuccessMapper = new StoreDetailRevampSingleMapper(new StoreDetailViewConsumer(storeView, 6), 10);
                        StoreDetailRevampSingleMapper storeDetailErrorMapper = new StoreDetailRevampSingleMapper(new StoreDetailViewConsumer(storeView, 7), 11);
                        // ConsumerSingleObserver is itself the Disposable, so the same object both
                        // subscribes and is registered for disposal.
                        ConsumerSingleObserver disposable = new ConsumerSingleObserver<>(storeDetailSuccessMapper, storeDetailErrorMapper);
                        single.subscribe(disposable);
                        // Added after subscribing. If compositeDisposable is null, the
                        // subscription is not tracked, so the presenter cannot cancel it through
                        // that container.
                        CompositeDisposable compositeDisposable = presenter.compositeDisposable;
                        if (compositeDisposable != null) {
                            compositeDisposable.add(disposable);
                        }

                    }
                }
                break;

            default:
                StoreDetailView storeViewDefault = (StoreDetailView) view;
                if (storeViewDefault.isNetworkAvailable()) {

                    storeViewDefault.showLoading();
                    Single single = presenter.createSingle();
                    StoreDetailRevampSingleMapper mapper = new StoreDetailRevampSingleMapper(new StoreDetailPresenterCallback(presenter, 0), 3);
                    single = new SingleFlatMap<>(single, mapper);
                    single = ExtensionsKt.applySchedulers(single);

                    if (single != null) {
                        StoreDetailRevampSingleMapper storeDetailSuccessMapper = new StoreDetailRevampSingleMapper(new StoreDetailViewConsumer(storeViewDefault, 2), 4);
                        StoreDetailRevampSingleMapper storeDetailErrorMapper = new StoreDetailRevampSingleMapper(new StoreDetailViewConsumer(storeViewDefault, 3), 5);
                        ConsumerSingleObserver disposable = new ConsumerSingleObserver<>(storeDetailSuccessMapper, storeDetailErrorMapper);
                        single.subscribe(disposable);
                        CompositeDisposable compositeDisposable = presenter.compositeDisposable;
                        if (compositeDisposable != null) {
                            compositeDisposable.add(disposable);
                        }

                    }
                }
                break;

        }
    }


}
