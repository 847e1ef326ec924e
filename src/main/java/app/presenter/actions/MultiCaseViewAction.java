/*
 * Runs one of seven request flows, chosen by caseIndex, for the cart checkout, cart fragment,
 * vendor rating, home, voucher vault and delivery address screens. Every branch follows the same
 * path. It casts the three stored objects and the view to the types that case expects, and may
 * signal loading. It then flat-maps the relevant presenter's createSingle result into a request
 * object and subscribes an observer with a success and an error consumer. Finally it adds that
 * observer to that presenter's CompositeDisposable when one exists. Which field holds the
 * presenter varies by case, so the fields must be filled to match the chosen case.
 */
package app.presenter.actions;

import androidx.fragment.app.FragmentActivity;

import com.app.foodmandu.feature.bottomNav.home.HomeFragment$getHomeHttpRequest$1;
import com.app.foodmandu.feature.bottomNav.home.HomePresenter;
import com.app.foodmandu.feature.bottomNav.home.HomeView;
import com.app.foodmandu.model.AddAddressDTO;
import com.app.foodmandu.model.UserAddress;
import com.app.foodmandu.model.listener.UserProfileListener;
import com.app.foodmandu.model.voucher.AddVoucherRequest;
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter;
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutView;
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentPresenter;
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentView;
import com.app.foodmandu.mvpArch.feature.customLocation.MultiResponseCallback;
import com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress.CartDeliveryToAddressPresenter;
import com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress.CartDeliveryToAddressView;
import com.app.foodmandu.mvpArch.feature.vendorRating.VendorRatingActivity;
import com.app.foodmandu.mvpArch.feature.vendorRating.VendorRatingPresenter;
import com.app.foodmandu.mvpArch.feature.vendorRating.VendorRatingView;
import com.app.foodmandu.mvpArch.feature.voucherVault.VoucherVaultPresenter;
import com.app.foodmandu.mvpArch.feature.voucherVault.VoucherVaultView;
import com.app.foodmandu.util.Util;
import com.app.foodmandu.util.extensions.ExtensionsKt;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleFlatMap;

import apirequests.CartRequestRouter;
import app.cart.CallbackDispatcher;
import app.cart.CartFragmentCallback;
import app.cart.TaggedFunction;
import app.cart.rx.SwitchCallback;
import app.callbacks4.ActionDispatcher;
import app.home.FlatMapMapper;
import app.home.HomePresenterFunction;
import app.rating.ViewSuccessConsumer;
import app.voucher2.VoucherVaultResultAction;

// The case index selects which request this action runs and how the three arguments are read.
public final class MultiCaseViewAction implements MvpBasePresenter.ViewAction<MvpView> {
    /**
     * Values 0 to 5 pick a named case. Every other value, for example 6 or -1, falls to the
     * default address branch.
     */
    public final int caseIndex;
    /**
     * This holds a VendorRatingActivity in case 3 and a UserAddress in the default branch. In the
     * other cases it is the presenter.
     */
    public final  Object presenter;
    /**
     * Holds an Integer in cases 0, 2 and 5, an AddVoucherRequest in case 1, the
     * VendorRatingPresenter in case 3, a FragmentActivity in case 4, and the
     * CartDeliveryToAddressPresenter in the default branch.
     */
    public final  Object argument;
    /**
     * Holds a String in cases 0 to 3, a HomeFragment$getHomeHttpRequest$1 in case 4, an Integer in
     * case 5, and a UserProfileListener.UserAddressAddOrUpdateListener in the default branch.
     */
    public final  Object text;

    /**
     * The presenter comes before the case index here, unlike the field order. The objects are
     * stored unchecked, so a type that does not fit the chosen case fails with ClassCastException
     * only when run is called.
     */
    public MultiCaseViewAction(Object presenter,int caseIndex, Object argument, Object text) {
        this.caseIndex = caseIndex;
        this.presenter = presenter;
        this.argument = argument;
        this.text = text;
    }

