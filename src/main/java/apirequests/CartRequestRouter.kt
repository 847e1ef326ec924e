/*
 * Serves as one callback object for several cart-related flows, with the integer mode choosing
 * which branch of invoke runs and how the four untyped fields are read. Each branch casts those
 * fields to the types it needs, so a caller must build the object with values that match the mode,
 * or the cast throws ClassCastException. Modes 0, 2, 3, 4, 8 and 9 pass the string argument to a
 * presenter's cart repository with "DELETE". Mode 1 rebuilds the local cart tables from a server
 * response and completes an emitter, modes 5 and 7 wrap a repository action in a Single, mode 6
 * posts a favourite event, and every other mode lays out the home page on a background thread.
 */
package apirequests

import android.os.Handler
import android.os.Looper

import androidx.fragment.app.FragmentActivity
import androidx.work.HomeLayoutTask

import com.activeandroid.a_2

import com.app.foodmandu.feature.bottomNav.home.`HomeFragment$getHomeHttpRequest$1`
import com.app.foodmandu.feature.bottomNav.home.HomePresenter
import com.app.foodmandu.feature.bottomNav.home.`HomePresenter$getHomePageLayout$1$2$1`
import com.app.foodmandu.feature.bottomNav.home.HomeView
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.feature.shared.repository.CartRepository
import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.CartUserDetail
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.event.FavouriteVendorEvent
import com.app.foodmandu.model.response.addtocart.ShoppingCartResponseItem
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentPresenter
import com.app.foodmandu.mvpArch.feature.editShoppingCartDialog.EditShoppingCartDialogPresenter
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailPresenter
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailView
import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.StoreMenuFavouritePresenter
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuPresenter
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchPresenter
import com.app.foodmandu.util.Util

import io.reactivex.SingleEmitter
import io.reactivex.internal.operators.single.SingleCreate

import kotlin.jvm.internal.Ref

import org.greenrobot.eventbus.EventBus

import app.repository.CartCheckoutAction
import app.repository.RestaurantFetchSubscriber

import retrofit2.Response

import java.util.concurrent.Executors

// Token and response callbacks of cart, favourite and home requests; mode picks the callback.
class CartRequestRouter : Function1<Any?, Any?> {
    /**
     * Selects the branch of invoke, and so what the other fields hold: cartId is a presenter in
     * modes 0, 2-4, 7-9 and the default, a token reference in mode 5, and a numeric string in
     * modes 1 and 6.
     */
    val mode: Int
    val restaurantId: Any?
    val cartId: Any?
    val emitter: Any?
    val repository: Any?

    constructor(restaurantId: Int?, cartId: String?, emitter: SingleEmitter<*>?, repository: CartRepository?) {
        // Typed constructor fixed to mode 1: restaurantId and cartId pick the local Food and
        // CartItem rows to clear, and emitter receives the result.
        this.mode = 1
        this.restaurantId = restaurantId
        this.cartId = cartId
        this.emitter = emitter
        this.repository = repository
    }

    /**
     * Takes the mode explicitly and differs from the next constructor only in whether the second
     * or the third argument becomes emitter, so callers must order their arguments to fit what
     * their mode reads.
     */
    constructor(cartId: Any?, emitter: Any?, restaurantId: Int?, repository: Any?, mode: Int) {
        this.mode = mode
        this.cartId = cartId
        this.emitter = emitter
        this.restaurantId = restaurantId
        this.repository = repository
    }

    constructor(cartId: Any?, restaurantId: Any?, emitter: Any?, repository: Any?, mode: Int) {
        this.mode = mode
        this.cartId = cartId
        this.restaurantId = restaurantId
        this.emitter = emitter
        this.repository = repository
    }

    /**
     * Returns what the chosen branch yields: the updateCartItem result for the DELETE modes, an
     * unsubscribed Single for modes 5 and 7, Unit for modes 1, 6 and the default, and null when a
     * store presenter has no interactor.
     */
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            // Passes p1 as the string argument and restaurantId, emitter and repository as the
            // three integers, together with the edit dialog presenter's compositeDisposable.
            0 -> {
                (cartId as EditShoppingCartDialogPresenter).interactor.cartRepository.updateCartItem(
                    p1 as String,
                    "DELETE",
                    restaurantId as Int?,
                    emitter as Int?,
                    repository as Int?,
                    cartId.compositeDisposable
                )
            }

