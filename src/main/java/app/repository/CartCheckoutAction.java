/*
 * Starts asynchronous work whose outcome flows through RxJava. run assembles a checkout request
 * from the cart's user details and restaurant, then subscribes to it for the attached view.
 * subscribe issues one of four API calls and forwards the result to a SingleEmitter. Both paths
 * share one set of untyped fields, and each constructor fills them with different types. So the
 * constructor that built the object decides which casts succeed. Every subscription started here
 * is added to a CompositeDisposable when one is present, so its owner can dispose it.
 */
package app.repository;

import android.content.Context;
import android.util.Log;

import com.app.foodmandu.apiInterface.FoodmanduApiInterface;
import com.app.foodmandu.enums.OrderType;
import com.app.foodmandu.feature.shared.base.BaseRepository;
import com.app.foodmandu.feature.shared.repository.RestaurantRepository;
import com.app.foodmandu.model.CartUserDetail;
import com.app.foodmandu.model.Restaurant;
import com.app.foodmandu.model.checkout.CheckoutValidate;
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter;
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutView;
import com.app.foodmandu.mvpArch.feature.repository.CartConfirmRepository;
import com.app.foodmandu.mvpArch.feature.repository.NotificationRepository;
import com.app.foodmandu.util.Util;
import com.app.foodmandu.util.extensions.ExtensionsKt;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import app.cart.rx.CartTotalsResponseHandler;
import app.cart.rx.ConsumerDispatcher;
import app.cart.rx.NotificationsResponseHandler;
import app.cart.rx.SwitchCallback;
import app.presenter.actions.CheckoutFlatMapFunction;
import app.presenter.actions.CheckoutViewCallback;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleFlatMap;

import java.io.Serializable;

import kotlin.text.StringsKt;

/**
 * Acts both as a view action, whose run receives the attached view, and as a SingleOnSubscribe,
 * whose subscribe runs each time a Single created from this object is subscribed.
 */
@SuppressWarnings(value = { "rawtypes", "unchecked", "unused" })
public final class CartCheckoutAction implements SingleOnSubscribe, MvpBasePresenter.ViewAction<MvpView> {
    // The type stored in each of these five fields depends on the constructor. The checkout
    // constructor stores an OrderType, CartUserDetail, Restaurant, Context and
    // CartCheckoutPresenter. The others store a repository, request values and a
    // CompositeDisposable. Every cast in run and subscribe must match what was stored, or a
    // ClassCastException is thrown.
    public final Object repository;

    public final Serializable payload;
    public final Object disposables;
    public final Serializable extra;
    public final Object extraTwo;
    // Passed unchanged as the first argument of each API call in subscribe, and as one
    // CheckoutValidate argument in run.
    public final String key;
    // Selects the branch in subscribe. Values 0, 1 and 2 have their own cases, and any other value
    // takes the default notification branch.
    public final int mode;

    // Fixes mode 4 and stores the order type, user details, restaurant, context and presenter in
    // the shared fields, which run casts back.
    public CartCheckoutAction(OrderType orderType, CartUserDetail cartUserDetail, Restaurant restaurant, Context context, String key, CartCheckoutPresenter cartCheckoutPresenter) {
        this.mode = 4;
        this.repository = orderType;
        this.payload = cartUserDetail;
        this.extra = restaurant;
        this.extraTwo = context;
        this.key = key;
        this.disposables = cartCheckoutPresenter;
    }