    @Override
    public void run(MvpView mvpView) {
        // Each case casts the stored fields before the view, so a mismatched presenter or argument
        // throws ClassCastException before any loading call or request.
        switch (this.caseIndex){
            case 0: {
                CartCheckoutPresenter presenter = (CartCheckoutPresenter) this.presenter;
                // num and the tag 0 go into VoucherRequest. str is used only on success, in
                // EmitterConsumer with mode 1.
                Integer num = (Integer) argument;
                String str = (String) text;
                CartCheckoutView view = (CartCheckoutView) mvpView;
                // Cases 0, 1 and 5 call showLoading on the view before the request. Cases 2, 3, 4 and the
                // default do not.
                view.showLoading();
                SingleCreate create = presenter.createSingle();
                Single single1 = ExtensionsKt.applySchedulers(new SingleFlatMap<>(create,
                        new CheckoutFlatMapFunction(new VoucherRequest(presenter,num,0), 11)));
                if (single1 != null) {
                    // The success consumer has the same shape as in CartCheckoutAction, but uses
                    // EmitterConsumer mode 1 instead of 0.
                    CheckoutFlatMapFunction checkoutFlatMapFunction = new CheckoutFlatMapFunction(new EmitterConsumer(view,str,1), 12);
                    CheckoutViewCallback checkoutViewCallback = new CheckoutViewCallback(view, 15);
                    ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver(checkoutFlatMapFunction, new CheckoutFlatMapFunction(checkoutViewCallback, 13));
                    // Each run subscribes a new observer, so running the same action twice
                    // subscribes twice and registers two observers.
                    single1.subscribe(consumerSingleObserver);
                    CompositeDisposable compositeDisposable = presenter.compositeDisposable;
                    if (compositeDisposable != null) {
                        compositeDisposable.add(consumerSingleObserver);
                    }
                }
                break;
            }
            case 1: {
                CartCheckoutPresenter presenter2 = (CartCheckoutPresenter) this.presenter;
                // The AddVoucherRequest goes to SwitchCallback with tag 20, the same number used
                // for the wrapping function.
                AddVoucherRequest addVoucherRequest = (AddVoucherRequest) argument;
                String str2 = (String) text;
                CartCheckoutView view2 = (CartCheckoutView) mvpView;
                view2.showLoading();
                SingleCreate create2 = presenter2.createSingle();
                Single single3 = ExtensionsKt.applySchedulers(new SingleFlatMap<>(create2,
                        new CheckoutFlatMapFunction(new SwitchCallback(presenter2,addVoucherRequest,20), 20)));
                if (single3 != null) {
                    // EmitterConsumer mode 2 carries the String, as mode 1 does in case 0.
                    CheckoutFlatMapFunction checkoutFlatMapFunction2 = new CheckoutFlatMapFunction(new EmitterConsumer(view2,str2,2), 21);
                    CheckoutViewCallback checkoutViewCallback2 = new CheckoutViewCallback(view2, 18);
                    ConsumerSingleObserver consumerSingleObserver2 = new ConsumerSingleObserver(checkoutFlatMapFunction2, new CheckoutFlatMapFunction(checkoutViewCallback2, 22));
                    single3.subscribe(consumerSingleObserver2);
                    CompositeDisposable compositeDisposable2 = presenter2.compositeDisposable;
                    if (compositeDisposable2 != null) {
                        compositeDisposable2.add(consumerSingleObserver2);
                    }
                }
                break;
            }
            // This branch makes no showLoading call. Both the Integer and the String from text go into the
            // request itself.
            case 2: {
                CartFragmentPresenter cartFragmentPresenter = (CartFragmentPresenter) this.presenter;
                Integer  num2 = (Integer) this.argument;
                String str3 = (String) text;
                CartFragmentView cartFragmentView = (CartFragmentView) mvpView;
                // This request is chained on the cart fragment presenter's createSingle. Results
                // reach the CartFragmentView through CartFragmentCallback tags 5 and 6.
                SingleCreate create4 = cartFragmentPresenter.createSingle();
                Single single5 = ExtensionsKt.applySchedulers(new SingleFlatMap<>(create4,
                        new CheckoutFlatMapFunction(new MultiResponseCallback(cartFragmentPresenter, num2, str3, 23), 25)));
                if (single5 != null) {
                    CheckoutFlatMapFunction f = new CheckoutFlatMapFunction(new CartFragmentCallback(cartFragmentView, 5),  26);
                    CartFragmentCallback cartFragmentCallback = new CartFragmentCallback(cartFragmentView,  6);
                    ConsumerSingleObserver consumerSingleObserver3 = new ConsumerSingleObserver(f,new CheckoutFlatMapFunction(cartFragmentCallback, 27));
                    single5.subscribe(consumerSingleObserver3);
                    // The subscription is tracked by the fragment presenter, not by a checkout
                    // presenter.
                    CompositeDisposable compositeDisposable3 = cartFragmentPresenter.compositeDisposable;
                    if (compositeDisposable3 != null) {
                        compositeDisposable3.add(consumerSingleObserver3);
                    }
                }
                break;
            }
            case 3: {
                // In this case the presenter field carries the activity, which is used only for
                // the progress dialog. The actual presenter comes from argument.
                VendorRatingActivity activity = (VendorRatingActivity) this.presenter;
                VendorRatingPresenter vendorRatingPresenter = (VendorRatingPresenter) this.argument;
                String str4 = (String) text;
                VendorRatingView vendorRatingView = (VendorRatingView) mvpView;

                // The progress dialog shows before the request is built, so it shows even if
                // applySchedulers returns null.
                Util.showProgressDialog(activity);
                SingleCreate create6 = vendorRatingPresenter.createSingle();
                Single single7 = ExtensionsKt.applySchedulers(new SingleFlatMap<>(create6,
                        new CallbackDispatcher(new TaggedFunction(vendorRatingPresenter, str4, 1), 10)));
                if (single7 != null) {
                    // ViewSuccessConsumer mode 0 handles success and mode 1 handles error, and
                    // each is bound to the rating view.
                    CallbackDispatcher callbackDispatcher = new CallbackDispatcher(new ViewSuccessConsumer(vendorRatingView,  0),  11);
                    CallbackDispatcher callbackDispatcher2 = new CallbackDispatcher(new ViewSuccessConsumer(vendorRatingView,  1),  12);
                    ConsumerSingleObserver consumerSingleObserver4 = new ConsumerSingleObserver(callbackDispatcher, callbackDispatcher2);
                    single7.subscribe(consumerSingleObserver4);
                    // Registered with the presenter cast from argument, not with the activity.
                    CompositeDisposable compositeDisposable = vendorRatingPresenter.compositeDisposable;
                    if (compositeDisposable != null) {
                        compositeDisposable.add(consumerSingleObserver4);
                    }
                }
                break;
            }
            case 4: {
                HomePresenter homePresenter = (HomePresenter) this.presenter;
                // This is a FragmentActivity taken from argument.
                FragmentActivity currentFragment = (FragmentActivity) this.argument;
                HomeFragment$getHomeHttpRequest$1 homeFragment$getHomeHttpRequest$1 = (HomeFragment$getHomeHttpRequest$1) this.text;
                HomeView currentView = (HomeView) mvpView;
                SingleCreate create8 = homePresenter.createSingle();
                // The request step is HomePresenterFunction with tag 1, built only from the home
                // presenter. The activity, view and callback object go only to the consumers.
                Single single8 = ExtensionsKt.applySchedulers(new SingleFlatMap<>(create8,
                        new FlatMapMapper(new HomePresenterFunction(homePresenter,  1), 0)));
                if (single8 != null) {
                    // On success, CartRequestRouter receives the presenter, activity, view and
                    // callback object. The error consumer below receives only the callback object
                    // and the view.
                    FlatMapMapper flatMapMapper = new FlatMapMapper(new CartRequestRouter(homePresenter, currentFragment, currentView, homeFragment$getHomeHttpRequest$1,  10),  1);
                    FlatMapMapper flatMapMapper2 = new FlatMapMapper(new TaggedFunction(homeFragment$getHomeHttpRequest$1, currentView,  12),  2);
                    ConsumerSingleObserver consumerSingleObserver4 = new ConsumerSingleObserver(flatMapMapper, flatMapMapper2);
                    single8.subscribe(consumerSingleObserver4);
                    CompositeDisposable disposableObserver2 = homePresenter.compositeDisposable;
                    if (disposableObserver2 != null) {
                        disposableObserver2.add(consumerSingleObserver4);
                    }
                }
                break;
            }
            case 5: {
                VoucherVaultPresenter voucherVaultPresenter = (VoucherVaultPresenter) this.presenter;
                Integer num2 = (Integer) this.argument;
                // Both Integers go to MultiResponseCallback after the fixed 26. Case 2 differs: it
                // passes the presenter, an Integer, a String, then 23.
                Integer num3 = (Integer) text;
                VoucherVaultView voucherVaultView = (VoucherVaultView) mvpView;
                voucherVaultView.showLoading();
                SingleCreate create9 = voucherVaultPresenter.createSingle();
                Single single10 = ExtensionsKt.applySchedulers(new SingleFlatMap<>(create9,
                        new FlatMapMapper(new MultiResponseCallback(voucherVaultPresenter,  26, num2, num3),  9)));
                if (single10 != null) {
                    // VoucherVaultResultAction mode 2 handles success and mode 3 handles error.
                    FlatMapMapper success = new FlatMapMapper(new VoucherVaultResultAction(voucherVaultView,  2),  10);
                    FlatMapMapper error = new FlatMapMapper(new VoucherVaultResultAction(voucherVaultView,  3),  11);
                    ConsumerSingleObserver consumerSingleObserver5 = new ConsumerSingleObserver(success, error);
                    single10.subscribe(consumerSingleObserver5);
                    CompositeDisposable compositeDisposable2 = voucherVaultPresenter.compositeDisposable;
                    if (compositeDisposable2 != null) {
                        compositeDisposable2.add(consumerSingleObserver5);
                    }
                }
                break;
            }
            default: {
                // A null address throws NullPointerException at the first getter, before
                // createSingle is called.
                UserAddress address = (UserAddress) this.presenter;
                CartDeliveryToAddressPresenter presenter = (CartDeliveryToAddressPresenter) argument;
                UserProfileListener.UserAddressAddOrUpdateListener listener = (UserProfileListener.UserAddressAddOrUpdateListener) text;
                CartDeliveryToAddressView view3 = (CartDeliveryToAddressView) mvpView;
                // The getters are called when run executes, so the DTO reflects the UserAddress as
                // it is at run time, not at construction.
                AddAddressDTO dto = new AddAddressDTO(
                        address.getAddressId(), address.getUserId(), address.getFirstName(), address.getLastName(),
                        address.getFullName(), address.getEmail(), address.getOrganization(), address.getAddress1(), address.getAddress2(), address.getPhone1(),
                        address.getPhone2(), address.getLocationLat(), address.getLocationLng(), address.getAddressTitle(), address.isDefault());
                SingleCreate create11 = presenter.createSingle();
                Single single12 = ExtensionsKt.applySchedulers(new SingleFlatMap<>(create11,
                        new FlatMapMapper(new TaggedFunction(presenter, dto,  17),  20)));
                if (single12 != null) {
                    // On success the listener and the view reach TaggedFunction tag 18. On error,
                    // ActionDispatcher tag 17 gets only the view, so the listener is not passed to
                    // the error path.
                    FlatMapMapper success = new FlatMapMapper(new TaggedFunction(listener, view3,  18),  21);
                    FlatMapMapper error  = new FlatMapMapper(new ActionDispatcher(view3,  17),  22);
                    ConsumerSingleObserver consumerSingleObserver6 = new ConsumerSingleObserver(success, error);
                    single12.subscribe(consumerSingleObserver6);
                    // Tracked by the address presenter taken from argument.
                    CompositeDisposable compositeDisposable4 = presenter.compositeDisposable;
                    if (compositeDisposable4 != null) {
                        compositeDisposable4.add(consumerSingleObserver6);
                    }
                }
            }
        }
    }
}
