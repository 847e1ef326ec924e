/*
 * Starts one of six data loads on behalf of a presenter, and type picks the presenter, view and
 * payload casts. Type 0 uses StoreDetailRevampPresenter with a FoodCart and type 1 uses
 * StoreMenuPresenter with a FoodCart. Types 2 to 4 use the all, general and offers notification
 * presenters, and any other value uses the order notification presenter, these four with an
 * Integer payload. Every branch builds the same chain: the presenter's base Single, flat-mapped
 * through a presenter-side callback and passed through applySchedulers. It is then subscribed with
 * view-side success and error consumers and registered in the presenter's compositeDisposable.
 * Only the wrapper classes and their integer arguments differ between branches.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail;

import apirequests.FunctionAdapter;
import app.callbacks.ActionCallback;
import app.callbacks.CallbackAdapter;
import com.app.foodmandu.feature.shared.base.BasePresenter;
import com.app.foodmandu.model.response.shoppingCarts.FoodCart;
import com.app.foodmandu.mvpArch.feature.customLocation.MultiResponseCallback;
import com.app.foodmandu.mvpArch.feature.notification.allNotification.AllNotificationPresenter;
import com.app.foodmandu.mvpArch.feature.notification.allNotification.AllNotificationView;
import com.app.foodmandu.mvpArch.feature.notification.generalNotification.GeneralNotificationPresenter;
import com.app.foodmandu.mvpArch.feature.notification.generalNotification.GeneralNotificationView;
import com.app.foodmandu.mvpArch.feature.notification.offersNotification.OffersNotificationPresenter;
import com.app.foodmandu.mvpArch.feature.notification.offersNotification.OffersNotificationView;
import com.app.foodmandu.mvpArch.feature.notification.orderNotification.OrderNotificationPresenter;
import com.app.foodmandu.mvpArch.feature.notification.orderNotification.OrderNotificationView;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailFragmentConsumer;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailFragmentErrorHandler;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuPresenter;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuView;
import com.app.foodmandu.util.extensions.ExtensionsKt;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import apirequests.CallbackDispatcher;
import offers.OffersNotificationMapper;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleFlatMap;
import mappers.SignUpMapper;

public final class StoreDetailViewAction implements MvpBasePresenter.ViewAction<MvpView> {

    /**
     * Must match the concrete presenter and view classes that its branch casts to, or run throws
     * ClassCastException.
     */
    public final int type;

    public final BasePresenter presenter;
    /**
     * A FoodCart for types 0 and 1 and an Integer for the notification types; run casts it to the
     * type its branch expects.
     */
    public final Object payload;
    /**
     * Passed unchanged to the callbacks of every branch; this class never inspects its value.
     */
    public final Integer number;
    /**
     * Controls showLoading only in types 0 and 1. The notification branches pass it to their
     * success callback instead.
     */
    public final boolean showProgress;


    /**
     * Constructor for the cart-based types 0 and 1.
     */
    public StoreDetailViewAction(boolean showProgress, BasePresenter presenter, FoodCart payload, Integer number, int type) {
        this.type = type;
        this.showProgress = showProgress;
        this.presenter = presenter;
        this.payload = payload;
        this.number = number;
    }


    /**
     * Constructor for the notification types with an Integer payload. Its parameter order differs
     * from the constructor above: showProgress comes fourth here instead of first, and the number
     * comes before the payload.
     */
    public StoreDetailViewAction(BasePresenter presenter, Integer integer, Integer payload, boolean showProgress, int type) {
        this.type = type;
        this.presenter = presenter;
        this.number = integer;
        this.payload = payload;
        this.showProgress = showProgress;
    }

    @Override
    public final void run(MvpView view) {

        switch (type) {
            case 0:

                // These locals hide the fields presenter and payload inside this branch.
                StoreDetailRevampPresenter presenter = (StoreDetailRevampPresenter) this.presenter;
                FoodCart payload = (FoodCart) this.payload;


                StoreDetailRevampView storeView = (StoreDetailRevampView) view;


                // Loading is shown before the chain is built, so it appears even if
                // applySchedulers later returns null and nothing subscribes.
                if (showProgress) {
                    storeView.showLoading();
                }


                // The flat-map function below is only called after subscribe, when this base
                // Single emits.
                Single single = presenter.createSingle();

                // The load mapper gets showProgress, the view, the presenter and the cart, and is
                // wrapped as the flat-map function.
                StoreDetailRevampLoadMapper presenterMapper = new StoreDetailRevampLoadMapper(showProgress, storeView, presenter, payload);

                single = new SingleFlatMap<>(single, new StoreDetailRevampSingleMapper(presenterMapper, 20));

                single = ExtensionsKt.applySchedulers(single);

                if (single != null) {

                    // The success handler gets number and the cart alongside the view. The error
                    // consumer below is built from other wrapper classes and receives neither.
                    StoreDetailRevampSuccessHandler successFunc = new StoreDetailRevampSuccessHandler(storeView, number, payload);
                    StoreDetailRevampSingleMapper onSuccess = new StoreDetailRevampSingleMapper(successFunc, 21);

                    androidx.room.d_2 onerror = new androidx.room.d_2(9);
                    final androidx.compose.animation.core.a_2 onErrorFunc = new androidx.compose.animation.core.a_2(onerror, 20);
                    ConsumerSingleObserver disposable = new ConsumerSingleObserver<>(onSuccess, onErrorFunc);

                    single.subscribe(disposable);
                    // Registered after subscribing. A null compositeDisposable leaves the
                    // subscription untracked, and the same holds in every branch below.
                    CompositeDisposable compositeDisposable = presenter.compositeDisposable;
                    if (compositeDisposable != null) {
                        compositeDisposable.add(disposable);
                    }

                }
                break;

            case 1:
                // Builds the same chain as type 0 but for the menu fragment presenter. A
                // CallbackDispatcher carrying the cart serves as the flat-map function, and errors
                // go to the fragment error handler bound to menuView.
                StoreMenuPresenter presenterFragment = (StoreMenuPresenter) this.presenter;
                FoodCart foodCart = (FoodCart) this.payload;


                StoreMenuView menuView = (StoreMenuView) view;


                if (showProgress) {
                    menuView.showLoading();
                }

                // singleDetail is reassigned at each step, so the null check below tests the
                // scheduled chain, not the base Single.
                Single singleDetail = presenterFragment.createSingle();
                CallbackDispatcher presenterCallback = new CallbackDispatcher(presenterFragment, foodCart, 14);
                singleDetail = new SingleFlatMap<>(singleDetail, new StoreDetailFragmentConsumer(presenterCallback, 12));

                singleDetail = ExtensionsKt.applySchedulers(singleDetail);


                if (singleDetail != null) {

                    // Unlike type 0, the success handler here also receives showProgress.
                    StoreDetailFragmentSuccessHandler successFunc1 = new StoreDetailFragmentSuccessHandler(showProgress, menuView, number, foodCart);
                    StoreDetailFragmentConsumer onSuccess1 = new StoreDetailFragmentConsumer(successFunc1, 13);

                    StoreDetailFragmentErrorHandler errorFunc1 = new StoreDetailFragmentErrorHandler(menuView, 7);
                    StoreDetailFragmentConsumer onError1 = new StoreDetailFragmentConsumer(errorFunc1, 14);

                    ConsumerSingleObserver disposable = new ConsumerSingleObserver<>(onSuccess1, onError1);

                    singleDetail.subscribe(disposable);
                    CompositeDisposable compositeDisposable = presenterFragment.compositeDisposable;
                    if (compositeDisposable != null) {
                        compositeDisposable.add(disposable);
                    }

                }
                break;

            case 2:
                // The four notification branches share one shape. MultiResponseCallback receives
                // the presenter, an integer variant, number and the Integer payload, and the view
                // callbacks receive number as well. No loading indicator is shown from this class
                // for these types.
                AllNotificationPresenter allNotificationPresenter = (AllNotificationPresenter) this.presenter;
                Integer pageNumber = (Integer) this.payload;


                AllNotificationView allNotificationView = (AllNotificationView) view;

                Single singleAll = allNotificationPresenter.createSingle();
                MultiResponseCallback multiResponseCallbackall = new MultiResponseCallback(allNotificationPresenter, 10, number, pageNumber);
                singleAll = new SingleFlatMap(singleAll, new CallbackAdapter(multiResponseCallbackall, 26));

                singleAll = ExtensionsKt.applySchedulers(singleAll);

                if (singleAll != null) {

                    // showProgress reaches the view only through this success callback.
                    StoreDetailCallback storeDetailCallbackall = new StoreDetailCallback(3, allNotificationView, number, showProgress);
                    CallbackAdapter onSuccessall = new CallbackAdapter(storeDetailCallbackall, 27);

                    ActionCallback actionCallbackall = new ActionCallback(number, allNotificationView, 4);
                    final CallbackAdapter onErrorFuncall = new CallbackAdapter(actionCallbackall, 28);
                    // The observer doubles as the Disposable added to the notification presenter's
                    // container.
                    ConsumerSingleObserver disposableall = new ConsumerSingleObserver<>(onSuccessall, onErrorFuncall);

                    singleAll.subscribe(disposableall);
                    CompositeDisposable compositeDisposableall = allNotificationPresenter.compositeDisposable;
                    if (compositeDisposableall != null) {
                        compositeDisposableall.add(disposableall);
                    }
                }
                break;

            case 3:
                GeneralNotificationPresenter generalNotificationPresenter = (GeneralNotificationPresenter) this.presenter;
                Integer pageNo = (Integer) this.payload;


                GeneralNotificationView generalNotificationView = (GeneralNotificationView) view;

                Single singleGeneral = generalNotificationPresenter.createSingle();
                MultiResponseCallback multiResponseCallbackGeneral = new MultiResponseCallback(generalNotificationPresenter, 12, number, pageNo);
                // The general and offers branches wrap their flat-map and success callbacks in
                // SignUpMapper, with a distinct integer for each role.
                singleGeneral = new SingleFlatMap<>(singleGeneral, new SignUpMapper(multiResponseCallbackGeneral, 10));

                singleGeneral = ExtensionsKt.applySchedulers(singleGeneral);

                if (singleGeneral != null) {

                    StoreDetailCallback storeDetailCallbackGen = new StoreDetailCallback(4, generalNotificationView, number, showProgress);
                    SignUpMapper onSuccessGen = new SignUpMapper(storeDetailCallbackGen, 11);

                    ActionCallback actionCallbackGen = new ActionCallback(number, generalNotificationView, 6);
                    final SignUpMapper onErrorFuncGen = new SignUpMapper(actionCallbackGen, 12);
                    ConsumerSingleObserver disposableGen = new ConsumerSingleObserver<>(onSuccessGen, onErrorFuncGen);

                    singleGeneral.subscribe(disposableGen);
                    CompositeDisposable compositeDisposableGen = generalNotificationPresenter.compositeDisposable;
                    if (compositeDisposableGen != null) {
                        compositeDisposableGen.add(disposableGen);
                    }

                }
                break;

            case 4:
                OffersNotificationPresenter offersNotificationPresenter = (OffersNotificationPresenter) this.presenter;
                Integer pageNoAll = (Integer) this.payload;


                OffersNotificationView offersNotificationView = (OffersNotificationView) view;

                Single single1 = offersNotificationPresenter.createSingle();
                MultiResponseCallback multiResponseCallbackOffers = new MultiResponseCallback(offersNotificationPresenter, 15, number, pageNoAll);
                single1 = new SingleFlatMap<>(single1, new SignUpMapper(multiResponseCallbackOffers, 28));

                single1 = ExtensionsKt.applySchedulers(single1);

                if (single1 != null) {

                    StoreDetailCallback storeDetailCallback = new StoreDetailCallback(5, offersNotificationView, number, showProgress);
                    SignUpMapper onSuccess = new SignUpMapper(storeDetailCallback, 29);

                    ActionCallback callback = new ActionCallback(number, offersNotificationView, 9);
                    // The offers error consumer is wrapped in OffersNotificationMapper rather than
                    // SignUpMapper, unlike its success consumer.
                    OffersNotificationMapper errorcallback = new OffersNotificationMapper(callback, 0);
                    ConsumerSingleObserver disposable = new ConsumerSingleObserver<>(onSuccess, errorcallback);

                    single1.subscribe(disposable);
                    CompositeDisposable compositeDisposable = offersNotificationPresenter.compositeDisposable;
                    if (compositeDisposable != null) {
                        compositeDisposable.add(disposable);
                    }

                }
                break;

            default:
                // Any type not matched above, including negative values, lands here and is handled
                // as the order notification load, with every callback wrapped in FunctionAdapter.
                OrderNotificationPresenter orderNotificationPresenter = (OrderNotificationPresenter) this.presenter;
                Integer pageNoin = (Integer) this.payload;


                OrderNotificationView orderNotificationView = (OrderNotificationView) view;

                Single single2 = orderNotificationPresenter.createSingle();
                MultiResponseCallback multiResponseCallbackOrder = new MultiResponseCallback(orderNotificationPresenter, 17, number, pageNoin);
                single2 = new SingleFlatMap<>(single2, new FunctionAdapter(multiResponseCallbackOrder, 13));

                single2 = ExtensionsKt.applySchedulers(single2);

                if (single2 != null) {

                    StoreDetailCallback storeDetailCallbackOrder = new StoreDetailCallback(6, orderNotificationView, number, showProgress);
                    FunctionAdapter onSuccessOrder = new FunctionAdapter(storeDetailCallbackOrder, 14);

                    ActionCallback actionCallbackOrder = new ActionCallback(number, orderNotificationView, 15);
                    final FunctionAdapter onErrorFuncOrder = new FunctionAdapter(actionCallbackOrder, 15);
                    ConsumerSingleObserver disposable1 = new ConsumerSingleObserver<>(onSuccessOrder, onErrorFuncOrder);

                    single2.subscribe(disposable1);
                    CompositeDisposable compositeDisposable = orderNotificationPresenter.compositeDisposable;
                    if (compositeDisposable != null) {
                        compositeDisposable.add(disposable1);
                    }

                }
                break;
        }
    }

}
