/*
 * Routes one callback signature to many unrelated jobs: caseIndex picks a branch, and receiver,
 * arg and the call argument p1 are cast to the types that branch expects. Many branches take a
 * presenter, an item and the token header from p1, then start a cart, favourite, reorder or
 * sign-up request on the presenter's interactor with the presenter's composite disposable. Other
 * branches turn a Retrofit Response into a success or error on a SingleEmitter, report a
 * notification load error at an adjusted position, open the chat screen, or detach a disk-cache
 * editor under the cache lock. Whoever builds an instance must pair caseIndex with matching
 * receiver and arg types, or the first cast throws ClassCastException.
 */
package app.callbacks

import apirequests.ApiRequestAction
import android.content.Context
import android.util.Log
import com.app.foodmandu.feature.bottomNav.home.HelpcrunchInitializerUtil
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailPresenter
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.feature.shared.repository.CategoryListRepository
import com.app.foodmandu.feature.shared.repository.CheckOutRepository
import com.app.foodmandu.feature.shared.repository.DeleteAccountRepository
import com.app.foodmandu.feature.shared.repository.LocationSelectionRepository
import com.app.foodmandu.feature.shared.repository.VendorRepository
import com.app.foodmandu.model.HelpCrunchCredentials
import com.app.foodmandu.model.OrderHistory
import com.app.foodmandu.model.Signup
import com.app.foodmandu.model.SocialLogin
import com.app.foodmandu.model.login.LoginResponseDto
import com.app.foodmandu.model.response.EmptyMessageResponse
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.mvpArch.feature.notification.allNotification.AllNotificationView
import com.app.foodmandu.mvpArch.feature.notification.generalNotification.GeneralNotificationView
import com.app.foodmandu.mvpArch.feature.notification.offersNotification.OffersNotificationView
import com.app.foodmandu.mvpArch.feature.notification.orderNotification.OrderNotificationView
import com.app.foodmandu.mvpArch.feature.reOrder.ReOrderDataClass
import com.app.foodmandu.mvpArch.feature.repository.AddAddressRepository
import com.app.foodmandu.mvpArch.feature.repository.AppInfoRepository
import com.app.foodmandu.mvpArch.feature.shoppingCartDialog.ShoppingCartDialogPresenter
import com.app.foodmandu.mvpArch.feature.signUp.SignUpPresenter
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenView
import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.StoreMenuFavouritePresenter
import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.StoreMenuFavouriteView
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuPresenter
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchPresenter
import com.synevik.library.core.SyneVik
import io.reactivex.SingleEmitter
import io.reactivex.internal.operators.single.SingleCreate
import java.io.IOException
import app.repository.StoreFavouriteSingle as StoreRequestAction
import okhttp3.internal.cache.DiskLruCache
import retrofit2.Response

/**
 * UNCHECKED_CAST covers the generic casts such as SingleEmitter<Any> and Response<Any>; the
 * INVISIBLE_* suppressions let the branches call members that Kotlin visibility would otherwise
 * hide from this module.
 */
@Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class ActionCallback(
val receiver: Any?,
val arg: Any?,
val caseIndex: Int
) : Function1<Any?, Any?> {

    /**
     * Returns whatever the chosen branch's last expression yields: a SingleCreate for cases 2, 5
     * and 19, Unit for 14, the repository or view call's result elsewhere, and null in cases 16,
     * 17, 19, 20 and 22 to 27 when the presenter has no interactor. CallbackAdapter casts some of
     * these results to SingleSource, so a branch used that way must produce one.
     */
    override fun invoke(p1: Any?): Any? =
        when (caseIndex) {
            // Cases 0 and 1 share one shape: the presenter's interactor sends the item with the
            // token taken from p1, along with the presenter's composite disposable.
            0 -> run {
                val presenter = receiver as ShoppingCartDialogPresenter
                val item = arg as FavouriteItem
                val token_header = p1 as String
                val interactor = presenter.interactor
                val disposables = presenter.compositeDisposable
                interactor.cartRepository.postFavouriteItem(token_header, item, disposables)
            }
            1 -> run {
                val presenter = receiver as ShoppingCartDialogPresenter
                val item = arg as FoodCart
                val token_header = p1 as String
                val interactor = presenter.interactor
                val disposables = presenter.compositeDisposable
                interactor.cartRepository.postFoodCart(token_header, item, disposables)
            }
            2 -> run {
                val presenter = receiver as OrderHistoryDetailPresenter
                val reOrderDataClass = arg as ReOrderDataClass
                val token_header = p1 as String
                val interactor = presenter.interactor
                val disposables = presenter.compositeDisposable
                // Unlike cases 0 and 1, the reorder request is wrapped in SingleCreate instead of
                // being sent at once, so ApiRequestAction only runs when something subscribes to
                // the returned Single.
                SingleCreate(ApiRequestAction(interactor.orderRepository, token_header, reOrderDataClass, disposables, 7))
            }
            3 -> run {
                // receiver and arg may both be null in this branch; p1 must be the credentials.
                val orderHistory = receiver as OrderHistory?
                val context = arg as Context?
                val userSyneVikCredentials = p1 as HelpCrunchCredentials
                val customValues = HashMap<String, Any?>()
                val userId = userSyneVikCredentials.userId
                // With no order, customValues stays empty; with one, customerId comes from the
                // credentials rather than the order.
                orderHistory?.let { order ->
                    customValues["vendor"] = order.vendorName;
                    customValues["orderNumber"] = order.orderNumber;
                    customValues["customerId"] = userId;
                    customValues["deliveryDateTime"] = order.deliveryDateTime;
                }
                // Initialization has to happen before signIn below, and both are skipped when
                // there is no context.
                context?.let {
                    HelpcrunchInitializerUtil.initialize(
                        context,
                        userSyneVikCredentials,
                    )
                }
                val data = context?.let { HelpcrunchInitializerUtil.signIn(context) }
                // Reached even without a context, in which case data is null.
                SyneVik.showChatScreen(data)
            }
            4 -> run {
                val viewPosition: Int = receiver as Int
                val allNotificationView = arg as AllNotificationView
                // localizedMessage can be null when the throwable carries no message; it is passed
                // on unchanged.
                val error = p1 as Throwable
                // Positions above 1 are shifted down by one; 0 and 1 pass through. For example, 3
                // becomes 2 and 2 becomes 1, so positions 1 and 2 both report as 1.
                allNotificationView.showNotificationError((if (viewPosition > 1) viewPosition - 1 else viewPosition), error.localizedMessage)
            }
            5 -> run {
                val presenter = receiver as SignUpPresenter
                val signup = arg as Signup
                val token_header = p1 as String
                val interactor = presenter.interactor
                val disposables = presenter.compositeDisposable
                // Built lazily like case 2, with the sign-up repository and the Signup body.
                SingleCreate(ApiRequestAction(interactor.signUpRepository, token_header, signup, disposables, 27))
            }
            6 -> run {
                val viewPosition: Int = receiver as Int
                val generalNotificationView = arg as GeneralNotificationView
                val error = p1 as Throwable
                // Same position shift as case 4, for the general notification view.
                generalNotificationView.showNotificationError((if (viewPosition > 1) viewPosition - 1 else viewPosition), error.localizedMessage)

            }
            7 -> run {
                val splashScreenView = receiver as SplashScreenView
                val socialLogin = arg as SocialLogin
                val loginResponseDto = p1 as LoginResponseDto
                // Pairs the login response from p1 with the SocialLogin captured when this
                // callback was created.
                splashScreenView.onSocialLoginResponse(loginResponseDto, socialLogin)

            }
            8 -> run {
                val disk = receiver as DiskLruCache
                val completeEdit = arg as DiskLruCache.Editor
                // Detaching happens while holding the cache's own monitor, so it cannot interleave
                // with other code that synchronizes on the same DiskLruCache; p1 is ignored.
                synchronized(disk) {
                    completeEdit.detach()
                }
            }
            9 -> run {
                val viewPosition: Int = receiver as Int
                val offersNotificationView = arg as OffersNotificationView
                val error = p1 as Throwable
                // Same position shift as case 4, for the offers notification view.
                offersNotificationView.showNotificationError((if (viewPosition > 1) viewPosition - 1 else viewPosition), error.localizedMessage)
            }
            10 -> run {
                val emitter = receiver as SingleEmitter<Any>
                val categoryListRepository = arg as CategoryListRepository
                val response = p1 as Response<Any>
                // Success here needs both a 2xx status and a non-null body; a 2xx response with no
                // body falls through to the error path. The last branch applies the same rule.
                if (response.isSuccessful && response.body() != null) {
                    com.activeandroid.a_2.v(response, emitter);
                } else if (response.code() == 503) {
                    // A 503 is passed on with the text "503" instead of going through buildError.
                    com.activeandroid.a_2.s("503", emitter);
                } else {
                    // errorBody() may be null, in which case buildError receives a null string;
                    // string() reads and consumes the body, so it can be read only once.
                    val jsonError = response.errorBody()?.string();
                    emitter.onError(BaseRepository.buildError(response.code(), jsonError))
                }
            }
            11 -> run {
                val emitter = receiver as SingleEmitter<Any>
                val checkoutRepository = arg as CheckOutRepository
                val response = p1 as Response<Any>
                val responseBody = response.body() as GeneralSuccessResponse?
                if (response.isSuccessful) {
                    com.activeandroid.a_2.v(response, emitter)
                } else if (response.code() == 503) {
                    com.activeandroid.a_2.s("503", emitter);
                } else {
                    val jsonError = response.errorBody()?.string();
                    emitter.onError(BaseRepository.buildError(response.code(), jsonError))
                }
            }
            12 -> run {
                val emitter = receiver as SingleEmitter<Any>
                val deleteAccountRepository = arg as DeleteAccountRepository
                val response = p1 as Response<Any>
                // Same rule as case 11: the status alone decides success.
                if (response.isSuccessful) {
                    com.activeandroid.a_2.v(response, emitter)
                } else if (response.code() == 503) {
                    com.activeandroid.a_2.s("503", emitter);
                } else {
                    val jsonError = response.errorBody()?.string();
                    emitter.onError(BaseRepository.buildError(response.code(), jsonError))
                }
            }
            13 -> run {
                val emitter = receiver as SingleEmitter<Any>
                val locationSelectionRepository = arg as LocationSelectionRepository
                val response = p1 as Response<Any>
                // This branch calls the emitter directly: the body becomes the success value, and
                // a 503 becomes a plain Throwable("503"). The try catches an IOException raised
                // while reading the error body and reports its message instead.
                try {
                    if (response.isSuccessful && response.body() != null) {
                        // The !! relies on the null check in the condition just above.
                        emitter.onSuccess(response.body()!!)
                    } else if (response.code() == 503) {
                        emitter.onError(Throwable("503"));
                    } else {
                        val jsonError = response.errorBody()?.string();
                        emitter.onError(BaseRepository.buildError(response.code(), jsonError))
                    }

                } catch (e: IOException) {
                    emitter.onError(Throwable(e.localizedMessage))

                }
            }
            14 -> run {
                val emitter = receiver as SingleEmitter<Any>
                val vendorRepository = arg as VendorRepository
                val response = p1 as Response<Any>
                // The checkResponse and check2 log tags trace the raw response and the 503 case.
                Log.d("checkResponse", response.toString())
                // A body whose string form is "[]" (case ignored) counts as an error, and so does
                // any other failed status: 503 gets its own error, the rest the error body's text.
                if (response.body().toString().equals(
                        other = "[]",
                        ignoreCase = true
                    )
                ) {
                    val jsonerror = response.errorBody()?.string();
                    emitter.onError(BaseRepository.buildError(response.code(), jsonerror));

                } else if (response.code() == 503) {
                    emitter.onError(Throwable("503"));
                    val responseError = Throwable("503")
                    Log.d("check2", responseError.toString())
                } else if (!response.isSuccessful) {
                    emitter.onError(BaseRepository.buildError(response.code(), response.errorBody()?.string()))
                } else {
                    // On success the response body is not forwarded; the emitter gets a fresh
                    // EmptyMessageResponse.
                    emitter.onSuccess(
                        EmptyMessageResponse()
                    );
                }
                Unit
            }
            15 -> run {
                val viewPosition: Int = receiver as Int
                val orderNotificationView = arg as OrderNotificationView
                val error = p1 as Throwable
                // Same position shift as case 4, for the order notification view.
                orderNotificationView.showNotificationError((if (viewPosition > 1) viewPosition - 1 else viewPosition), error.localizedMessage)
            }
            // Cases 16, 23 and 26 make the same request for three presenters: the favourite menu
            // for store_id, sent with the token. The interactor is nullable on these presenters;
            // when it is missing, nothing is sent and the branch yields null.
            16 -> run {
                val presenter = receiver as StoreMenuFavouritePresenter
                val store_id = arg as Int
                val token_header = p1 as String
                val interactor = presenter.interactor
                interactor?.let { it.cartRepository.getStoreMenuFavourite(token_header, store_id, presenter.compositeDisposable) }
            }
            // Cases 17, 24 and 27 post a FoodCart like case 1, but skip the call when the
            // presenter has no interactor.
            17 -> run {
                val presenter = receiver as StoreMenuFavouritePresenter
                val item = arg as FoodCart
                val token_header = p1 as String
                val interactor = presenter.interactor
                interactor?.let { it.cartRepository.postFoodCart(token_header, item, presenter.compositeDisposable) }
            }
            18 -> run {
                val view = receiver as StoreMenuFavouriteView
                val currentFavouriteItem = arg as FoodCart
                val cart = p1 as MutableList<FoodCart?>
                // Only the item captured in arg is used; its productId is converted with toInt,
                // and a null productId passes null to the view.
                view.onProductUpdated(currentFavouriteItem.productId?.toInt())
            }
            19 -> run {
                val presenter = receiver as StoreMenuFavouritePresenter
                val category_id = arg as String
                val token_header = p1 as String
                val interactor = presenter.interactor
                interactor?.let {
                    // The request for category_id is wrapped in SingleCreate, so it runs only on
                    // subscription; with no interactor the branch yields null instead of a Single.
                    SingleCreate(StoreRequestAction(it.repository, token_header, category_id, presenter.compositeDisposable, 0))
                }
            }
            20 -> run {
                val presenter = receiver as StoreMenuFavouritePresenter
                val item = arg as FavouriteItem
                val token_header = p1 as String
                val interactor = presenter.interactor
                // Cases 20 and 22 call postFavouriteItem on the interactor itself, while cases 0
                // and 25 go through its cartRepository.
                interactor?.postFavouriteItem(token_header, item, presenter.compositeDisposable)
            }
            22 -> run {
                val presenter = receiver as StoreMenuPresenter
                val item = arg as FavouriteItem
                val token_header = p1 as String
                val interactor = presenter.interactor
                interactor?.postFavouriteItem(token_header, item, presenter.compositeDisposable)
            }
            23 -> run {
                val presenter = receiver as StoreMenuPresenter
                val store_id = arg as Int
                val token_header = p1 as String
                val interactor = presenter.interactor
                interactor?.let { it.cartRepository.getStoreMenuFavourite(token_header, store_id, presenter.compositeDisposable) }
            }
            24 -> run {
                val presenter = receiver as StoreMenuPresenter
                val item = arg as FoodCart
                val token_header = p1 as String
                val interactor = presenter.interactor
                interactor?.let { it.cartRepository.postFoodCart(token_header, item, presenter.compositeDisposable) }
            }
            25 -> run {
                val presenter = receiver as StoreSearchPresenter
                val item = arg as FavouriteItem
                val token_header = p1 as String
                val interactor = presenter.interactor
                // Same as case 0, but nothing is sent when the search presenter has no interactor.
                interactor?.let { it.cartRepository.postFavouriteItem(token_header, item, presenter.compositeDisposable) }

            }
            26 -> run {
                val presenter = receiver as StoreSearchPresenter
                val store_id = arg as Int
                val token_header = p1 as String
                val interactor = presenter.interactor
                interactor?.let { it.cartRepository.getStoreMenuFavourite(token_header, store_id, presenter.compositeDisposable) }
            }
            27 -> run {
                val presenter = receiver as StoreSearchPresenter
                val item = arg as FoodCart
                val token_header = p1 as String
                val interactor = presenter.interactor
                interactor?.let { it.cartRepository.postFoodCart(token_header, item, presenter.compositeDisposable) }
            }
            28 -> run {
                val emitter = receiver as SingleEmitter<Any>
                val addAddressRepository = arg as AddAddressRepository
                val response = p1 as Response<Any>
                // Same as case 11: any 2xx status counts as success, whatever the body.
                if (response.isSuccessful) {
                    com.activeandroid.a_2.v(response, emitter);
                } else if (response.code() == 503) {
                    com.activeandroid.a_2.s("503", emitter);
                } else {
                    val jsonError = response.errorBody()?.string();
                    emitter.onError(BaseRepository.buildError(response.code(), jsonError))
                }
            }
            else -> run {
                // Fallback for index 21 and any index not matched above; like case 10, it also
                // requires a non-null body for success.
                val emitter = receiver as SingleEmitter<Any>
                val appInfoRepository = arg as AppInfoRepository
                val response = p1 as Response<Any>
                if (response.isSuccessful && response.body() != null) {
                    com.activeandroid.a_2.v(response, emitter);
                } else if (response.code() == 503) {
                    com.activeandroid.a_2.s("503", emitter);
                } else {
                    val jsonError = response.errorBody()?.string();
                    emitter.onError(BaseRepository.buildError(response.code(), jsonError))
                }
            }
        }
}
