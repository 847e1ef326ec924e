/*
 * Packs one of many repository API calls or presenter view actions into a single object. The
 * integer type chooses the branch, and four Object fields hold the repository or presenter, two
 * call arguments and a bag or third value, each cast back by the branch that reads it. Used as a
 * SingleOnSubscribe, subscribe builds a request body, gets a Single from the repository's api or
 * authApi interface, and subscribes an observer whose consumers wrap handlers given the emitter.
 * Used as a Mosby ViewAction, run updates the view, builds a scheduled Single (the login branch
 * does so by wrapping a new type 19 instance in SingleCreate) and routes its outcome to view
 * callbacks. Each observer is added to a CompositeDisposable after subscribing, so disposing that
 * bag cancels the call.
 */
package apirequests;

import android.content.Context;
import android.location.Location;

import com.app.foodmandu.apiInterface.FoodmanduApiInterface;
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailInteractor;
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailPresenter;
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailView;
import com.app.foodmandu.feature.shared.base.BasePresenter;
import com.app.foodmandu.feature.shared.base.BaseRepository;
import com.app.foodmandu.feature.shared.repository.CheckOutRepository;
import com.app.foodmandu.feature.shared.repository.DeleteAccountRepository;
import com.app.foodmandu.feature.shared.repository.HomeRepository;
import com.app.foodmandu.feature.shared.repository.OrderRepository;
import com.app.foodmandu.feature.shared.repository.RestaurantRepository;
import com.app.foodmandu.feature.shared.repository.VendorRepository;
import com.app.foodmandu.model.AddAddressDTO;
import com.app.foodmandu.model.CancelOrderRequest;
import com.app.foodmandu.model.Signup;
import com.app.foodmandu.model.UpdateProfile;
import com.app.foodmandu.model.changePassword.ChangePasswordRequest;
import com.app.foodmandu.model.checkout.CheckoutOrderRequest;
import com.app.foodmandu.model.checkout.CheckoutValidate;
import com.app.foodmandu.model.deleteAccount.DeleteAccountRequest;
import com.app.foodmandu.model.forgotPaswordRequest.ForgotPasswordRequest;
import com.app.foodmandu.model.request.feedback.SendOrderFeedbackRequest;
import com.app.foodmandu.model.response.customerFeedback.CustomerFeedBack;
import com.app.foodmandu.model.response.feedbackNew.FeedbackResponseNew;
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem;
import com.app.foodmandu.model.response.shoppingCarts.FoodCart;
import com.app.foodmandu.mvpArch.feature.customLocation.MultiResponseCallback;
import com.app.foodmandu.mvpArch.feature.editShoppingCartDialog.EditShoppingCartDialogPresenter;
import com.app.foodmandu.mvpArch.feature.editShoppingCartDialog.EditShoppingCartDialogView;
import com.app.foodmandu.mvpArch.feature.login.LoginInteractor;
import com.app.foodmandu.mvpArch.feature.login.LoginPresenter;
import com.app.foodmandu.mvpArch.feature.login.LoginView;
import com.app.foodmandu.mvpArch.feature.reOrder.ReOrderDataClass;
import com.app.foodmandu.mvpArch.feature.repository.AddAddressRepository;
import com.app.foodmandu.mvpArch.feature.repository.CartConfirmRepository;
import com.app.foodmandu.mvpArch.feature.repository.ChangePasswordRepository;
import com.app.foodmandu.mvpArch.feature.repository.DirectionMapRepository;
import com.app.foodmandu.mvpArch.feature.repository.ForgotPasswordDialogRepository;
import com.app.foodmandu.mvpArch.feature.repository.HomePageLayoutRepository;
import com.app.foodmandu.mvpArch.feature.repository.LoginRepository;
import com.app.foodmandu.mvpArch.feature.repository.ManageDeliveryAddressRepository;
import com.app.foodmandu.mvpArch.feature.repository.SendFeedbackRepository;
import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository;
import com.app.foodmandu.mvpArch.feature.repository.SignUpRepository;
import com.app.foodmandu.mvpArch.feature.repository.SplashScreenRepository;
import com.app.foodmandu.mvpArch.feature.repository.UpdateProfileRepository;
import com.app.foodmandu.mvpArch.feature.shared.model.RegisterToken;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.StoreMenuFavouritePresenter;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.StoreMenuFavouriteView;
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchPresenter;
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchView;
import com.app.foodmandu.util.extensions.ExtensionsKt;
import com.app.foodmandu.util.extensions.RequestBodyExtensionKt;
import com.app.foodmandu.util.prefs.Prefs;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleFlatMap;

import app.repository.EmitterErrorHandler;
import app.repository.EmitterResponseHandler;
import app.repository.OrderResponseHandler;
import repository.RepositoryCallback;
import app.repository.RestaurantResponseHandler;
import app.repository.SingleEmitterErrorConsumer;