    // Shows progress, converts the stored checkout data into one CheckoutValidate, then subscribes
    // to the presenter's Single flat-mapped with that request. The view receives the outcome
    // through the success and error consumers. When CartUserDetail is null, each value read from
    // it is null, except for the defaults noted below.
    @Override
    public void run(MvpView mvpView) {

        OrderType orderType = (OrderType) repository;
        CartUserDetail payload2 = (CartUserDetail) payload;
        Restaurant restaurant = (Restaurant) extra;
        Context context = (Context) extraTwo;
        CartCheckoutPresenter presenter = (CartCheckoutPresenter) disposables;

        CartCheckoutView view = (CartCheckoutView) mvpView;

        Long lng;

        view.showProgress();
        // This single zero Long fills two separate CheckoutValidate arguments.
        lng = 0L;
        String orderTypeName;
        // Only PICKUP is sent as PICKUP. Every other order type, HOMEDELIVERY included, is sent as
        // DELIVERY.
        if (orderType == OrderType.PICKUP) {
            orderTypeName = "PICKUP";
        } else {
            orderTypeName = "DELIVERY";
        }
        // HOMEDELIVERY sends the user's shipping address id, which is null when there are no user
        // details. Any other type, PICKUP included, sends the fixed text 0.
        String shippingAddressId = orderType == OrderType.HOMEDELIVERY ? (payload2 != null) ? payload2.getShippingAddressID() : null : "0";
        String deliveryDate;
        // A time of ASAP in any letter case is sent as ASAP. Otherwise the year date and the time
        // are joined by one space, so date D with time T gives D T. StringBuilder writes any null
        // part as the text null.
        if (!StringsKt.equals((payload2 != null) ? payload2.getTimevalue() : null, "ASAP", true)) {
            deliveryDate = new StringBuilder().append((payload2 != null) ? payload2.getYearDate() : null).append(' ').append((payload2 != null) ? payload2.getTimevalue() : null).toString();
        } else {
            deliveryDate = "ASAP";
        }
        String userPhone;
        if (payload2 != null) {
            userPhone = payload2.getPhone1();
        } else {
            userPhone = null;
        }
        String firstName;
        if (payload2 != null) {
            firstName = payload2.getFirstName();
        } else {
            firstName = null;
        }
        String lastName;
        if (payload2 != null) {
            lastName = payload2.getLastName();
        } else {
            lastName = null;
        }
        String email;
        if (payload2 != null) {
            email = payload2.getEmail();
        } else {
            email = null;
        }
        // userPhone and phone1 both come from getPhone1, so the same number fills two request
        // arguments.
        String phone1;
        if (payload2 != null) {
            phone1 = payload2.getPhone1();
        } else {
            phone1 = null;
        }
        // Only phone2 is turned from null into an empty string. Every other text value stays null
        // when it is missing.
        String phone2 = null;
        if (payload2 != null) {
            phone2 = payload2.getPhone2();
        }
        if (phone2 == null) {
            phone2 = "";
        }
        String organization;
        if (payload2 != null) {
            organization = payload2.getOrganixation();
        } else {
            organization = null;
        }
        String userAddress;
        if (payload2 != null) {
            userAddress = payload2.getUserAddress();
        } else {
            userAddress = null;
        }
        String detailAddress;
        if (payload2 != null) {
            detailAddress = payload2.getDetailAddress();
        } else {
            detailAddress = null;
        }
        String payment;
        if (payload2 != null) {
            payment = payload2.getPayment();
        } else {
            payment = null;
        }
        String restaurantId;
        if (restaurant != null) {
            restaurantId = restaurant.getRestaurantId();
        } else {
            restaurantId = null;
        }
        String comment;
        if (payload2 != null) {
            comment = payload2.getComment();
        } else {
            comment = null;
        }
        // Priority is always sent as 1, whatever the cart holds.
        Integer priority = 1;
        String deviceId;
        // Reads the device id from the stored field, so that field must hold the Context passed to
        // the checkout constructor.
        deviceId = Util.getDeviceId(context);
        // With no user details, the coordinates default to 0.0 instead of null, because they are
        // primitive doubles boxed only when passed.
        double latitude;
        if (payload2 != null) {
            latitude = payload2.getLatitude();
        } else {
            latitude = 0.0d;
        }
        double longitude;
        if (payload2 != null) {
            longitude = payload2.getLongitude();
        } else {
            longitude = 0.0d;
        }
        String couponCode;
        if (payload2 != null) {
            couponCode = payload2.getCoupon();
        } else {
            couponCode = null;
        }
        String rewardCode;
        if (payload2 != null) {
            rewardCode = payload2.getReward();
        } else {
            rewardCode = null;
        }
        // Both a start and an end date must be present
        Boolean hasDateRange = ((payload2 != null) ? payload2.getStartDate() : null) != null && payload2.getEndDate() != null;

        // startDate and endDate are passed as read even when hasDateRange is false. So one of them
        // can be non-null while the flag says there is no range.
        String startDate;
        if (payload2 != null) {
            startDate = payload2.getStartDate();
        } else {
            startDate = null;
        }
        String endDate;
        if (payload2 != null) {
            endDate = payload2.getEndDate();
        } else {
            endDate = null;
        }
        String deliveryDays;
        if (payload2 != null) {
            deliveryDays = payload2.getDeliverydays();
        } else {
            deliveryDays = null;
        }
        // The argument order must match the CheckoutValidate constructor exactly. Many
        // neighbouring arguments are Strings, so a swap would still compile. The two nulls and the
        // Android and 5.1.1 text literals are fixed values.
        CheckoutValidate checkoutVal = new CheckoutValidate(
                userPhone,
                firstName,
                lastName,
                email,
                phone1,
                phone2,
                organization,
                userAddress,
                detailAddress,
                priority,
                payment,
                orderTypeName,
                lng,
                restaurantId,
                shippingAddressId,
                lng,
                comment,
                deliveryDate,
                deviceId,
                this.key,
                Double.valueOf(latitude),
                Double.valueOf(longitude),
                "Android",
                couponCode,
                rewardCode,
                "5.1.1",
                null,
                hasDateRange,
                startDate,
                endDate,
                null,
                deliveryDays
        );
        Log.d("cartCheckout", checkoutVal.toString());
        SingleCreate create = presenter.createSingle();
        // The SwitchCallback pairs the presenter with this request. Its index and the
        // CheckoutFlatMapFunction index select behaviour inside those classes.
        SwitchCallback switchCallback = new SwitchCallback(presenter, checkoutVal, 18);
        // SingleFlatMap waits for the presenter's Single, passes its value to the
        // CheckoutFlatMapFunction, and continues with the Single that function returns.
        // applySchedulers then wraps the whole chain.
        Single single = ExtensionsKt.applySchedulers(new SingleFlatMap(create, new CheckoutFlatMapFunction(switchCallback, 14)));
        // The observer is built and subscribed only when applySchedulers returns a Single.
        if (single != null) {
            // Success and error each reach a CheckoutViewCallback on the same view. Each is
            // wrapped in a CheckoutFlatMapFunction so it can serve as a Consumer for
            // ConsumerSingleObserver.
            CheckoutViewCallback checkoutViewCallback = new CheckoutViewCallback(view, 16);
            CheckoutFlatMapFunction successCallback = new CheckoutFlatMapFunction(checkoutViewCallback, 15);
            CheckoutViewCallback errorViewCallback = new CheckoutViewCallback(view, 17);
            CheckoutFlatMapFunction errorCallback = new CheckoutFlatMapFunction(errorViewCallback, 16);
            ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver(successCallback, errorCallback);
            single.subscribe(consumerSingleObserver);
            // The observer is a Disposable. Adding it to the presenter's set lets the presenter
            // cancel the checkout by disposing that set. If the set is null, the request still
            // runs but is not tracked.
            CompositeDisposable compositeDisposable = presenter.compositeDisposable;
            if (compositeDisposable != null) {
                compositeDisposable.add(consumerSingleObserver);
            }
        }
    }

