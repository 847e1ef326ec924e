/*
 * SwitchCallback packs many unrelated callbacks into one Function1, and invoke runs the branch
 * picked by classId. Each branch casts arg0, arg1 and the incoming value to the types it expects,
 * so the caller must pair each classId with matching arguments or a ClassCastException is thrown
 * at the first cast. Several branches turn a Retrofit Response into an outcome on a SingleEmitter:
 * success goes to a_2.v, a 503 goes to a_2.s, and any other failure goes to onError through
 * BaseRepository.buildError. Other branches are factories that return a Single built from
 * SingleCreate with ApiRequestAction or PresenterTask, or return a repository call's result. The
 * rest update activities, fragments, views, saved StoreConfig rows, HttpConstants.statusCode or
 * the EventBus, and return Unit.
 */
package app.cart.rx

import android.content.Context
import android.location.Location
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.activeandroid.a_2

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.HomeSubCategoryDTO
import com.app.foodmandu.model.ProductRecommendation
import com.app.foodmandu.model.RecommendedFood
import com.app.foodmandu.model.ShoppingCartTotalMain
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.model.UpdateProfile
import com.app.foodmandu.model.checkout.CheckoutOrderRequest
import com.app.foodmandu.model.checkout.CheckoutValidate
import com.app.foodmandu.model.deleteAccount.DeleteAccountRequest
import com.app.foodmandu.model.event.AppInfoEvent
import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import com.app.foodmandu.model.response.shoppingCartTotals.GetCartTotalsResponse
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.model.response.voucherListResponse.VoucherListResponse
import com.app.foodmandu.model.voucher.AddVoucherRequest
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutFragment
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutHomePageCallback
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.HomePageLayoutItemCallback
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutView
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentPresenter
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentView
import com.app.foodmandu.mvpArch.feature.repository.ChangePasswordRepository
import com.app.foodmandu.mvpArch.feature.repository.FavouriteRepository
import com.app.foodmandu.mvpArch.feature.repository.ForgotPasswordDialogRepository
import com.app.foodmandu.mvpArch.feature.repository.HomePageLayoutRepository
import com.app.foodmandu.mvpArch.feature.repository.ManageDeliveryAddressRepository
import com.app.foodmandu.mvpArch.feature.repository.NotificationRepository
import com.app.foodmandu.mvpArch.feature.repository.OrderHistoryFilterRepository
import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository
import com.app.foodmandu.mvpArch.feature.repository.SignUpRepository
import com.app.foodmandu.mvpArch.feature.repository.SplashScreenRepository
import com.app.foodmandu.mvpArch.feature.repository.VendorRatingRepository
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailActivityK
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailPresenter
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailsCallback
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivity
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivityPresenter
import com.app.foodmandu.mvpArch.feature.updateProfile.UpdateProfilePresenter
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount.DeleteAccountPresenter
import com.app.foodmandu.util.KeyboardUtils
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.constants.HttpConstants
import com.app.foodmandu.util.extensions.applySchedulers
import consumer.FunctionConsumer

import app.presenter.actions.MultiCaseViewAction as PresenterAction

import apirequests.ApiRequestAction

import app.feature.callbacks.HostActivityCallback

import io.reactivex.SingleEmitter
import io.reactivex.internal.operators.single.SingleCreate

import java.util.Locale

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus

import retrofit2.Response

/**
 * Shared callback whose behaviour is chosen by [classId]; [arg0] and [arg1] are the captured values.
 */