import app.cart.rx.CartTotalsResponseHandler;
import app.cart.rx.ConsumerDispatcher;
import app.cart.rx.DirectionMapResponseHandler;
import app.cart.rx.EmitterConsumer;
import app.cart.rx.FeedbackResponseHandler;
import app.cart.rx.IndexedConsumer;
import app.cart.rx.LoginResponseHandler;
import app.cart.rx.NotificationsResponseHandler;
import cart.ResultCallback;
import app.cart.rx.SwitchCallback;

import app.callbacks.ActionCallback;
import app.callbacks.CallbackAdapter;
import app.storesearch.callbacks.StoreSearchViewCallbacks;
import delivery.ConsumerAction;
import offers.OffersNotificationMapper;
import orderdetail.OrderDetailConsumer;
import errors.ErrorCallback;
import loginviews.ViewCallback;

import retrofit2.Response;

/*==================== Setup then run ====================*/

/**
 * Runs the API request (as a Single source) or the presenter view action selected by {@link #type}.
 */
public final class ApiRequestAction implements MvpBasePresenter.ViewAction<MvpView>, SingleOnSubscribe {
    /**
     * Branch selector shared by both entry points. subscribe handles 3 to 9 and 12 to 28 and sends
     * every other value to the profile-update branch. run handles 0, 1, 2 and 10 and sends every
     * other value to the store-search branch. A value outside a method's explicit cases therefore
     * still runs that method's default branch.
     */
    public final int type;
    /**
     * Repository (for subscribe) or presenter (for run), cast by each branch to its concrete type.
     * A null passes the cast and then throws NullPointerException when the branch reads api,
     * authApi, interactor, loginInteractor or calls createSingle.
     */
    public final Object source;
    /**
     * Second call argument. It is usually the request object turned into a body, or a second
     * string. In run it is a Context for branch 2 and an Integer for branches 0, 10 and default.
     * In subscribe branch 5 it is a Location and in branch 14 the token string.
     */
    public final Object payload;
    /**
     * First call argument, mostly a token, key, language or name string that becomes the first API
     * parameter. Branch 14 reads it as an Integer, and the run branches read it as a request
     * object, user name or Integer.
     */
    public final Object argument;
    /**
     * Typed Object because branches reuse it. In subscribe and run branch 1 it is the
     * CompositeDisposable that receives the observer, and null leaves the call untracked. In run
     * branches 0, 10 and default it is a third Integer passed to the router.
     */
    public final Object disposables;

    /*==================== Setup ====================*/
    public ApiRequestAction(CartConfirmRepository cartConfirmRepository, String token, Integer pullBackupCarts, CompositeDisposable subs) {
        // Fixed to the voucher-list branch. This constructor stores the token in payload and the
        // Integer in argument, which is the order in which branch 14 reads them back.
        type = 14;
        this.source = cartConfirmRepository;
        this.payload = token;
        this.argument = pullBackupCarts;
        this.disposables = subs;
    }

    /**
     * General constructor. Its parameters run source, argument, payload, disposables, type, which
     * differs from the field declaration order, so callers must match what the target branch
     * casts. For example, the login branch builds (repository, userName, password, subs, 19), and
     * branch 19 reads argument as the user name and payload as the password.
     */
    public ApiRequestAction(Object source, Object argument, Object payload, Object disposables, int type) {
        this.type = type;
        this.source = source;
        this.argument = argument;
        this.payload = payload;
        this.disposables = disposables;
    }

    /**
     * Invoked when a Single built with SingleCreate around this object is subscribed. No branch
     * here signals the emitter directly; it is only handed to the success and error handlers built
     * in that branch.
     */
    @Override
    public void subscribe(SingleEmitter emitter) {
        // Each branch follows the same steps. It casts the fields, reads api (authApi for 19 and
        // 28), calls the endpoint only when that interface is non-null, converts the result with
        // toSingle, subscribes a ConsumerSingleObserver and then adds it to the bag. Branches 20
        // and 23 skip toSingle. When the resulting Single is null, nothing is subscribed or added.
        switch (type) {
            case 3: {
                BaseRepository repository = (CheckOutRepository) source;
                String lang = (String) argument;
                CheckoutValidate order = (CheckoutValidate) payload;
                CompositeDisposable bag = (CompositeDisposable) disposables;
                FoodmanduApiInterface api = repository.api;
                // The language string goes first and the CheckoutValidate object is serialized by
                // toRequestBody. Because the call sits in the ternary's true branch,
                // validateRequest is never invoked when api is null.
                Single single = ExtensionsKt.toSingle(api != null
                        ? api.validateRequest(lang, RequestBodyExtensionKt.toRequestBody(order)) : null);
                // Without a Single there is no observer, nothing goes into the bag, and this
                // method leaves the emitter untouched.
                if (single != null) {
                    // ConsumerSingleObserver takes the success consumer first and the error
                    // consumer second. Each consumer wraps a separate handler, and both handlers
                    // receive the emitter.
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                            new OffersNotificationMapper(new ActionCallback(emitter, repository, 11), 19),
                            new OffersNotificationMapper(new EmitterErrorHandler(emitter, 2), 20));
                    // Subscribing starts the request. The observer is itself the Disposable
                    // registered in the next step.
                    single.subscribe(observer);
                    // Added after subscribe, so disposing the bag later cancels the in-flight
                    // call. If the bag is already disposed, CompositeDisposable.add disposes the
                    // observer at once.
                    if (bag != null) {
                        bag.add(observer);
                    }
                }
                // Every case returns instead of breaking, so only one branch runs per
                // subscription.
                return;
            }

            // Account deletion. The key string goes first and the DeleteAccountRequest becomes the
            // body. The structure matches branch 3, with different handler arguments.
            case 4: {
                BaseRepository repository = (DeleteAccountRepository) source;
                String key = (String) argument;
                DeleteAccountRequest request = (DeleteAccountRequest) payload;
                CompositeDisposable bag = (CompositeDisposable) disposables;
                FoodmanduApiInterface api = repository.api;
                Single single = ExtensionsKt.toSingle(api != null
                        ? api.deleteAccount(key, RequestBodyExtensionKt.toRequestBody(request)) : null);
                if (single != null) {
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                            new OffersNotificationMapper(new ActionCallback(emitter, repository, 12), 21),
                            new OffersNotificationMapper(new EmitterErrorHandler(emitter, 3), 22));
                    single.subscribe(observer);
                    if (bag != null) {
                        bag.add(observer);
                    }
                }
                return;
            }

