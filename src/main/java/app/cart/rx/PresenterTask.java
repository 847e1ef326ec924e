/*
 * Bundles several presenter and repository operations into one class, chosen by kind. As a
 * SingleOnSubscribe it starts a vendor-rating request (kind 0) or an add-voucher request (other
 * kinds) and passes the outcome to the emitter. As a Mosby ViewAction it sends an Add or Remove
 * request for the restaurant detail screen (kind 2), checks and submits a profile update (kind 3),
 * or checks and submits a password change (other kinds). The generic fields first, second, third
 * and text hold different objects for each kind, so the constructor used decides how the casts in
 * subscribe and run line up. Each network subscription is added to a CompositeDisposable when one
 * is present.
 */
package app.cart.rx;

import com.app.foodmandu.apiInterface.FoodmanduApiInterface;
import com.app.foodmandu.feature.shared.base.BasePresenter;
import com.app.foodmandu.feature.shared.base.BaseRepository;
import com.app.foodmandu.model.UpdateProfile;
import com.app.foodmandu.model.changePassword.ChangePasswordRequest;
import com.app.foodmandu.model.response.GeneralSuccessResponse;
import com.app.foodmandu.model.voucher.AddVoucherRequest;
import com.app.foodmandu.mvpArch.feature.changePassword.ChangePasswordPresenter;
import com.app.foodmandu.mvpArch.feature.changePassword.ChangePasswordView;
import com.app.foodmandu.mvpArch.feature.customLocation.MultiResponseCallback;
import com.app.foodmandu.mvpArch.feature.repository.VendorRatingRepository;
import com.app.foodmandu.mvpArch.feature.repository.VoucherVaultRepository;
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailPresenter;
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailView;
import com.app.foodmandu.mvpArch.feature.updateProfile.UpdateProfilePresenter;
import com.app.foodmandu.mvpArch.feature.updateProfile.UpdateProfileView;
import com.app.foodmandu.util.extensions.ExtensionsKt;
import com.app.foodmandu.util.extensions.RequestBodyExtensionKt;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import apirequests.CartRequestRouter;
import app.feature.callbacks.CallbackDispatcher;
import app.presenter.callbacks.PresenterActionDispatcher;
import app.repository.SingleEmitterErrorConsumer;
import view.ViewCallback;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleFlatMap;

import java.util.regex.Pattern;

import kotlin.text.StringsKt;

import retrofit2.Response;

public final class PresenterTask implements SingleOnSubscribe, MvpBasePresenter.ViewAction<MvpView> {
    // Selects which of the bundled operations this instance performs.
    public final int kind;
    /**
     * Holds the repository, the Boolean flag or a form string, depending on which constructor set
     * it.
     */
    public final Object first;
    public final String text;
    public final Object second;
    public final Object third;

    /**
     * Repository form used by subscribe. first is the repository and second the payload: a String
     * for kind 0, an AddVoucherRequest otherwise. third is an optional CompositeDisposable.
     */
    public PresenterTask(BaseRepository baseRepository, String str, Object obj, CompositeDisposable compositeDisposable, int i) {
        this.kind = i;
        this.first = baseRepository;
        this.text = str;
        this.second = obj;
        this.third = compositeDisposable;
    }

