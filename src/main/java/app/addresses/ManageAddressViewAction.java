/*
 * Runs one of two address requests against a delivery-address screen when the presenter replays
 * this action on its view. Both paths show progress first, then build an RxJava Single through
 * ExtensionsKt.applySchedulers and subscribe a ConsumerSingleObserver whose first consumer takes
 * the success value and whose second takes the error. Results reach ManageAddressViewCallback
 * through adapters, each wrapped with its own mode number. The observer is added to the
 * presenter's CompositeDisposable so that it is released along with the presenter's other
 * subscriptions.
 */
package app.addresses;

import com.app.foodmandu.mvpArch.feature.manageDeliveryAddress.ManageDeliveryAddressPresenter;
import com.app.foodmandu.mvpArch.feature.manageDeliveryAddress.ManageDeliveryAddressView;
import com.app.foodmandu.mvpArch.feature.repository.ManageDeliveryAddressRepository;
import com.app.foodmandu.util.extensions.ExtensionsKt;
import com.google.gson.internal.ResultConsumer;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleFlatMap;

import app.cart.rx.NotificationsResponseHandler;

/**
 * The action code chooses the pipeline: 0 runs the repository-backed request, and every other
 * value runs the load-then-flat-map request.
 */
public final class ManageAddressViewAction implements MvpBasePresenter.ViewAction<MvpView> {

    public final int action;
    public final ManageDeliveryAddressPresenter presenter;

    public ManageAddressViewAction(ManageDeliveryAddressPresenter managePresenter, int action) {
        this.action = action;
        this.presenter = managePresenter;
    }

    @Override // com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
    public void run(MvpView view) {
        ManageDeliveryAddressView manageAddressView = (ManageDeliveryAddressView) view;
        switch (this.action) {
            case 0:
                manageAddressView.showProgress();
                ManageDeliveryAddressPresenter managePresenter = this.presenter;
                ManageDeliveryAddressRepository manageDeliveryAddressRepository = managePresenter.manageDeliveryAddressInteractor.repository;
                // Calling getClass() on the repository throws a NullPointerException at once when
                // it is null, so the failure happens here and not later inside the Single.
                manageDeliveryAddressRepository.getClass();
                Single single = ExtensionsKt.applySchedulers(new SingleCreate<>(
                        new NotificationsResponseHandler(manageDeliveryAddressRepository, 10)));
                // Only a non-null Single is subscribed; otherwise nothing runs and no callback
                // clears the progress shown above.
                if (single != null) {
                    ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver(
                            new RxFunctionAdapter(new ManageAddressViewCallback(
                                    manageAddressView, 3), 1)
                            , new RxFunctionAdapter(
                            new ManageAddressViewCallback(manageAddressView, 4),
                            2));
                    // Subscribing comes before registering, so the request starts even when the
                    // presenter holds no CompositeDisposable; in that case it is simply not
                    // tracked.
                    single.subscribe(consumerSingleObserver);
                    CompositeDisposable compositeDisposable = managePresenter.compositeDisposable;
                    if (compositeDisposable != null) {
                        // If the CompositeDisposable has already been disposed, RxJava's add
                        // disposes this observer at once, so no late result reaches a detached
                        // view.
                        compositeDisposable.add(consumerSingleObserver);
                    }
                }
                return;
            default:
                manageAddressView.showProgress();
                ManageDeliveryAddressPresenter managePresenter1 = this.presenter;
                // SingleFlatMap waits for loadAddresses to succeed and passes its value to the
                // token function, which returns the next Single; an error from either stage goes
                // to the error consumer.
                Single single2 = ExtensionsKt.applySchedulers(new SingleFlatMap<>(managePresenter1.loadAddresses(),
                        new RxFunctionAdapter(new ManageAddressTokenFunction(managePresenter1, 1), 3)));
                if (single2 != null) {
                    // Here the success side goes through RxFunctionAdapter and the error side
                    // through ResultConsumer, each with its own mode number.
                    ConsumerSingleObserver consumerSingleObserver2 = new ConsumerSingleObserver(
                            new RxFunctionAdapter(new ManageAddressViewCallback(
                                    manageAddressView, 5), 4)
                            , new ResultConsumer(
                            new ManageAddressViewCallback(manageAddressView, 0),
                            24));
                    single2.subscribe(consumerSingleObserver2);
                    CompositeDisposable compositeDisposable2 = managePresenter1.compositeDisposable;
                    if (compositeDisposable2 != null) {
                        compositeDisposable2.add(consumerSingleObserver2);
                    }
                }
                return;
        }
    }
}
