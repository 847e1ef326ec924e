/*
 * Runs one of five favourite or store requests against an attached view, chosen by mode. Each
 * branch casts the shared presenter, payload and view to the types its mode expects. It then
 * flat-maps the presenter's createSingle into the request, applies schedulers, subscribes success
 * and error handlers and hands the observer to the presenter's composite disposable. Mode 0 sends
 * an order number with an Add or Remove label. Modes 1 and 2 use the store-detail revamp
 * presenter, and mode 3 and every other value use the store-menu presenter. The caller must pair
 * the mode with a matching presenter, payload and view, or the casts throw ClassCastException.
 */
package com.app.foodmandu.mvpArch.feature.orderHistory;

import app.rx.adapter.CallbackAdapter;
import androidx.compose.animation.core.a_2;
import androidx.room.d_2;
import apirequests.CallbackDispatcher;

import com.app.foodmandu.feature.shared.base.BasePresenter;
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem;
import com.app.foodmandu.mvpArch.feature.customLocation.MultiResponseCallback;
import com.app.foodmandu.mvpArch.feature.storeDetail.CallbackRunnable;
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailErrorCallback;
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailRequestMapper;
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailRevampPresenter;
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailRevampSingleMapper;
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailRevampSuccessHandler;
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailRevampView;
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailSuccessCallback;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailFragmentConsumer;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailFragmentErrorHandler;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailFragmentRequestMapper;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailFragmentSuccessCallback;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuPresenter;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuView;
import com.app.foodmandu.util.extensions.ExtensionsKt;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleFlatMap;

/**
 * View action chosen by mode; each mode subscribes one presenter request and
 * forwards its result to the attached view.
 */
public final class OrderHistoryAction<V extends MvpView> implements MvpBasePresenter.ViewAction<V> {

    /**
     * Values 0 to 3 select explicit branches; any other value falls to the default branch, which
     * expects a store-menu presenter and a FavouriteItem payload.
     */
    public final int mode;

    /**
     * In mode 0 this flag picks the Add or Remove label; in the other modes it is passed to the
     * success callback.
     */
    public final boolean addToFavourite;

    public final BasePresenter presenter;

    /**
     * Its type depends on the mode: a String order number for 0, a FavouriteItem for 1 and the
     * default, and an Integer id for 2 and 3.
     */
    public final Object payload;

    public OrderHistoryAction(BasePresenter basePresenter, Object obj, boolean addToFavourite, int mode) {
        this.mode = mode;
        this.presenter = basePresenter;
        this.payload = obj;
        this.addToFavourite = addToFavourite;
    }