            1 -> {
                val response = p1 as Response<List<ShoppingCartResponseItem>>
                // Only a successful response with a body rewrites local data; any other response
                // leaves the stored carts as they are and ends the emitter in the else branch.
                if (response.isSuccessful && response.body() != null) {
                    // Replace the stored carts with the ones from the server
                    val successResponseArrayList = response.body()
                    // Clears every ShoppingCart row, then the Food rows of restaurantId and the
                    // CartItem rows of cartId, each falling back to 0 when null; a non-numeric
                    // cartId throws NumberFormatException at toInt after the first two deletions
                    // have already run.
                    ShoppingCart.deleteAll()
                    Food.deletAll((restaurantId as Int?) ?: 0)
                    CartItem.deleteByShoppingCart((cartId as String?)?.toInt() ?: 0)
                    // Each response element becomes one ShoppingCart row, and each of its items
                    // becomes one CartItem row plus one Food row tied to that element's restaurant
                    // id.
                    for (responseClass in successResponseArrayList!!) {
                        val cart = ShoppingCart(responseClass.mRestaurantId)
                        cart.shoppingCartId = responseClass.shoppingCartId
                        cart.vendorName = responseClass.vendorName
                        cart.vendorAddress = responseClass.vendorAddress
                        cart.vendorLogo = responseClass.vendorLogo
                        cart.vendorType = responseClass.vendorType
                        val itemList = responseClass.cartItemList

                        // itemCount is the number of lines, not the sum of their quantities; a
                        // null cartItemList throws NullPointerException here.
                        cart.itemCount = itemList!!.size
                        // Each line counts its price times its quantity.
                        var price = 0.0
                        for (shoppingCartItem in itemList) {
                            val cartItem = CartItem()
                            cartItem.shoppingCartId = shoppingCartItem.shoppingCartId
                            cartItem.shoppingCartItemId = shoppingCartItem.shoppingCartItemId
                            cartItem.setIsBeverage(shoppingCartItem.isBeverage)
                            cartItem.productId = shoppingCartItem.productId
                            cartItem.dateTime = shoppingCartItem.dateTime
                            cartItem.note = shoppingCartItem.note
                            cartItem.name = shoppingCartItem.name
                            cartItem.price = shoppingCartItem.price
                            cartItem.description = shoppingCartItem.description
                            cartItem.image = shoppingCartItem.image
                            cartItem.setIsFavourite(shoppingCartItem.isFavourite)
                            cartItem.productDeliveryTargetId =
                                shoppingCartItem.productDeliveryTargetId
                            cartItem.save()
                            // Two lines priced 150.0 x 2 and 80.0 x 1 give price 300.0 + 80.0 =
                            // 380.0, which later becomes cart.totalPrice.
                            price += cartItem.price * shoppingCartItem.quantity
                            // The Food row takes the availability and image-display flags from the
                            // item and counts as favourite only when isFavourite equals 1.
                            val food = Food("", shoppingCartItem.productId, shoppingCartItem.name, shoppingCartItem.price, shoppingCartItem.description, shoppingCartItem.isFavourite == 1, 0.0, 0, shoppingCartItem.available, shoppingCartItem.showItemImage)
                            food.restaurantId = responseClass.mRestaurantId
                            food.quantity = shoppingCartItem.quantity
                            food.comment = shoppingCartItem.note
                            food.foodImage = shoppingCartItem.image
                            // Uses the Food's own price and the quantity just set, so a line of
                            // 150.0 x 2 stores 300.0.
                            food.totalPrice = food.price * food.quantity
                            food.categoryTree = shoppingCartItem.tags
                            food.quantityInfo = shoppingCartItem.quantityInfo
                            food.productDeliveryTargetId = shoppingCartItem.productDeliveryTargetId
                            food.save()
                        }
                        // The cart is saved only after the inner loop has finished, so its total
                        // covers every line.
                        cart.totalPrice = price
                        cart.save()
                    }
                    // Runs once all carts are stored, passing the response and the emitter to
                    // a_2.v.
                    a_2.v(response, emitter as SingleEmitter<*>)
                } else {
                    // A 503 status goes to a_2.s with the code as text instead of through the
                    // generic error path.
                    if (response.code() == 503) {
                        a_2.s(
                            "503",
                            emitter as SingleEmitter<*>
                        )
                    } else {
                        // Any other failure reads the error body, or uses null when there is none,
                        // and fails the emitter with an error built from the status code and that
                        // text.
                        val message = if (response.errorBody() != null) response.errorBody()!!.string() else null
                        (emitter as SingleEmitter<*>).onError(BaseRepository.buildError(response.code(), message))
                    }
                }
                Unit
            }