class SwitchCallback(val arg0: Any?, val arg1: Any?, val classId: Int) : Function1<Any?, Any> {
    /**
     * The meaning of value depends on classId. Handler branches fall through to the final return
     * and give Unit, while factory branches return early with a Single or a repository result. Any
     * classId outside 0 to 28, including negative values, reaches the else branch.
     */
    override fun invoke(value: Any?): Any {
        // errorBody is shared by the response branches and stays null when the Response has no
        // error body, so buildError then receives a null message.
        var errorBody: String? = null
        when (this.classId) {
            // Response branch: success needs both a 2xx code and a non-null body. A 204 with no
            // body therefore fails the first test and, not being 503, reaches onError with
            // buildError(204, null or body text).
            0 -> {
                val value0 = this.arg0 as SingleEmitter<Any>
                val value1 = this.arg1 as ChangePasswordRepository
                val value2 = value as Response<*>

                if (value2.isSuccessful && value2.body() != null) {
                    a_2.v(value2, value0)
                } else if (value2.code() == 503) {
                    a_2.s("503", value0)
                } else {
                    val bodyError = value2.errorBody()
                    if (bodyError != null) {
                        // OkHttp's ResponseBody.string() reads the whole body and can only be
                        // called once, so the text is captured here once and reused for the error.
                        errorBody = bodyError.string()
                    }
                    // onError ends the emitter, so no later success can be delivered for this
                    // Response.
                    value0.onError((BaseRepository.buildError(value2.code(), errorBody)))
                }
            }
            // Response branch with the same three-way split as branch 0, except that a successful
            // body is emitted directly instead of going through a_2.v.
            1 -> {
                val value0 = this.arg0 as SingleEmitter<Any>
                val value1 = this.arg1 as FavouriteRepository
                val value2 = value as Response<*>
                // The body is cast to a list before the success test. On a failed response body()
                // is null, which the nullable cast accepts, so only the success path dereferences
                // it.
                var favouriteList: List<HomeSubCategoryDTO?>? = value2.body() as List<HomeSubCategoryDTO>?
                if (value2.isSuccessful && value2.body() != null) {
                    // The list goes to onSuccess as-is, so an empty list from the server is still
                    // a success.
                    value0.onSuccess(favouriteList!!)
                } else if (value2.code() == 503) {
                    a_2.s("503", value0)
                } else {
                    val bodyError = value2.errorBody()
                    if (bodyError != null) {
                        errorBody = bodyError.string()
                    }
                    value0.onError((BaseRepository.buildError(value2.code(), errorBody)))
                }
            }
            // Same handling as branch 0: 2xx with body, then 503, then buildError.
            2 -> {
                val value0 = this.arg0 as SingleEmitter<Any>
                val value1 = this.arg1 as ForgotPasswordDialogRepository
                val value2 = value as Response<*>

                if (value2.isSuccessful && value2.body() != null) {
                    a_2.v(value2, value0)
                } else if (value2.code() == 503) {
                    a_2.s("503", value0)
                } else {
                    val bodyError = value2.errorBody()
                    if (bodyError != null) {
                        errorBody = bodyError.string()
                    }
                    value0.onError((BaseRepository.buildError(value2.code(), errorBody)))
                }
            }
            // Success here needs only a 2xx code, so a 2xx with a null body is still passed to
            // a_2.v.
            3 -> {
                val value0 = this.arg0 as SingleEmitter<Any>
                val value1 = this.arg1 as HomePageLayoutRepository
                val value2 = value as Response<*>

                if (value2.isSuccessful) {
                    a_2.v(value2, value0)
                } else if (value2.code() == 503) {
                    a_2.s("Service Unavailable", value0)
                } else if (value2.code() == 500) {
                    a_2.s("Internal server error", value0)
                } else {
                    val bodyError = value2.errorBody()
                    if (bodyError != null) {
                        errorBody = bodyError.string()
                    }
                    value0.onError((BaseRepository.buildError(value2.code(), errorBody)))
                }
            }
            // Same handling as branch 0: 2xx with body, then 503, then buildError.
            4 -> {
                val value0 = this.arg0 as SingleEmitter<Any>
                val value1 = this.arg1 as ManageDeliveryAddressRepository
                val value2 = value as Response<*>

                if (value2.isSuccessful && value2.body() != null) {
                    a_2.v(value2, value0)
                } else if (value2.code() == 503) {
                    a_2.s("503", value0)
                } else {
                    val bodyError = value2.errorBody()
                    if (bodyError != null) {
                        errorBody = bodyError.string()
                    }
                    value0.onError((BaseRepository.buildError(value2.code(), errorBody)))
                }
            }
            // Success needs only a 2xx code, as in branch 3, but only 503 gets the a_2.s path.
            5 -> {
                val value0 = this.arg0 as SingleEmitter<Any>
                val value1 = this.arg1 as NotificationRepository
                val value2 = value as Response<ResponseBody>
                if (value2.isSuccessful) {
                    a_2.v(value2, value0)
                } else if (value2.code() == 503) {
                    a_2.s("503", value0)
                } else {
                    val bodyError = value2.errorBody()
                    if (bodyError != null) {
                        errorBody = bodyError.string()
                    }
                    value0.onError((BaseRepository.buildError(value2.code(), errorBody)))
                }
            }
            // Same handling as branch 0: 2xx with body, then 503, then buildError.
            6 -> {
                val value0 = this.arg0 as SingleEmitter<Any>
                val value1 = this.arg1 as OrderHistoryFilterRepository
                val value2 = value as Response<*>

                if (value2.isSuccessful && value2.body() != null) {
                    a_2.v(value2, value0)
                } else if (value2.code() == 503) {
                    a_2.s("503", value0)
                } else {
                    val bodyError = value2.errorBody()
                    if (bodyError != null) {
                        errorBody = bodyError.string()
                    }
                    value0.onError((BaseRepository.buildError(value2.code(), errorBody)))
                }
            }
            // Same handling as branch 0: 2xx with body, then 503, then buildError.
            7 -> {
                val value0 = this.arg0 as SingleEmitter<Any>
                val value1 = this.arg1 as ShoppingCartRepository
                val value2 = value as Response<*>

                if (value2.isSuccessful && value2.body() != null) {
                    a_2.v(value2, value0)
                } else if (value2.code() == 503) {
                    a_2.s("503", value0)
                } else {
                    val bodyError = value2.errorBody()
                    if (bodyError != null) {
                        errorBody = bodyError.string()
                    }
                    value0.onError((BaseRepository.buildError(value2.code(), errorBody)))
                }
            }
            // Same handling as branch 0: 2xx with body, then 503, then buildError.
            8 -> {
                val value0 = this.arg0 as SingleEmitter<Any>
                val value1 = this.arg1 as SignUpRepository
                val value2 = value as Response<*>

                if (value2.isSuccessful && value2.body() != null) {
                    a_2.v(value2, value0)
                } else if (value2.code() == 503) {
                    a_2.s("503", value0)
                } else {
                    val bodyError = value2.errorBody()
                    if (bodyError != null) {
                        errorBody = bodyError.string()
                    }
                    value0.onError((BaseRepository.buildError(value2.code(), errorBody)))
                }
            }
            // Same outcome handling as branch 0, plus a shared status code written first.
            9 -> {
                val value0 = this.arg0 as SingleEmitter<Any>
                val value1 = this.arg1 as SplashScreenRepository
                val value2 = value as Response<*>

                // The code is stored before the outcome is chosen, so HttpConstants.statusCode
                // holds the latest code here on success and on failure alike.
                HttpConstants.statusCode = value2.code()

                if (value2.isSuccessful && value2.body() != null) {
                    a_2.v(value2, value0)
                } else if (value2.code() == 503) {
                    a_2.s("503", value0)
                } else {
                    val bodyError = value2.errorBody()
                    if (bodyError != null) {
                        errorBody = bodyError.string()
                    }
                    value0.onError((BaseRepository.buildError(value2.code(), errorBody)))
                }
            }
            // Same handling as branch 0: 2xx with body, then 503, then buildError.
            10 -> {
                val value0 = this.arg0 as SingleEmitter<Any>
                val value1 = this.arg1 as VendorRatingRepository
                val value2 = value as Response<*>


                if (value2.isSuccessful && value2.body() != null) {
                    a_2.v(value2, value0)
                } else if (value2.code() == 503) {
                    a_2.s("503", value0)
                } else {
                    val bodyError = value2.errorBody()
                    if (bodyError != null) {
                        errorBody = bodyError.string()
                    }
                    value0.onError((BaseRepository.buildError(value2.code(), errorBody)))

                }
            }
            // Handles the app info result for HostActivity. It does nothing, returning Unit early,
            // if the activity is no longer alive or the response is null.
            11 -> {
                val value0 = this.arg0 as HostActivity
                val value1 = this.arg1 as HostActivityPresenter
                val value2 = value as AppInfoResponse?

                if (!Util.isActivityAlive(value0)) return Unit

                if (value2 != null) {
                    // Stored StoreConfig rows are cleared before the new one is saved, so only
                    // this response's values remain. Each field is read with a safe call, so a
                    // response without store saves a config whose fields are all null.
                    StoreConfig.deleteAll()
                    val storeConfig = StoreConfig(
                        value2.store?.showStoreMenu,
                        value2.store?.image,
                        value2.store?.subTitle,
                        value2.store?.outOfService,
                        value2.store?.storeId,
                        value2.store?.title,
                        value2.store?.buttonText,
                        value2.store?.vendorId
                    )
                    storeConfig.save()

                    // The follow-up fetchData request runs only while the presenter still has a
                    // view. Its first consumer handles success and its second handles errors. The
                    // Disposable is added to the presenter's compositeDisposable so it is released
                    // with the presenter's others.
                    val view = value1.view
                    if (view != null) {
                        applySchedulers(value1.model.fetchData())?.subscribe(
                            FunctionConsumer(HostActivityCallback(view, 1), 25),
                            FunctionConsumer(HostActivityCallback(view, 2), 26)
                        )?.let { value1.compositeDisposable.add(it) }
                    }

                    // The event is posted only after the new StoreConfig has been saved, and only
                    // for a non-null response.
                    EventBus.getDefault().post(AppInfoEvent())
                }
            }
            // Location result for the restaurant detail screen. A null location leaves the stored
            // latitude and longitude unchanged, but onFinish is called in both cases.
            12 -> {
                val value0 = this.arg0 as RestaurantDetailActivityK
                val value1 = this.arg1 as RestaurantDetailsCallback
                val location = value as Location?
                if (location != null) {
                    value0.latitude = (location.latitude)
                    value0.longitude = (location.longitude)
                }
                value1.onFinish()
            }
            // Factory branch: the incoming string and the captured nullable String go into an
            // ApiRequestAction with selector 8 over the restaurant repository. The returned Single
            // is cold until subscribed.
            13 -> {
                val value0 = this.arg0 as RestaurantDetailPresenter
                val value1 = this.arg1 as String?
                val value2 = value as String
                return SingleCreate<Any>(
                    ApiRequestAction(value0.interactor.restaurantRepository, value2, value1, value0.compositeDisposable, 8)
                )
            }
            // Factory branch like 13, passing the UpdateProfile body with selector 29 over the
            // profile repository.
            14 -> {
                val value0 = this.arg0 as UpdateProfilePresenter
                val value1 = this.arg1 as UpdateProfile?
                val value2 = value as String

                return SingleCreate<Any>(
                    ApiRequestAction(value0.interactor.repository, value2, value1, value0.compositeDisposable, 29)
                )
            }
            // Checks an entered voucher code against the listed vouchers. A null list is treated
            // as empty. The match is case-insensitive on the input side only: the input is
            // upper-cased with Locale.ROOT, which keeps the result the same in any device
            // language, and compared exactly with voucherCode.
            15 -> {
                val value0 = this.arg0 as List<VoucherListResponse>?
                val value1 = this.arg1 as CartCheckoutFragment
                val value2 = value as String?
                value1.voucherApplied = false
                // The loop stops at the first match. With input "save10" and a listed code
                // "SAVE10", voucherApplied becomes true and applyVoucher receives the original
                // "save10", not the upper-cased text.
                for (voucher in value0 ?: ArrayList()) {
                    if (voucher.voucherCode == value2?.uppercase(Locale.ROOT)) {
                        value1.voucherApplied = true
                        break
                    } else {
                        value1.voucherApplied = false
                    }
                }

                // If nothing matches, including an empty list or null input against non-null
                // codes, a new AddVoucherRequest is sent through the presenter with action
                // selector 1 and the raw code.
                if (value1.voucherApplied) {
                    value1.applyVoucher(value2)
                } else {
                    val request = AddVoucherRequest(value2)
                    val presenter = value1.presenter!!
                    presenter.onView(PresenterAction(presenter, 1, request, value2))
                }
                // The keyboard is hidden on both paths. requireActivity throws
                // IllegalStateException if the fragment is not attached, so this branch expects an
                // attached fragment.
                KeyboardUtils(value1.requireActivity()).hide(View(value1.context))
            }
            // Factory branch that passes the CheckoutOrderRequest to the cart confirm repository
            // through ApiRequestAction with selector 13.
            16 -> {
                val value0 = this.arg0 as CartCheckoutPresenter
                val value1 = this.arg1 as CheckoutOrderRequest?
                val value2 = value as String

                return SingleCreate<Any>(
                    ApiRequestAction(value0.cartConfirmInteractor.cartConfirmRepository, value2, value1, value0.compositeDisposable, 13)
                )
            }
            // Hands a possibly null home page layout response to HomeCategoryTask. The checkout
            // callback is wrapped in HomePageLayoutItemCallback so the task's result reaches it.
            17 -> {
                val value0 = this.arg0 as FragmentActivity
                val value1 = this.arg1 as CartCheckoutHomePageCallback
                val value2 = value as HomePageLayoutResponse?

                CartCheckoutPresenter.HomeCategoryTask(
                    value0,
                    HomePageLayoutItemCallback(value1)
                ).execute(value2)
            }
            // Factory branch that passes the CheckoutValidate body to the checkout repository with
            // ApiRequestAction selector 3.
            18 -> {
                val value0 = this.arg0 as CartCheckoutPresenter
                val value1 = this.arg1 as CheckoutValidate?
                val value2 = value as String

                return SingleCreate<Any>(
                    ApiRequestAction(
                        value0.cartCheckoutInteractor.repository,
                        value2,
                        value1,
                        value0.compositeDisposable,
                        3
                    )
                )
            }
            // Factory branch that passes the captured String to the delivery address repository
            // with ApiRequestAction selector 20.
            19 -> {
                val value0 = this.arg0 as CartCheckoutPresenter
                val value1 = this.arg1 as String?
                val value2 = value as String

                return SingleCreate<Any>(
                    ApiRequestAction(value0.manageDeliveryAddressInteractor.repository, value2, value1, value0.compositeDisposable, 20)
                )
            }
            // The voucher request goes to the voucher vault repository with selector 1. Like the
            // other factories, it shares the presenter's compositeDisposable.
            20 -> {
                val value0 = this.arg0 as CartCheckoutPresenter
                val value1 = this.arg1 as AddVoucherRequest?
                val value2 = value as String

                // Uses PresenterTask rather than ApiRequestAction, built the same way as
                // the branches above.
                return SingleCreate<Any>(
                    PresenterTask(value0.voucherVaultInteractor.repository, value2, value1, value0.compositeDisposable, 1)
                )
            }
            // Forwards the captured Int and the recommendation list, either of which may be null,
            // unchanged to the checkout view.
            21 -> {
                val value0 = this.arg0 as CartCheckoutView
                val value1 = this.arg1 as Int?
                val value2 = value as List<ProductRecommendation>?

                value0.showItems(value1, value2)
            }
            // Returns the repository's postFoodCart result directly instead of wrapping it in
            // SingleCreate. The caller receives whatever that method returns.
            22 -> {
                val value0 = this.arg0 as CartCheckoutPresenter
                val value1 = this.arg1 as FoodCart?
                val value2 = value as String

                return value0.storeDetailInteractor.cartRepository.postFoodCart(value2, value1, value0.compositeDisposable)
            }
            // Returns the interactor's postFavouriteItem result directly, with the presenter's
            // compositeDisposable.
            23 -> {
                val value0 = this.arg0 as CartCheckoutPresenter
                val value1 = this.arg1 as FavouriteItem?
                val value2 = value as String

                return value0.storeDetailInteractor.postFavouriteItem(value2, value1, value0.compositeDisposable)
            }
            // Factory branch that sends the DeleteAccountRequest through ApiRequestAction selector
            // 4.
            24 -> {
                val value0 = this.arg0 as DeleteAccountPresenter
                val value1 = this.arg1 as DeleteAccountRequest?
                val value2 = value as String

                return SingleCreate<Any>(
                    ApiRequestAction(value0.interactor.repository, value2, value1, value0.compositeDisposable, 4)
                )
            }
            // Returns the cart repository's getStoreMenuFavourite result for the given string and
            // Int.
            25 -> {
                val value0 = this.arg0 as CartFragmentPresenter
                val value1 = this.arg1 as Int?
                val value2 = value as String

                return value0.storeDetailInteractor.cartRepository.getStoreMenuFavourite(value2, value1, value0.compositeDisposable)
            }
            // Cart totals result for the cart screen. The progress dialog is dismissed before the
            // null check, so it closes even when no response arrived, and in that case nothing is
            // shown.
            26 -> {
                val value0 = this.arg0 as Context
                val value1 = this.arg1 as CartFragmentView
                val value2 = value as GetCartTotalsResponse?

                Util.dismissProgressDialog()

                if (value2 != null) {
                    // Builds one ShoppingCartTotalMain from the response and passes it to the view
                    // in a single call.
                    value1.showShoppingCart(
                        ShoppingCartTotalMain().apply {
                            this.vendor = value2.vendor
                            this.shoppingCartTotalsList = value2.totals
                            this.doNotCall = value2.doNotCallText
                            this.noticeText = value2.noticeText
                            // showRiderTipSection must be non-null here, or the !! throws
                            // NullPointerException before the view is updated.
                            this.showRiderTipSection = value2.showRiderTipSection!!

                            // The recommendation is copied only when its foodList exists and has
                            // at least one entry. Otherwise productRecommendation keeps its
                            // default values.
                            value2.recommendation?.run {
                                if (foodList != null && foodList!!.isNotEmpty()) {
                                    productRecommendation.id = this.id!!
                                    productRecommendation.linkTitle = this.linkTitle
                                    productRecommendation.title = this.title
                                    // Values are copied by index into a new list of as many
                                    // entries as the response has.
                                    val foodList = List(this.foodList!!.size) { RecommendedFood() }.also { productRecommendation.foodList = it }

                                    val food = this.foodList
                                    if (food!!.isNotEmpty()) {
                                            for (i in 0 until food.size) {
                                                // Fields read with !! must be present in every
                                                // recommended food, or the copy throws: totalPrice,
                                                // foodId, price, oldprice, isFavourite, quantity,
                                                // isVatApplicable, minimumOrderAmount and
                                                // productDeliveryTargetId. The other fields are
                                                // copied as they are, including nulls.
                                                foodList[i].restaurantId =
                                                    food[i].restaurantId
                                                foodList[i].totalPrice =
                                                    food[i].totalPrice!!
                                                foodList[i].categoryId =
                                                    food[i].categoryId
                                                foodList[i].foodId = food[i].foodId!!
                                                foodList[i].name = food[i].name
                                                foodList[i].price = food[i].price!!
                                                foodList[i].oldprice =
                                                    food[i].oldprice!!
                                                foodList[i].description =
                                                    food[i].description
                                                foodList[i].isFavourite =
                                                    food[i].isFavourite!!
                                                foodList[i].quantity =
                                                    food[i].quantity!!
                                                foodList[i].comment =
                                                    food[i].comment
                                                foodList[i].totalPrice =
                                                    food[i].totalPrice!!
                                                foodList[i].isVatApplicable =
                                                    food[i].isVatApplicable!!
                                                foodList[i].serviceCharge =
                                                    food[i].serviceCharge
                                                foodList[i].minimumOrderAmount =
                                                    food[i].minimumOrderAmount!!
                                                foodList[i].foodImage =
                                                    food[i].foodImage
                                                foodList[i].foodgridImage =
                                                    food[i].foodgridImage
                                                foodList[i].categoryTree =
                                                    food[i].categoryTree
                                                foodList[i].quantityInfo =
                                                    food[i].quantityInfo
                                                foodList[i].available =
                                                    food[i].available

                                                foodList[i].showItemImage =
                                                    food[i].showItemImage
                                                foodList[i].type = food[i].type
                                                foodList[i].itemDisplayTag =
                                                    food[i].itemDisplayTag
                                                foodList[i].productDeliveryTargetId =
                                                    food[i].productDeliveryTargetId!!
                                                foodList[i].deliveryScheduleIcon =
                                                    food[i].deliveryScheduleIcon
                                                foodList[i].keyword =
                                                    food[i].keyword
                                            }
                                        }
                                    }
                                }

                            // The totals are sorted in place by RowIdComparator after being set. A
                            // null totals list skips the sort.
                            shoppingCartTotalsList?.sortWith(CartFragmentPresenter.RowIdComparator())

                            // Cart items are assigned only when the response list is non-null and
                            // non-empty, so an empty list leaves the object's own default in
                            // place.
                            value2.shoppingCartItems?.run {
                                if (value2.shoppingCartItems != null && value2.shoppingCartItems!!.isNotEmpty()) {
                                    this@apply.shoppingCartItems = value2.shoppingCartItems
                                }
                            }
                        }
                    )
                }

            }
            // Same forwarding as branch 21, but to the cart fragment view.
            27 -> {
                val value0 = this.arg0 as CartFragmentView
                val value1 = this.arg1 as Int?
                val value2 = value as List<ProductRecommendation>?

                value0.showItems(value1, value2)
            }
            // Same favourite posting as branch 23, using the cart fragment presenter's interactor
            // and disposables.
            28 -> {
                val value0 = this.arg0 as CartFragmentPresenter
                val value1 = this.arg1 as FavouriteItem?
                val value2 = value as String

                return value0.storeDetailInteractor.postFavouriteItem(value2, value1, value0.compositeDisposable)
            }
            else -> {
                // Fallback for every other classId: posts the FoodCart through the shopping cart
                // dialog repository and returns its result.
                val value0 = this.arg0 as CartFragmentPresenter
                val value1 = this.arg1 as FoodCart?
                val value2 = value as String

                return value0.shoppingCartDialogInteractor.cartRepository.postFoodCart(value2, value1, value0.compositeDisposable)
            }

        }
        // Reached only by the handler branches, which do not return a value of their own.
        // Function1 requires a non-null result, so Unit is returned.
        return Unit
    }


}