    @Override // com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
    public final void run(V obj) {
        switch (this.mode) {
            case 0:
                OrderHistoryPresenter orderHistoryPresenter = (OrderHistoryPresenter) this.presenter;
                String orderNumber = (String) this.payload;
                OrderHistoryView view = (OrderHistoryView) obj;
                // For example, addToFavourite true sends "Add" and false sends "Remove"; the label
                // goes into the request callback together with the order number.
                String buttonText = this.addToFavourite ? "Add" : "Remove";
                // Nothing is requested until subscription, because the flat map calls the request
                // adapter only when the starter Single emits.
                SingleCreate create = orderHistoryPresenter.createSingle();
                MultiResponseCallback multiResponseCallback = new MultiResponseCallback(orderHistoryPresenter, 1, orderNumber, buttonText);
                CallbackAdapter requestAdapter = new CallbackAdapter(multiResponseCallback, 23);
                Single mapFuture = ExtensionsKt.applySchedulers(new SingleFlatMap(create, requestAdapter));
                // When applySchedulers returns null, subscription is skipped and the view gets no
                // callback from this mode.
                if (mapFuture != null) {
                    OrderHistoryResultCallback orderHistoryResultCallback = new OrderHistoryResultCallback(view, 0);
                    CallbackAdapter successAdapter = new CallbackAdapter(orderHistoryResultCallback, 18);
                    OrderHistoryResultCallback orderHistoryResultCallback2 = new OrderHistoryResultCallback(view, 1);
                    CallbackAdapter errorAdapter = new CallbackAdapter(orderHistoryResultCallback2, 19);
                    // Success and error both reach the view through the result callback class, as
                    // its modes 0 and 1, and each hides progress before reporting.
                    ConsumerSingleObserver singleSubscriber = new ConsumerSingleObserver(successAdapter, errorAdapter);
                    mapFuture.subscribe(singleSubscriber);
                    // The observer is subscribed first and then tracked. If the presenter has no
                    // composite disposable, the request still runs but is not tracked for
                    // disposal.
                    CompositeDisposable compositeDisposable = orderHistoryPresenter.compositeDisposable;
                    if (compositeDisposable != null) {
                        compositeDisposable.add(singleSubscriber);
                    }
                }
                return;
            case 1:
                // Unlike modes 2 and 3, this branch does not show progress before the request.
                StoreDetailRevampPresenter storeDetailRevampPresenter = (StoreDetailRevampPresenter) this.presenter;
                FavouriteItem favouriteItem = (FavouriteItem) this.payload;
                StoreDetailRevampView storeDetailView = (StoreDetailRevampView) obj;
                SingleCreate create2 = storeDetailRevampPresenter.createSingle();
                // The FavouriteItem is bound into the request handler, which is wrapped again to
                // serve as the flat-map function.
                StoreDetailRevampSuccessHandler storeDetailRevampSuccessHandler = new StoreDetailRevampSuccessHandler(storeDetailRevampPresenter, favouriteItem, 5);
                StoreDetailRevampSingleMapper requestMapper2 = new StoreDetailRevampSingleMapper(storeDetailRevampSuccessHandler, 1);
                Single mapFuture2 = ExtensionsKt.applySchedulers(new SingleFlatMap(create2, requestMapper2));
                if (mapFuture2 != null) {
                    // Success reports to the view along with the addToFavourite flag; the error
                    // handler is built without a reference to the view.
                    StoreDetailSuccessCallback successCallback = new StoreDetailSuccessCallback(storeDetailView, this.addToFavourite, 2);
                    StoreDetailRevampSingleMapper successMapper = new StoreDetailRevampSingleMapper(successCallback, 2);
                    d_2 errorCallback = new d_2(10);
                    a_2 errorAdapter2 = new a_2(errorCallback, 21);
                    ConsumerSingleObserver singleSubscriber2 = new ConsumerSingleObserver(successMapper, errorAdapter2);
                    mapFuture2.subscribe(singleSubscriber2);
                    CompositeDisposable compositeDisposable2 = storeDetailRevampPresenter.compositeDisposable;
                    if (compositeDisposable2 != null) {
                        compositeDisposable2.add(singleSubscriber2);
                    }
                }
                return;
            case 2:
                StoreDetailRevampPresenter storeDetailRevampPresenter2 = (StoreDetailRevampPresenter) this.presenter;
                Integer targetId = (Integer) this.payload;
                StoreDetailRevampView storeDetailView2 = (StoreDetailRevampView) obj;
                // Progress is shown before the request starts, and both callbacks below receive
                // the view so they can report the result.
                storeDetailView2.showProgress();
                SingleCreate create3 = storeDetailRevampPresenter2.createSingle();
                StoreDetailRequestMapper storeDetailRequestMapper = new StoreDetailRequestMapper(storeDetailRevampPresenter2, targetId);
                CallbackRunnable requestRunnable = new CallbackRunnable(storeDetailRequestMapper, 22);
                Single mapFuture3 = ExtensionsKt.applySchedulers(new SingleFlatMap(create3, requestRunnable));
                if (mapFuture3 != null) {
                    // Success gets the view and the addToFavourite flag, while the error handler
                    // gets only the view; both are wrapped in CallbackRunnable for the observer.
                    StoreDetailSuccessCallback successCallback2 = new StoreDetailSuccessCallback(storeDetailView2, this.addToFavourite, 0);
                    CallbackRunnable successRunnable = new CallbackRunnable(successCallback2, 23);
                    StoreDetailErrorCallback storeDetailErrorCallback = new StoreDetailErrorCallback(storeDetailView2, 2);
                    CallbackRunnable errorRunnable = new CallbackRunnable(storeDetailErrorCallback, 24);
                    ConsumerSingleObserver singleSubscriber3 = new ConsumerSingleObserver(successRunnable, errorRunnable);
                    mapFuture3.subscribe(singleSubscriber3);
                    CompositeDisposable compositeDisposable3 = storeDetailRevampPresenter2.compositeDisposable;
                    if (compositeDisposable3 != null) {
                        compositeDisposable3.add(singleSubscriber3);
                    }
                }
                return;
            case 3:
                // This branch follows the same flow as mode 2, but uses the store-menu presenter
                // and view with the fragment request mapper and handlers.
                StoreMenuPresenter storeDetailRevampFragmentPresenter = (StoreMenuPresenter) this.presenter;
                Integer targetId2 = (Integer) this.payload;
                StoreMenuView storeDetailFragmentView = (StoreMenuView) obj;
                storeDetailFragmentView.showProgress();
                SingleCreate create4 = storeDetailRevampFragmentPresenter.createSingle();
                StoreDetailFragmentRequestMapper storeDetailFragmentRequestMapper = new StoreDetailFragmentRequestMapper(storeDetailRevampFragmentPresenter, targetId2);
                StoreDetailFragmentConsumer requestConsumer = new StoreDetailFragmentConsumer(storeDetailFragmentRequestMapper, 9);
                Single mapFuture4 = ExtensionsKt.applySchedulers(new SingleFlatMap(create4, requestConsumer));
                if (mapFuture4 != null) {
                    StoreDetailFragmentSuccessCallback fragmentSuccessCallback = new StoreDetailFragmentSuccessCallback(storeDetailFragmentView, this.addToFavourite, 1);
                    StoreDetailFragmentConsumer successConsumer = new StoreDetailFragmentConsumer(fragmentSuccessCallback, 10);
                    StoreDetailFragmentErrorHandler storeDetailFragmentErrorHandler = new StoreDetailFragmentErrorHandler(storeDetailFragmentView, 6);
                    StoreDetailFragmentConsumer errorConsumer = new StoreDetailFragmentConsumer(storeDetailFragmentErrorHandler, 11);
                    ConsumerSingleObserver singleSubscriber4 = new ConsumerSingleObserver(successConsumer, errorConsumer);
                    mapFuture4.subscribe(singleSubscriber4);
                    CompositeDisposable compositeDisposable4 = storeDetailRevampFragmentPresenter.compositeDisposable;
                    if (compositeDisposable4 != null) {
                        compositeDisposable4.add(singleSubscriber4);
                    }
                }
                return;
            default:
                // The default branch covers mode 4 and any unknown value. Like mode 1, it shows no
                // progress and sends a FavouriteItem through the presenter.
                StoreMenuPresenter storeDetailRevampFragmentPresenter2 = (StoreMenuPresenter) this.presenter;
                FavouriteItem favouriteItem2 = (FavouriteItem) this.payload;
                StoreMenuView storeDetailFragmentView2 = (StoreMenuView) obj;
                SingleCreate create5 = storeDetailRevampFragmentPresenter2.createSingle();
                // The dispatcher binds the presenter and the item, and the fragment consumer wraps
                // it to serve as the flat-map function.
                CallbackDispatcher callbackDispatcher = new CallbackDispatcher(storeDetailRevampFragmentPresenter2, favouriteItem2, 15);
                StoreDetailFragmentConsumer requestConsumer2 = new StoreDetailFragmentConsumer(callbackDispatcher, 15);
                Single mapFuture5 = ExtensionsKt.applySchedulers(new SingleFlatMap(create5, requestConsumer2));
                if (mapFuture5 != null) {
                    // Both handlers receive the store-menu view, and the success handler also
                    // receives the addToFavourite flag.
                    StoreDetailFragmentSuccessCallback fragmentSuccessCallback2 = new StoreDetailFragmentSuccessCallback(storeDetailFragmentView2, this.addToFavourite, 2);
                    StoreDetailFragmentConsumer successConsumer2 = new StoreDetailFragmentConsumer(fragmentSuccessCallback2, 17);
                    StoreDetailFragmentErrorHandler storeDetailFragmentErrorHandler2 = new StoreDetailFragmentErrorHandler(storeDetailFragmentView2, 8);
                    StoreDetailFragmentConsumer errorConsumer2 = new StoreDetailFragmentConsumer(storeDetailFragmentErrorHandler2, 18);
                    ConsumerSingleObserver singleSubscriber5 = new ConsumerSingleObserver(successConsumer2, errorConsumer2);
                    mapFuture5.subscribe(singleSubscriber5);
                    CompositeDisposable compositeDisposable5 = storeDetailRevampFragmentPresenter2.compositeDisposable;
                    if (compositeDisposable5 != null) {
                        compositeDisposable5.add(singleSubscriber5);
                    }
                }
                return;
        }
    }

    /**
     * Shortcut for mode 0 that fixes the mode and takes the order number as payload, so these
     * fields always match the mode 0 branch.
     */
    public OrderHistoryAction(boolean addToFavourite, OrderHistoryPresenter orderHistoryPresenter, String orderNumber) {
        this.mode = 0;
        this.addToFavourite = addToFavourite;
        this.presenter = orderHistoryPresenter;
        this.payload = orderNumber;
    }
}