            // City-status lookup by coordinates. Latitude and longitude are sent as strings via
            // String.valueOf, so a fix at 12.5, 77.25 is sent as "12.5" and "77.25".
            case 5: {
                HomeRepository repository = (HomeRepository) source;
                String apiKey = (String) argument;
                Location location = (Location) payload;
                CompositeDisposable bag = (CompositeDisposable) disposables;
                FoodmanduApiInterface api = repository.api;
                // location must be non-null only when api is non-null, because both getters sit
                // inside the ternary's true branch.
                Single single = ExtensionsKt.toSingle(api != null
                        ? api.callCityStatus(apiKey, String.valueOf(location.getLatitude()),
                        String.valueOf(location.getLongitude())) : null);
                if (single != null) {
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                            new RepositoryCallback(new EmitterResponseHandler(emitter, repository, 2), 0),
                            new RepositoryCallback(new EmitterErrorHandler(emitter, 9), 1));
                    single.subscribe(observer);
                    if (bag != null) {
                        bag.add(observer);
                    }
                }
                return;
            }

            // Order detail fetch. The two strings are passed in field order, order number then
            // user token, with no request body. Success goes through OrderResponseHandler, which
            // receives the repository and the emitter.
            case 6: {
                OrderRepository repository = (OrderRepository) source;
                String orderNo = (String) argument;
                String userToken = (String) payload;
                CompositeDisposable bag = (CompositeDisposable) disposables;
                FoodmanduApiInterface api = repository.api;
                Single single = ExtensionsKt.toSingle(api != null ? api.getOrderHistoryDetail(orderNo, userToken) : null);
                if (single != null) {
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                            new RepositoryCallback(new OrderResponseHandler(emitter, repository, 1), 7),
                            new RepositoryCallback(new EmitterErrorHandler(emitter, 12), 8));
                    single.subscribe(observer);
                    if (bag != null) {
                        bag.add(observer);
                    }
                }
                return;
            }

            // Reorder. The order id string is the first parameter and the ReOrderDataClass payload
            // is serialized as the body. It shares OrderResponseHandler with branch 6 but passes a
            // different third argument.
            case 7: {
                OrderRepository repository = (OrderRepository) source;
                String orderId = (String) argument;
                ReOrderDataClass reOrder = (ReOrderDataClass) payload;
                CompositeDisposable bag = (CompositeDisposable) disposables;
                FoodmanduApiInterface api = repository.api;
                Single single = ExtensionsKt.toSingle(api != null
                        ? api.postReorder(orderId, RequestBodyExtensionKt.toRequestBody(reOrder)) : null);
                if (single != null) {
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                            new RepositoryCallback(new OrderResponseHandler(emitter, repository, 2), 9),
                            new RepositoryCallback(new EmitterErrorHandler(emitter, 13), 4));
                    single.subscribe(observer);
                    if (bag != null) {
                        bag.add(observer);
                    }
                }
                return;
            }

            // Vendor timing. Two plain strings, bearer then region, are sent without a body, and
            // success goes through RestaurantResponseHandler.
            case 8: {
                RestaurantRepository repository = (RestaurantRepository) source;
                String bearer = (String) argument;
                String region = (String) payload;
                CompositeDisposable bag = (CompositeDisposable) disposables;
                FoodmanduApiInterface api = repository.api;
                Single single = ExtensionsKt.toSingle(api != null ? api.getVendorTiming(bearer, region) : null);
                if (single != null) {
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                            new RepositoryCallback(new RestaurantResponseHandler(emitter, repository, 3), 17),
                            new RepositoryCallback(new EmitterErrorHandler(emitter, 18), 18));
                    single.subscribe(observer);
                    if (bag != null) {
                        bag.add(observer);
                    }
                }
                return;
            }

            // Vendor availability with two strings. The repository variable is typed
            // BaseRepository and only its api field is read. The error side uses
            // SingleEmitterErrorConsumer rather than EmitterErrorHandler.
            case 9: {
                BaseRepository repository = (VendorRepository) source;
                String region = (String) argument;
                String string = (String) payload;
                CompositeDisposable bag = (CompositeDisposable) disposables;
                FoodmanduApiInterface api = repository.api;
                Single single = ExtensionsKt.toSingle(api != null ? api.vendorAvailability(region, string) : null);
                if (single != null) {
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                            new app.repository.CallbackAdapter(new ActionCallback(emitter, repository, 14), 9),
                            new app.repository.CallbackAdapter(new SingleEmitterErrorConsumer(emitter, 0), 10));
                    single.subscribe(observer);
                    if (bag != null) {
                        bag.add(observer);
                    }
                }
                return;
            }

            // Add-or-update address. The delivery string goes first and the AddAddressDTO becomes
            // the body.
            case 12: {
                BaseRepository repository = (AddAddressRepository) source;
                String delivery = (String) argument;
                AddAddressDTO address = (AddAddressDTO) payload;
                CompositeDisposable bag = (CompositeDisposable) disposables;
                FoodmanduApiInterface api = repository.api;
                Single single = ExtensionsKt.toSingle(api != null
                        ? api.addOrUpdateUserAddress(delivery, RequestBodyExtensionKt.toRequestBody(address)) : null);
                if (single != null) {
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                            new ErrorCallback(new ActionCallback(emitter, repository, 28), 28),
                            new ErrorCallback(new SingleEmitterErrorConsumer(emitter, 1), 29));
                    single.subscribe(observer);
                    if (bag != null) {
                        bag.add(observer);
                    }
                }
                return;
            }

            // Checkout. It uses the same repository type as branch 14 but makes a body-carrying
            // call with the CheckoutOrderRequest. Success goes through CartTotalsResponseHandler,
            // which branch 14 also uses with a different third argument.
            case 13: {
                CartConfirmRepository repository = (CartConfirmRepository) source;
                String token = (String) argument;
                CheckoutOrderRequest order = (CheckoutOrderRequest) payload;
                CompositeDisposable bag = (CompositeDisposable) disposables;
                FoodmanduApiInterface api = repository.api;
                Single single = ExtensionsKt.toSingle(api != null
                        ? api.checkoutOrders(token, RequestBodyExtensionKt.toRequestBody(order)) : null);
                if (single != null) {
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                            new ConsumerDispatcher(new CartTotalsResponseHandler(emitter, repository, 9), 21),
                            new ConsumerDispatcher(new SingleEmitterErrorConsumer(emitter, 12), 2));
                    single.subscribe(observer);
                    if (bag != null) {
                        bag.add(observer);
                    }
                }
                return;
            }

            // Voucher list for the token. pullBackupCarts is passed as the second argument, and
            // the remaining filters are fixed: status "ACTIVE", with the other four left null.
            case 14: {
                CartConfirmRepository repository = (CartConfirmRepository) source;
                String token = (String) payload;
                Integer pullBackupCarts = (Integer) argument;
                CompositeDisposable bag = (CompositeDisposable) disposables;
                FoodmanduApiInterface api = repository.api;
                Single single = ExtensionsKt.toSingle(api != null
                        ? api.getVoucherVaultList(token, pullBackupCarts, null, null, "ACTIVE", null, null) : null);
                if (single != null) {
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                            new ConsumerDispatcher(new CartTotalsResponseHandler(emitter, repository, 0), 3),
                            new ConsumerDispatcher(new SingleEmitterErrorConsumer(emitter, 3), 4));
                    single.subscribe(observer);
                    if (bag != null) {
                        bag.add(observer);
                    }
                }
                return;
            }

            // Password change. The token goes first and the ChangePasswordRequest becomes the
            // body. Success is handled by SwitchCallback, which is shared with branches 17, 18,
            // 20, 27 and 28 but given a different third argument in each.
            case 15: {
                BaseRepository repository = (ChangePasswordRepository) source;
                String token = (String) argument;
                ChangePasswordRequest request = (ChangePasswordRequest) payload;
                CompositeDisposable bag = (CompositeDisposable) disposables;
                FoodmanduApiInterface api = repository.api;
                Single single = ExtensionsKt.toSingle(api != null
                        ? api.changePassword(token, RequestBodyExtensionKt.toRequestBody(request)) : null);
                if (single != null) {
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                            new ConsumerDispatcher(new SwitchCallback(emitter, repository, 0), 22),
                            new ConsumerDispatcher(new SingleEmitterErrorConsumer(emitter, 13), 23));
                    single.subscribe(observer);
                    if (bag != null) {
                        bag.add(observer);
                    }
                }
                return;
            }

            // Address lookup for the direction map. Both fields are strings, arg first and
            // location second, sent without a body.
            case 16: {
                DirectionMapRepository repository = (DirectionMapRepository) source;
                String arg = (String) argument;
                String location = (String) payload;
                CompositeDisposable subs = (CompositeDisposable) disposables;
                FoodmanduApiInterface api = repository.api;
                Single single = ExtensionsKt.toSingle(api != null ? api.getAddress(arg, location) : null);
                if (single != null) {
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                            new ConsumerDispatcher(new DirectionMapResponseHandler(emitter, repository, 1), 26),
                            new ConsumerDispatcher(new SingleEmitterErrorConsumer(emitter, 15), 27));
                    single.subscribe(observer);
                    if (subs != null) {
                        subs.add(observer);
                    }
                }
                return;
            }

            // Forgot-password request. The string argument goes first and the
            // ForgotPasswordRequest is serialized as the body.
            case 17: {
                BaseRepository repository = (ForgotPasswordDialogRepository) source;
                String argStr = (String) argument;
                ForgotPasswordRequest request = (ForgotPasswordRequest) payload;
                CompositeDisposable bag = (CompositeDisposable) disposables;
                FoodmanduApiInterface api = repository.api;
                Single single = ExtensionsKt.toSingle(api != null
                        ? api.forgotPassword(argStr, RequestBodyExtensionKt.toRequestBody(request)) : null);
                if (single != null) {
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                            new NotificationsResponseHandler(new SwitchCallback(emitter, repository, 2), 0),
                            new NotificationsResponseHandler(new SingleEmitterErrorConsumer(emitter, 17), 1));
                    single.subscribe(observer);
                    if (bag != null) {
                        bag.add(observer);
                    }
                }
                return;
            }

            // Push-token registration. The RegisterToken is serialized as the body after the token
            // string.
            case 18: {
                BaseRepository repository = (HomePageLayoutRepository) source;
                String token = (String) argument;
                RegisterToken registerToken = (RegisterToken) payload;
                CompositeDisposable bag = (CompositeDisposable) disposables;
                FoodmanduApiInterface api = repository.api;
                Single single = ExtensionsKt.toSingle(api != null
                        ? api.registerPushToken(token, RequestBodyExtensionKt.toRequestBody(registerToken)) : null);
                if (single != null) {
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                            new NotificationsResponseHandler(new SwitchCallback(emitter, repository, 3), 4),
                            new NotificationsResponseHandler(new SingleEmitterErrorConsumer(emitter, 20), 5));
                    single.subscribe(observer);
                    if (bag != null) {
                        bag.add(observer);
                    }
                }
                return;
            }

            // Login, reached from run branch 1. It uses authApi instead of api. Only userName and
            // password come from the fields; the other login parameters are fixed in the call.
            case 19: {
                LoginRepository repository = (LoginRepository) source;
                String userName = (String) argument;
                String password = (String) payload;
                CompositeDisposable subs = (CompositeDisposable) disposables;
                FoodmanduApiInterface authApi = repository.authApi;
                // When authApi is null, login is never called, and this method gives the outer
                // login Single no result.
                Single single = ExtensionsKt.toSingle(authApi != null
                        ? authApi.login("", userName, password, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "password") : null);
                if (single != null) {
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                            new NotificationsResponseHandler(new LoginResponseHandler(emitter, repository, 1), 8),
                            new NotificationsResponseHandler(new SingleEmitterErrorConsumer(emitter, 22), 9));
                    single.subscribe(observer);
                    if (subs != null) {
                        subs.add(observer);
                    }
                }
                return;
            }

            // Address deletion. Unlike most branches, it subscribes to the
            // Single<Response<String>> that deleteAddress returns without going through toSingle,
            // so both null checks are nested under the api check.
            case 20: {
                BaseRepository repository = (ManageDeliveryAddressRepository) source;
                String apiName = (String) argument;
                String bearer = (String) payload;
                CompositeDisposable bag = (CompositeDisposable) disposables;
                FoodmanduApiInterface api = repository.api;
                if (api != null) {
                    Single<Response<String>> single = api.deleteAddress(apiName, bearer);
                    if (single != null) {
                        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                                new NotificationsResponseHandler(new SwitchCallback(emitter, repository, 4), 11),
                                new NotificationsResponseHandler(new SingleEmitterErrorConsumer(emitter, 18), 12));
                        single.subscribe(observer);
                        if (bag != null) {
                            bag.add(observer);
                        }
                    }
                }
                return;
            }

            // Order feedback submission with the SendOrderFeedbackRequest as body. Branches 21, 22
            // and 23 share SendFeedbackRepository and FeedbackResponseHandler and differ in that
            // handler's third argument: 0, 2 and 1.
            case 21: {
                SendFeedbackRepository repository = (SendFeedbackRepository) source;
                String apiKey = (String) argument;
                SendOrderFeedbackRequest feedbackRequest = (SendOrderFeedbackRequest) payload;
                CompositeDisposable subs = (CompositeDisposable) disposables;
                FoodmanduApiInterface api = repository.api;
                Single single = ExtensionsKt.toSingle(api != null
                        ? api.doOrderFeedbackTest(apiKey, RequestBodyExtensionKt.toRequestBody(feedbackRequest)) : null);
                if (single != null) {
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                            new NotificationsResponseHandler(new FeedbackResponseHandler(emitter, repository, 0), 21),
                            new NotificationsResponseHandler(new SingleEmitterErrorConsumer(emitter, 28), 22));
                    single.subscribe(observer);
                    if (subs != null) {
                        subs.add(observer);
                    }
                }
                return;
            }

            // Customer feedback. The CustomerFeedBack is serialized as the body after the key.
            case 22: {
                SendFeedbackRepository repository = (SendFeedbackRepository) source;
                String apiKey = (String) argument;
                CustomerFeedBack feedback = (CustomerFeedBack) payload;
                CompositeDisposable subs = (CompositeDisposable) disposables;
                FoodmanduApiInterface api = repository.api;
                Single single = ExtensionsKt.toSingle(api != null
                        ? api.doCustomerFeedback(apiKey, RequestBodyExtensionKt.toRequestBody(feedback)) : null);
                if (single != null) {
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                            new NotificationsResponseHandler(new FeedbackResponseHandler(emitter, repository, 2), 25),
                            new NotificationsResponseHandler(new SingleEmitterErrorConsumer(emitter, 27), 20));
                    single.subscribe(observer);
                    if (subs != null) {
                        subs.add(observer);
                    }
                }
                return;
            }

            // Feedback fetch by order id. Like branch 20, it subscribes to the endpoint's own
            // Single<Response<FeedbackResponseNew>> without toSingle.
            case 23: {
                SendFeedbackRepository repository = (SendFeedbackRepository) source;
                String apiKey = (String) argument;
                String orderId = (String) payload;
                CompositeDisposable subs = (CompositeDisposable) disposables;
                FoodmanduApiInterface api = repository.api;
                if (api != null) {
                    Single<Response<FeedbackResponseNew>> orderFeedbackTest = api.getOrderFeedbackTest(apiKey, orderId);
                    if (orderFeedbackTest != null) {
                        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                                new NotificationsResponseHandler(new FeedbackResponseHandler(emitter, repository, 1), 23),
                                new NotificationsResponseHandler(new SingleEmitterErrorConsumer(emitter, 29), 24));
                        orderFeedbackTest.subscribe(observer);
                        if (subs != null) {
                            subs.add(observer);
                        }
                    }
                }
                return;
            }

            // Favourite toggle with the FavouriteItem as body. Both consumers are EmitterConsumer.
            // Here the success one is built with the emitter before the repository, while branches
            // 25 and 26 pass the repository first.
            case 24: {
                ShoppingCartRepository repository = (ShoppingCartRepository) source;
                String sid = (String) argument;
                FavouriteItem favouriteItem = (FavouriteItem) payload;
                CompositeDisposable bag = (CompositeDisposable) disposables;
                FoodmanduApiInterface api = repository.api;
                Single single = ExtensionsKt.toSingle(api != null
                        ? api.makeFoodFavouriteUnFavourite(sid, RequestBodyExtensionKt.toRequestBody(favouriteItem)) : null);
                if (single != null) {
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                            new IndexedConsumer(new EmitterConsumer(emitter, repository, 7), 5),
                            new IndexedConsumer(new EmitterConsumer(emitter, 8), 6));
                    single.subscribe(observer);
                    if (bag != null) {
                        bag.add(observer);
                    }
                }
                return;
            }

            // Cart deletion. Two strings, with the order number second, are sent without a body.
            case 25: {
                ShoppingCartRepository repository = (ShoppingCartRepository) source;
                String string = (String) argument;
                String orderNo = (String) payload;
                CompositeDisposable bag = (CompositeDisposable) disposables;
                FoodmanduApiInterface api = repository.api;
                Single single = ExtensionsKt.toSingle(api != null ? api.deleteCarts(string, orderNo) : null);
                if (single != null) {
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                            new IndexedConsumer(new EmitterConsumer(repository, emitter, 9), 7),
                            new IndexedConsumer(new EmitterConsumer(emitter, 10), 8));
                    single.subscribe(observer);
                    if (bag != null) {
                        bag.add(observer);
                    }
                }
                return;
            }

            // Cart item change with the FoodCart as body. The consumers are wrapped in
            // NotificationsResponseHandler rather than IndexedConsumer as in branches 24 and 25.
            case 26: {
                ShoppingCartRepository repository = (ShoppingCartRepository) source;
                String token = (String) argument;
                FoodCart foodCart = (FoodCart) payload;
                CompositeDisposable bag = (CompositeDisposable) disposables;
                FoodmanduApiInterface api = repository.api;
                Single single = ExtensionsKt.toSingle(api != null
                        ? api.changeCartItem(token, RequestBodyExtensionKt.toRequestBody(foodCart)) : null);
                if (single != null) {
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                            new NotificationsResponseHandler(new EmitterConsumer(repository, emitter, 1), 28),
                            new NotificationsResponseHandler(new EmitterConsumer(emitter, 2), 29));
                    single.subscribe(observer);
                    if (bag != null) {
                        bag.add(observer);
                    }
                }
                return;
            }

            // Sign-up with the Signup object as body. SwitchCallback handles success and
            // EmitterConsumer handles errors.
            case 27: {
                BaseRepository repository = (SignUpRepository) source;
                String arg = (String) argument;
                Signup signup = (Signup) payload;
                CompositeDisposable subs = (CompositeDisposable) disposables;
                FoodmanduApiInterface api = repository.api;
                Single single = ExtensionsKt.toSingle(api != null
                        ? api.signUp(arg, RequestBodyExtensionKt.toRequestBody(signup)) : null);
                if (single != null) {
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                            new IndexedConsumer(new SwitchCallback(emitter, repository, 8), 10),
                            new IndexedConsumer(new EmitterConsumer(emitter, 12), 11));
                    single.subscribe(observer);
                    if (subs != null) {
                        subs.add(observer);
                    }
                }
                return;
            }

            // Guest login through authApi. grantType and fcmToken come from the fields, and the
            // client credentials are fixed literals in the call.
            case 28: {
                BaseRepository repository = (SplashScreenRepository) source;
                String grantType = (String) argument;
                String fcmToken = (String) payload;
                CompositeDisposable bag = (CompositeDisposable) disposables;
                FoodmanduApiInterface authApi = repository.authApi;
                Single single = ExtensionsKt.toSingle(authApi != null
                        ? authApi.guestLogin("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", grantType, fcmToken) : null);
                if (single != null) {
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                            new IndexedConsumer(new SwitchCallback(emitter, repository, 9), 12),
                            new IndexedConsumer(new EmitterConsumer(emitter, 13), 13));
                    single.subscribe(observer);
                    if (bag != null) {
                        bag.add(observer);
                    }
                }
                return;
            }

            // Profile update, reached by every type not listed above, including values that only
            // run handles explicitly. If source is not an UpdateProfileRepository, the cast throws
            // ClassCastException.
            default: {
                UpdateProfileRepository repository = (UpdateProfileRepository) source;
                String token = (String) argument;
                UpdateProfile updateProfile = (UpdateProfile) payload;
                CompositeDisposable bag = (CompositeDisposable) disposables;
                FoodmanduApiInterface api = repository.api;
                Single single = ExtensionsKt.toSingle(api != null
                        ? api.updateUserProfile(token, RequestBodyExtensionKt.toRequestBody(updateProfile)) : null);
                if (single != null) {
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                            new IndexedConsumer(new ResultCallback(emitter, repository), 16),
                            new IndexedConsumer(new EmitterConsumer(emitter, 15), 17));
                    single.subscribe(observer);
                    if (bag != null) {
                        bag.add(observer);
                    }
                }
                return;
            }
        }
    }

    /**
     * Mosby ViewAction entry. It is called with the view, and each branch casts that view to its
     * concrete view interface.
     */
    @Override
    public void run(MvpView view) {
        // Unlike subscribe, these branches pass their Single through applySchedulers and subscribe
        // view callbacks to it. The presenter's compositeDisposable tracks the observer in every
        // branch except 1, which uses the bag carried in the disposables field.
        switch (type) {
            // Order cancellation. A SingleCreate is built from orderRepository, the number 17, the
            // cancel request and the presenter's bag. Its outcome is routed to a response callback
            // and to the detail view.
            case 2: {
                OrderHistoryDetailPresenter model = (OrderHistoryDetailPresenter) source;
                CancelOrderRequest cancelRequest = (CancelOrderRequest) argument;
                Context context = (Context) payload;
                // In this case the disposables field carries the order number string, not a bag.
                // The subscription is tracked in model.compositeDisposable instead.
                String orderNo = (String) disposables;
                OrderHistoryDetailView detailView = (OrderHistoryDetailView) view;
                // interactor and its orderRepository are read without checks, so a null interactor
                // throws here before anything is subscribed.
                OrderHistoryDetailInteractor interactor = model.interactor;
                CompositeDisposable modelDisposables = model.compositeDisposable;
                OrderRepository orderRepository = interactor.orderRepository;
                Single single = ExtensionsKt.applySchedulers(new SingleCreate<>(
                        new androidx.transition.a_2(orderRepository, 17, cancelRequest, modelDisposables)));
                if (single != null) {
                    // Success goes to MultiResponseCallback, which receives the Context, presenter
                    // and order number. Failure goes to OrderDetailConsumer with the detail view.
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                            new CallbackAdapter(new MultiResponseCallback(context, model, orderNo, 7), 12),
                            new CallbackAdapter(new OrderDetailConsumer(detailView, 7), 13));
                    single.subscribe(observer);
                    // The same compositeDisposable field is read again here. A null bag leaves the
                    // cancellation untracked but still running.
                    CompositeDisposable bag = model.compositeDisposable;
                    if (bag != null) {
                        bag.add(observer);
                    }
                }
                return;
            }

            // Shopping-cart edit. The presenter's createSingle is flat-mapped through
            // CartRequestRouter with the three Integers vendorId, orderNo and shipment and a final
            // argument of 0.
            case 0: {
                BasePresenter model = (EditShoppingCartDialogPresenter) source;
                Integer vendorId = (Integer) argument;
                Integer orderNo = (Integer) payload;
                Integer shipment = (Integer) disposables;
                EditShoppingCartDialogView dialogView = (EditShoppingCartDialogView) view;
                // Progress is shown before the Single is built. If no Single results below,
                // nothing in this method hides it again.
                dialogView.showProgress();
                SingleCreate create = model.createSingle();
                // SingleFlatMap runs the router only after createSingle succeeds. An error from
                // createSingle skips the router and goes straight to the error consumer.
                Single single = ExtensionsKt.applySchedulers(new SingleFlatMap<>(create,
                        new FunctionAdapter(new CartRequestRouter(model, vendorId, (Object) orderNo, shipment, 0), 7)));
                if (single != null) {
                    // ViewConsumer with 0 is the success consumer and with 1 the error consumer,
                    // both acting on the same dialog view.
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                            new FunctionAdapter(new ViewConsumer(dialogView, 0), 8),
                            new FunctionAdapter(new ViewConsumer(dialogView, 1), 9));
                    single.subscribe(observer);
                    CompositeDisposable bag = model.compositeDisposable;
                    if (bag != null) {
                        bag.add(observer);
                    }
                }
                return;
            }

            // Login from the presenter. The user name and password are carried into a nested type
            // 19 request, and the result goes back to the LoginView.
            case 1: {
                LoginPresenter model = (LoginPresenter) source;
                String userName = (String) argument;
                String password = (String) payload;
                CompositeDisposable subs = (CompositeDisposable) disposables;
                LoginView loginView = (LoginView) view;
                // Progress is shown and the stored access token removed before any request exists,
                // so the token stays cleared even if the login later fails.
                loginView.showProgress();
                Prefs.remove("key_prefs_access_token");
                LoginInteractor interactor = model.loginInteractor;
                SingleCreate create = null;
                // If loginInteractor or its loginRepository is null, create stays null and is
                // passed as is to applySchedulers. The subscribe below is guarded by the null
                // check on its result.
                if (interactor != null) {
                    LoginRepository repository = interactor.loginRepository;
                    if (repository != null) {
                        // The inner request reuses this class as type 19. When the outer Single is
                        // subscribed, SingleCreate calls subscribe, which starts authApi.login and
                        // adds its own observer to the same subs bag, so one dispose cancels both.
                        create = new SingleCreate<>(new ApiRequestAction(repository, userName, password, subs, 19));
                    }
                }
                Single single = ExtensionsKt.applySchedulers(create);
                if (single != null) {
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                            new com.google.gson.internal.ResultConsumer(new ViewCallback(loginView, 5), 13),
                            new com.google.gson.internal.ResultConsumer(new ViewCallback(loginView, 0), 4));
                    single.subscribe(observer);
                    if (subs != null) {
                        subs.add(observer);
                    }
                }
                return;
            }

            // Store-menu favourite. It follows the same flat-map pattern as branch 0 with a router
            // final argument of 2, but calls no progress method on the view first.
            case 10: {
                BasePresenter model = (StoreMenuFavouritePresenter) source;
                Integer first = (Integer) argument;
                Integer second = (Integer) payload;
                Integer third = (Integer) disposables;
                StoreMenuFavouriteView favouriteView = (StoreMenuFavouriteView) view;
                SingleCreate create = model.createSingle();
                Single single = ExtensionsKt.applySchedulers(new SingleFlatMap<>(create,
                        new app.repository.CallbackAdapter(new CartRequestRouter(model, first, (Object) second, third, 2), 23)));
                if (single != null) {
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                            new app.repository.CallbackAdapter(new ConsumerAction(favouriteView, 4), 24),
                            new app.repository.CallbackAdapter(new ConsumerAction(favouriteView, 5), 25));
                    single.subscribe(observer);
                    CompositeDisposable bag = model.compositeDisposable;
                    if (bag != null) {
                        bag.add(observer);
                    }
                }
                return;
            }

            // Store search, reached by any type other than 0, 1, 2 and 10. It shows loading, then
            // flat-maps createSingle through the router with a final argument of 4.
            default: {
                BasePresenter model = (StoreSearchPresenter) source;
                Integer first = (Integer) argument;
                Integer second = (Integer) payload;
                Integer third = (Integer) disposables;
                StoreSearchView searchView = (StoreSearchView) view;
                searchView.showLoading();
                SingleCreate create = model.createSingle();
                Single single = ExtensionsKt.applySchedulers(new SingleFlatMap<>(create,
                        new ErrorCallback(new CartRequestRouter(model, first, (Object) second, third, 4), 17)));
                if (single != null) {
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                            new ErrorCallback(new StoreSearchViewCallbacks(searchView, 8), 18),
                            new ErrorCallback(new StoreSearchViewCallbacks(searchView, 9), 20));
                    single.subscribe(observer);
                    CompositeDisposable bag = model.compositeDisposable;
                    if (bag != null) {
                        bag.add(observer);
                    }
                }
                return;
            }
        }
    }
}