    @Override
    public void subscribe(SingleEmitter singleEmitter) {
        switch (this.kind) {
            case 0:
                VendorRatingRepository vendorRatingRepository = (VendorRatingRepository) this.first;
                String str = (String) this.second;
                CompositeDisposable compositeDisposable = (CompositeDisposable) this.third;
                FoodmanduApiInterface foodmanduApiInterface = vendorRatingRepository.api;
                // When the repository has no api, single is null; nothing is subscribed, and the
                // emitter gets no result.
                Single single = ExtensionsKt.applySchedulers(foodmanduApiInterface != null ? foodmanduApiInterface.getVendorRatingTest(this.text, str) : null);
                if (single != null) {
                    // Success values go through SwitchCallback kind 10 and errors through
                    // SingleEmitterErrorConsumer. Each is wrapped in a ConsumerAdapter, so both
                    // outcomes end on the same emitter.
                    ConsumerSingleObserver observer = new ConsumerSingleObserver(new ConsumerAdapter(new SwitchCallback(singleEmitter, vendorRatingRepository, 10), 18), new ConsumerAdapter(new SingleEmitterErrorConsumer(singleEmitter, 16), 19));
                    single.subscribe(observer);
                    // The observer is itself a Disposable, so clearing the composite cancels a
                    // call that is still in flight.
                    if (compositeDisposable != null) {
                        compositeDisposable.add(observer);
                    }
                }
                break;
            default:
                VoucherVaultRepository voucherVaultRepository = (VoucherVaultRepository) this.first;
                AddVoucherRequest addVoucherRequest = (AddVoucherRequest) this.second;
                CompositeDisposable compositeDisposable2 = (CompositeDisposable) this.third;
                FoodmanduApiInterface foodmanduApiInterface2 = voucherVaultRepository.api;
                // The AddVoucherRequest is turned into a request body before the call, and text is
                // passed as addVoucher's first argument.
                Single<Response<GeneralSuccessResponse>> addVoucher = foodmanduApiInterface2 != null ? foodmanduApiInterface2.addVoucher(this.text, RequestBodyExtensionKt.toRequestBody(addVoucherRequest)) : null;
                Single single3 = ExtensionsKt.applySchedulers(addVoucher);
                if (single3 != null) {
                    // The success path goes through ResponseHandler kind 1, which reads the
                    // Retrofit Response and completes the emitter.
                    ConsumerSingleObserver observer2 = new ConsumerSingleObserver(new ConsumerAdapter(new ResponseHandler(singleEmitter, voucherVaultRepository, 1), 22), new ConsumerAdapter(new SingleEmitterErrorConsumer(singleEmitter, 18), 23));
                    single3.subscribe(observer2);
                    if (compositeDisposable2 != null) {
                        compositeDisposable2.add(observer2);
                    }
                }
                break;
        }
    }