    // Runs once per subscription. Each branch reads the repository's api, turns the call's result
    // into a Single with toSingle, and subscribes it with a success handler and an error handler
    // that both write to the given emitter. The branch then tracks the observer in the stored
    // CompositeDisposable, if there is one.
    @Override
    public void subscribe(SingleEmitter singleEmitter) {
        switch (this.mode) {
            default:
                // Default branch. payload and extra must be Integers and extraTwo a String, and
                // all three follow the key in getNotifications.
                NotificationRepository notificationRepository = (NotificationRepository) repository;
                Integer notificationPayload = (Integer) payload;
                Integer notificationExtra = (Integer) extra;
                String notificationExtraTwo = (String) extraTwo;
                CompositeDisposable notificationDisposables = (CompositeDisposable) disposables;
                FoodmanduApiInterface notificationApi = notificationRepository.api;
                Single notifications = ExtensionsKt.toSingle((notificationApi != null) ? notificationApi.getNotifications(key, notificationPayload, notificationExtra, notificationExtraTwo) : null);
                if (notifications != null) {
                    // Success passes through a SwitchCallback over the emitter and repository.
                    // Errors go to a SingleEmitterErrorConsumer on the emitter. Each is wrapped in
                    // a NotificationsResponseHandler so the pair fits ConsumerSingleObserver.
                    SwitchCallback switchCallback = new SwitchCallback(singleEmitter, notificationRepository, 5);
                    NotificationsResponseHandler handler = new NotificationsResponseHandler(switchCallback, 12);
                    SingleEmitterErrorConsumer emitterHandler = new SingleEmitterErrorConsumer(singleEmitter, 23);
                    NotificationsResponseHandler handler2 = new NotificationsResponseHandler(emitterHandler, 13);
                    ConsumerSingleObserver observer = new ConsumerSingleObserver(handler, handler2);

                    notifications.subscribe(observer);
                    if (notificationDisposables != null) {
                        notificationDisposables.add(observer);
                    }
                }
                return;
            case 2:

                // Mode 2 is set by the CartConfirmRepository constructor. Here the argument order
                // is key, extra, payload, extraTwo, with extra a String and payload an Integer,
                // unlike the other branches.
                CartConfirmRepository confirmRepository = (CartConfirmRepository) repository;
                String gatewayExtra = (String) extra;
                Integer gatewayPayload = (Integer) payload;
                String gatewayExtraTwo = (String) extraTwo;
                CompositeDisposable confirmDisposables = (CompositeDisposable) disposables;
                FoodmanduApiInterface confirmApi = confirmRepository.api;
                Single gatewayParams = ExtensionsKt.toSingle((confirmApi != null) ? confirmApi.getThirdPartyGateWayParams(key, gatewayExtra, gatewayPayload, gatewayExtraTwo) : null);
                if (gatewayParams != null) {
                    // As in the other branches, the success and error handlers are each wrapped in
                    // a dispatcher whose index selects behaviour in that class.
                    CartTotalsResponseHandler totalsResponseHandler = new CartTotalsResponseHandler(singleEmitter, confirmRepository, 8);
                    ConsumerDispatcher dispatcher = new ConsumerDispatcher(totalsResponseHandler, 17);
                    SingleEmitterErrorConsumer errorEmitterHandler = new SingleEmitterErrorConsumer(singleEmitter, 10);
                    ConsumerDispatcher dispatcher2 = new ConsumerDispatcher(errorEmitterHandler, 18);
                    ConsumerSingleObserver observer2 = new ConsumerSingleObserver(dispatcher, dispatcher2);

                    gatewayParams.subscribe(observer2);
                    if (confirmDisposables != null) {
                        confirmDisposables.add(observer2);
                    }
                }
                return;
            case 0:

                // Mode 0. payload must be an Integer, and extra and extraTwo must be Doubles, so
                // the Number given to the generic constructor must be a Double here. claimARPrize
                // receives the key, payload, a null third argument, then extra and extraTwo.
                RestaurantRepository prizeRepository = (RestaurantRepository) repository;
                Integer prizePayload = (Integer) payload;
                Double prizeExtra = (Double) extra;
                Double prizeExtraTwo = (Double) extraTwo;
                CompositeDisposable prizeDisposables = (CompositeDisposable) disposables;
                FoodmanduApiInterface prizeApi = prizeRepository.api;
                Single prizeSingle = ExtensionsKt.toSingle((prizeApi != null) ? prizeApi.claimARPrize(this.key, prizePayload, null, prizeExtra, prizeExtraTwo) : null);
                if (prizeSingle != null) {
                    // SwitchingCallback index 15 casts its target to RestaurantResponseHandler,
                    // and index 16 casts to EmitterErrorHandler. Each index must match the object
                    // it wraps.
                    RestaurantResponseHandler responseHandler = new RestaurantResponseHandler(singleEmitter, prizeRepository, 2);
                    SwitchingCallback switchingCallback = new SwitchingCallback(responseHandler, 15);
                    EmitterErrorHandler emitterErrorHandler = new EmitterErrorHandler(singleEmitter, 17);
                    ConsumerSingleObserver observer3 = new ConsumerSingleObserver(switchingCallback, new SwitchingCallback(emitterErrorHandler, 16));


                    prizeSingle.subscribe(observer3);
                    if (prizeDisposables != null) {
                        prizeDisposables.add(observer3);
                    }
                }
                return;
            case 1:
                // Mode 1 differs from mode 0 only in its String payload and the getVendorDetails
                // call. Its indices 21 and 10 map to the same two handler types.
                RestaurantRepository vendorRepository = (RestaurantRepository) repository;
                String vendorPayload = (String) payload;
                Double vendorExtra = (Double) extra;
                Double vendorExtraTwo = (Double) extraTwo;
                CompositeDisposable vendorDisposables = (CompositeDisposable) disposables;
                FoodmanduApiInterface vendorApi = vendorRepository.api;
                Single vendorSingle = ExtensionsKt.toSingle((vendorApi != null) ? vendorApi.getVendorDetails(this.key, vendorPayload, vendorExtra, vendorExtraTwo) : null);
                if (vendorSingle != null) {
                    RestaurantResponseHandler responseHandler2 = new RestaurantResponseHandler(singleEmitter, vendorRepository, 5);
                    SwitchingCallback vendorCallback = new SwitchingCallback(responseHandler2, 21);
                    EmitterErrorHandler emitterErrorHandler2 = new EmitterErrorHandler(singleEmitter, 14);
                    ConsumerSingleObserver observer4 = new ConsumerSingleObserver(vendorCallback, new SwitchingCallback(emitterErrorHandler2, 10));


                    vendorSingle.subscribe(observer4);
                    if (vendorDisposables != null) {
                        vendorDisposables.add(observer4);
                    }
                }

        }

    }

    // Takes the mode from the caller, and subscribe infers the field types from that mode. payload
    // is cast to Serializable here, so a value that is not Serializable fails at construction
    // instead of in subscribe.
    public CartCheckoutAction(BaseRepository repository, String key, Object payload, Number extra, Object extraTwo, CompositeDisposable disposables, int mode) {
        this.mode = mode;
        this.repository = repository;
        this.key = key;
        this.payload = (Serializable) payload;
        this.extra = extra;
        this.extraTwo = extraTwo;
        this.disposables = disposables;
    }

    // Always sets mode 2, the gateway-parameter branch of subscribe. It stores extra as a String,
    // where the generic constructor takes a Number.
    public CartCheckoutAction(CartConfirmRepository repository, String key, String extra, Integer payload, String extraTwo, CompositeDisposable disposables) {
        this.mode = 2;
        this.repository = repository;
        this.key = key;
        this.extra = extra;
        this.payload = payload;
        this.extraTwo = extraTwo;
        this.disposables = disposables;
    }
}