            // Modes 2 to 4 make the same DELETE call as mode 0 for the store favourite, store menu
            // and store search presenters, but return null without a request when the presenter's
            // interactor is null.
            2 -> {
                val interactor = (cartId as StoreMenuFavouritePresenter).interactor
                if (interactor != null) {
                    interactor.cartRepository.updateCartItem(
                        p1 as String,
                        "DELETE",
                        restaurantId as Int?,
                        emitter as Int?,
                        repository as Int?,
                        cartId.compositeDisposable
                    )
                } else {
                    null
                }

            }
            3 -> {
                val interactor = (cartId as StoreMenuPresenter).interactor
                if (interactor != null) {
                    interactor.cartRepository.updateCartItem(
                        p1 as String,
                        "DELETE",
                        restaurantId as Int?,
                        emitter as Int?,
                        repository as Int?,
                        cartId.compositeDisposable
                    )
                } else {
                    null
                }

            }
            4 -> {
                val interactor = (cartId as StoreSearchPresenter).interactor
                if (interactor != null) {
                    interactor.cartRepository.updateCartItem(
                        p1 as String,
                        "DELETE",
                        restaurantId as Int?,
                        emitter as Int?,
                        repository as Int?,
                        cartId.compositeDisposable
                    )
                } else {
                    null
                }

            }
            5 -> {
                // The bare casts on restaurantId, emitter and repository let the later lines use
                // them as the restaurant detail presenter and two strings.
                val tokenRef = cartId as Ref.ObjectRef<String?>
                restaurantId as RestaurantDetailPresenter
                emitter as String
                repository as String
                val value = p1 as String
                // The token from p1 replaces the reference only for a logged-in user; otherwise
                // the value the reference already held is passed on.
                if (Util.isLoggedIn()) {
                    tokenRef.element = value
                }

                // Nothing is fetched here: the Single is returned and runs
                // RestaurantFetchSubscriber only when the caller subscribes.
                SingleCreate(
                    RestaurantFetchSubscriber(
                        restaurantId.interactor.restaurantRepository,
                        tokenRef.element,
                        emitter,
                        repository,
                        restaurantId.compositeDisposable,
                        1
                    )
                )
            }

            6 -> {
                // parseInt throws NumberFormatException when cartId is null or not numeric, and
                // then hideProgress is never reached.
                EventBus.getDefault().post(
                    FavouriteVendorEvent(
                        Integer.parseInt(cartId as String?),
                        emitter as Boolean?, restaurantId as Int?
                    )
                )
                (repository as RestaurantDetailView).hideProgress()
                Unit
            }

            7 -> {
                val token = p1 as String
                // p1 is the token here; a null repository makes payment null, and the Single is
                // returned unsubscribed, as in mode 5.
                SingleCreate(
                    CartCheckoutAction(
                        (cartId as CartCheckoutPresenter).cartConfirmInteractor.cartConfirmRepository,
                        token,
                        (emitter as String?),
                        (restaurantId as Int?),
                        (repository as CartUserDetail?)?.payment,
                        cartId.compositeDisposable
                    )
                )
            }
            // Modes 8 and 9 issue the DELETE call through the storeDetailInteractor of the
            // checkout and cart fragment presenters, with no null check on that interactor.
            8 -> {
                (cartId as CartCheckoutPresenter).storeDetailInteractor.cartRepository.updateCartItem(
                    p1 as String,
                    "DELETE",
                    restaurantId as Int?,
                    emitter as Int?,
                    repository as Int?,
                    cartId.compositeDisposable
                )

            }
            9 -> {
                (cartId as CartFragmentPresenter).storeDetailInteractor.cartRepository.updateCartItem(
                    p1 as String,
                    "DELETE",
                    restaurantId as Int?,
                    emitter as Int?,
                    repository as Int?,
                    cartId.compositeDisposable
                )

            }
            else -> {
                // Any mode not listed above, negative ones included, lands here and reads the
                // fields as the home presenter, the activity, the home view and the request
                // callback, with p1 as the layout response.
                cartId as HomePresenter
                restaurantId as FragmentActivity
                emitter as HomeView
                repository as `HomeFragment$getHomeHttpRequest$1`
                p1 as HomePageLayoutResponse
                val callback = `HomePresenter$getHomePageLayout$1$2$1`(repository)

                // Each call creates a new single-thread executor, whose thread ends once the task
                // is done, and the task receives a main-looper Handler.
                val executor = Executors.newSingleThreadExecutor()
                executor.execute(
                    HomeLayoutTask(
                        Handler(Looper.getMainLooper()),
                        p1,
                        cartId,
                        restaurantId,
                        callback,
                        4
                    )
                )
                // shutdown only stops new submissions, so the task already handed over still runs.
                executor.shutdown()
                // The progress indicator is hidden at once, before the background task has
                // finished.
                emitter.hideProgress()
                Unit
            }
        }
    }
}