    @Override
    public void run(MvpView mvpView) {
        switch (this.kind) {
            case 2:
                Boolean bool = (Boolean) this.first;
                RestaurantDetailPresenter restaurantDetailPresenter = (RestaurantDetailPresenter) this.second;
                Integer num = (Integer) this.third;
                RestaurantDetailView restaurantDetailView = (RestaurantDetailView) mvpView;
                // Without a network connection this action does nothing at all, not even showing
                // the loading state.
                if (restaurantDetailView.isNetworkAvailable()) {
                    restaurantDetailView.showLoading();
                    // A true flag sends Add and a false flag sends Remove.
                    String action = bool.booleanValue() ? "Add" : "Remove";
                    SingleCreate tokenSingle = restaurantDetailPresenter.createSingle();
                    MultiResponseCallback callback = new MultiResponseCallback(restaurantDetailPresenter, 21, this.text, action);
                    // The Single from createSingle must succeed first. Its value is then
                    // flat-mapped into the request built by MultiResponseCallback kind 21, so the
                    // request starts only after it.
                    Single single = ExtensionsKt.applySchedulers(new SingleFlatMap(tokenSingle, new CallbackDispatcher(callback, 8)));
                    if (single != null) {
                        // Success goes to CartRequestRouter with text, the flag, the Integer and
                        // the view. Errors go to ViewCallback kind 2 on the same view.
                        ConsumerSingleObserver observer = new ConsumerSingleObserver(new CallbackDispatcher(new CartRequestRouter(this.text, bool, num, restaurantDetailView, 6), 10), new CallbackDispatcher(new ViewCallback(restaurantDetailView, 2), 11));
                        single.subscribe(observer);
                        CompositeDisposable compositeDisposable = restaurantDetailPresenter.compositeDisposable;
                        if (compositeDisposable != null) {
                            compositeDisposable.add(observer);
                        }
                    }
                    return;
                }
                return;
            case 3:
                String lastName = (String) this.second;
                String phone = (String) this.first;
                UpdateProfilePresenter updateProfilePresenter = (UpdateProfilePresenter) this.third;
                UpdateProfileView updateProfileView = (UpdateProfileView) mvpView;
                // If the phone number contains any of these punctuation characters, or a space, it
                // is treated as invalid.
                Pattern invalidCharacters = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!-]");
                String firstName = this.text;
                boolean profileValid = true;
                // Every check runs even after an earlier one fails, so every invalid field shows
                // its error in the same pass. Both names need at least three characters.
                if (firstName.length() == 0 || firstName.length() < 3) {
                    updateProfileView.showFirstNameError();
                    profileValid = false;
                }
                if (lastName.length() == 0 || lastName.length() < 3) {
                    updateProfileView.showLastNameError();
                    profileValid = false;
                }
                // The character check runs only once the number has at least ten characters. For
                // example, "98-1234567" has ten characters but contains '-', so it gets the
                // invalid-phone error rather than the length error.
                if (phone.length() == 0 || phone.length() < 10) {
                    updateProfileView.showPhoneLengthError();
                    profileValid = false;
                } else {
                    if (invalidCharacters.matcher(phone).find() || StringsKt.contains(phone, " ", false)) {
                        updateProfileView.showInvalidPhoneError();
                        profileValid = false;
                    }
                }
                if (profileValid) {
                    updateProfileView.showProgress();
                    // The full name is the first and last names joined by a single space, sent
                    // along with the separate parts.
                    UpdateProfile updateProfile = new UpdateProfile(firstName + " " + lastName, phone, firstName, lastName);
                    // The request goes through callWithToken, which gets a
                    // PresenterActionDispatcher of kind 13 wrapping the presenter and the payload.
                    updateProfilePresenter.callWithToken(new PresenterActionDispatcher(updateProfilePresenter, updateProfile, 13));
                    return;
                }
                return;
            default:
                String confirmPassword = (String) this.first;
                String newPassword = (String) this.second;
                ChangePasswordPresenter changePasswordPresenter = (ChangePasswordPresenter) this.third;
                ChangePasswordView changePasswordView = (ChangePasswordView) mvpView;
                String currentPassword = this.text;
                boolean passwordsValid = true;
                // Each field either shows or clears its error, so an error left from an earlier
                // attempt goes away once that field passes.
                if (currentPassword.length() == 0) {
                    changePasswordView.showCurrentPasswordError();
                    passwordsValid = false;
                } else {
                    changePasswordView.clearCurrentPasswordError();
                }
                // The new and confirm passwords each need at least six characters.
                if (newPassword.length() == 0 || newPassword.length() < 6) {
                    changePasswordView.showNewPasswordError();
                    passwordsValid = false;
                } else {
                    changePasswordView.clearNewPasswordError();
                }
                if (confirmPassword.length() == 0 || confirmPassword.length() < 6) {
                    changePasswordView.showConfirmPasswordError();
                    passwordsValid = false;
                } else {
                    changePasswordView.clearConfirmPasswordError();
                }
                if (passwordsValid) {
                    // Matching is checked only after every length check passes. For example,
                    // "abcdef" and "abcdeg" both pass the length checks, but they show the
                    // mismatch error and send nothing.
                    if (newPassword.equals(confirmPassword)) {
                        changePasswordView.showProgress();
                        ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest(currentPassword, newPassword, confirmPassword);
                        changePasswordPresenter.callWithToken(new PresenterActionDispatcher(changePasswordPresenter, changePasswordRequest, 28));
                        return;
                    }
                    changePasswordView.showPasswordMismatchError();
                    return;
                }
                return;
        }
    }

    /**
     * Constructor for the restaurant-detail action. It fixes kind at 2 and puts the flag in first,
     * the presenter in second and the Integer in third.
     */
    public PresenterTask(Boolean bool, RestaurantDetailPresenter restaurantDetailPresenter, String str, Integer num) {
        this.kind = 2;
        this.first = bool;
        this.second = restaurantDetailPresenter;
        this.text = str;
        this.third = num;
    }

    /**
     * Constructor for the form actions. second gets str2 and first gets str3. With kind 3, str2 is
     * the last name and str3 the phone; otherwise str2 is the new password and str3 the
     * confirmation.
     */
    public PresenterTask(String str, String str2, String str3, BasePresenter basePresenter, int i) {
        this.kind = i;
        this.text = str;
        this.second = str2;
        this.first = str3;
        this.third = basePresenter;
    }
}
