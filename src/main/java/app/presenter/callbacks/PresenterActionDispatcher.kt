/*
 * Builds one callback object that serves four unrelated roles, chosen by which interface method is
 * called: a Firebase component factory that runs inside a named trace section, a Single source
 * that loads a city list, a Mosby view action that starts one presenter request, and a Google Maps
 * marker click listener. Every entry point reads its inputs from the untyped `first` and `second`
 * slots and casts them, so the pair given to the constructor must match the role the instance is
 * used for. For the view action, `caseId` picks the branch. Most branches follow the same chain:
 * optionally show a loader, flatMap `presenter.createSingle()` through a presenter-bound mapper,
 * apply `applySchedulers`, subscribe one `ConsumerSingleObserver` whose success and error
 * consumers are bound to the view, and usually track that observer in the presenter's
 * `CompositeDisposable`.
 */
package app.presenter.callbacks

import app.presenter.actions.CheckoutFlatMapFunction
import app.presenter.actions.CheckoutViewCallback
import app.presenter.actions.CheckoutFlatMapFunction as MappingFunction
import app.presenter.actions.VoucherRequest
import app.addresses.DispatchFunction
import android.content.Context
import android.location.Location
import android.os.Trace
import app.callbacks.ActionCallback
import cart.CartConsumerAdapter
import app.cart.CartFragmentCallback
import app.cart.TaggedFunction
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.bottomNav.MainActivityPresenter
import com.app.foodmandu.feature.bottomNav.MainActivityView
import com.app.foodmandu.feature.bottomNav.home.HomePresenter
import com.app.foodmandu.feature.bottomNav.home.HomeView
import com.app.foodmandu.model.UpdateProfile
import com.app.foodmandu.model.changePassword.ChangePasswordRequest
import com.app.foodmandu.model.deleteAccount.DeleteAccountRequest
import com.app.foodmandu.model.request.LogAction
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.model.voucher.AddVoucherRequest
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutView
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentPresenter
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentView
import com.app.foodmandu.mvpArch.feature.changePassword.ChangePasswordPresenter
import com.app.foodmandu.mvpArch.feature.changePassword.ChangePasswordView
import com.app.foodmandu.mvpArch.feature.customLocation.MultiResponseCallback
import com.app.foodmandu.mvpArch.feature.deliveryBoyTracking.MapActivity
import com.app.foodmandu.mvpArch.feature.notification.orderNotification.OrderNotificationPresenter
import com.app.foodmandu.mvpArch.feature.notification.orderNotification.OrderNotificationView
import com.app.foodmandu.mvpArch.feature.repository.DirectionMapRepository
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailPresenter
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailView
import com.app.foodmandu.mvpArch.feature.shared.model.RegisterToken
import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.StoreMenuFavouritePresenter
import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.StoreMenuFavouriteView
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuPresenter
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuView
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchPresenter
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchView
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivity
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivityPresenter
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivityView
import com.app.foodmandu.mvpArch.feature.updateProfile.UpdateProfilePresenter
import com.app.foodmandu.mvpArch.feature.updateProfile.UpdateProfileView
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount.DeleteAccountPresenter
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount.DeleteAccountView
import com.app.foodmandu.mvpArch.feature.voucherVault.VoucherVaultPresenter
import com.app.foodmandu.mvpArch.feature.voucherVault.VoucherVaultView
import com.app.foodmandu.util.extensions.applySchedulers
import com.app.foodmandu.util.extensions.toRequestBody
import com.app.foodmandu.util.extensions.toSingle
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.gson.Gson
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import consumers.ConsumerBridge
import app.feature.callbacks.HostActivityCallback
import app.deleteaccount.DeleteAccountCallback
import delivery.ConsumerAction
import delivery.DeliveryScheduleAdapter
import app.di.ConsumerWrapper
import app.di.ModuleInitializer
import app.di.SingleMapper
import di.ViewConsumer
import app.callbacks2.CallbackDispatcher
import errors.ErrorCallback
import app.home.FlatMapMapper
import app.home.HomeViewConsumer
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap
import kotlin.jvm.internal.Ref
import app.cart.rx.ConsumerDispatcher
import listeners.StoreMenuViewCallback
import app.password.ChangePasswordResultAction
import app.callbacks4.ActionDispatcher
import app.cart.rx.DirectionMapResponseHandler
import app.cart.rx.IndexedConsumer
import app.cart.rx.SwitchCallback
import app.repository.CallbackAdapter
import app.repository.SingleEmitterErrorConsumer
import app.rx.ConsumerFunctionAdapter
import app.rx.UpdateProfileCallback
import app.storesearch.callbacks.StoreSearchViewCallbacks
import app.callbacks3.TaskDispatcher
import view.ViewCallback
import app.voucher2.VoucherVaultResultAction

/**
 * `first` and `second` carry no fixed type: each override casts them to what it needs, and a
 * mismatch fails with a cast exception only when that method runs. `caseId` is read only by `run`.
 * The other three overrides ignore it, so any value works for them.
 */
class PresenterActionDispatcher(val first: Any?, val second: Any?, val caseId: Int) : MvpBasePresenter.ViewAction<MvpView>, SingleOnSubscribe<Any>, ComponentFactory<Any?>, GoogleMap.OnMarkerClickListener {
    /**
     * Returns exactly what the wrapped component's own factory returns, null included. The only
     * addition is that the creation shows up as a section named by `first` in a system trace.
     */
    override fun create(container: ComponentContainer): Any? {
        val name = first as String
        val component = second as Component<*>
        try {
            // Android requires every `beginSection` to be matched by an `endSection` on the same
            // thread. The `finally` keeps them paired even when the factory throws, and the
            // exception still reaches the caller.
            Trace.beginSection(name)
            return component.factory.create(container)
        } finally {
            Trace.endSection()
        }
    }
    override fun subscribe(emitter: SingleEmitter<Any>) {
        // `first` is cast to a non-null type, so a null or different object throws before any
        // request is made.
        val repository = first as DirectionMapRepository
        // `second` may be null. In that case the observer below is never tracked, and nothing but
        // the request finishing ends it.
        val disposables = second as CompositeDisposable?
        val apiResponseRx = repository.api?.getCityList().toSingle()
        // If there is no api, or no Single comes back, nothing is subscribed and the
        // emitter receives neither success nor error.
        if (apiResponseRx != null) {
            // The success consumer is given both the emitter and the repository, and the error
            // consumer is given the emitter. Whether the emitter ever gets a result therefore
            // depends entirely on these two wrappers.
            val onSuccess = ConsumerDispatcher(DirectionMapResponseHandler(emitter, repository, 0), 24)
            val onError = ConsumerDispatcher(SingleEmitterErrorConsumer(emitter, 14), 25)
            // RxJava's `ConsumerSingleObserver` calls exactly one of the two consumers, once. It
            // is also a `Disposable`, which is why it can be added to the container afterwards.
            val observer = ConsumerSingleObserver<Any>(onSuccess, onError)
            apiResponseRx.subscribe(observer)
            // The observer is added after `subscribe`, so a result that arrives synchronously has
            // already been delivered by then. If the container is already disposed, RxJava
            // disposes the observer right away instead of keeping it.
            disposables?.add(observer)
        }
    }
    /**
     * Mosby passes the attached view. Each branch casts it to the view type matching its
     * presenter, so `caseId`, the two slots and the view must agree. Any `caseId` without its own
     * branch, such as 10, 21 or a negative number, goes to the `else` branch and is treated as a
     * change-password request.
     */
    override fun run(view: MvpView) {
        // Worked example: `caseId` 5 with a `StoreMenuPresenter` and index 7. The loader is shown
        // first. The value from `createSingle()` is passed to `ActionCallback(presenter, 7, 23)`,
        // which supplies the next Single. Its outcome goes to `StoreMenuViewCallback` with 3 on
        // success or 4 on error. The observer is then tracked in the presenter's container. The
        // second integer on each wrapper is passed through unchanged; nothing here reads it.
        when (caseId) {
            // No loader is shown here. The nullable context goes only to the success handler,
            // together with the presenter and the view, while failures go to a dispatcher bound to
            // the view alone.
            0 -> {
                // The presenter is cast non-null, so a missing presenter throws before
                // `createSingle()` is called.
                val presenter = first as OrderNotificationPresenter
                val context = second as Context?
                val orderNotificationView = view as OrderNotificationView
                val create = presenter.createSingle()
                val mapper = CallbackAdapter(CallbackDispatcher(presenter, 18), 16)
                val acceptOrder = applySchedulers(SingleFlatMap(create, mapper))
                if (acceptOrder != null) {
                    val onSuccess = CallbackAdapter(MultiResponseCallback(context, 16, presenter, orderNotificationView), 11)
                    val onError = CallbackAdapter(CallbackDispatcher(orderNotificationView, 17), 12)
                    val observer = ConsumerSingleObserver<Any>(onSuccess, onError)
                    acceptOrder.subscribe(observer)
                    presenter.compositeDisposable?.add(observer)
                }
            }
            // The loader is shown before the chain is even built, so the success and error
            // consumers are responsible for hiding it. `categoryId` may be null and reaches the
            // mapper unchanged.
            1 -> {
                val presenter = first as StoreMenuFavouritePresenter
                val categoryId = second as String?
                val view1 = view as StoreMenuFavouriteView
                // Called on every entry to this branch, including when `applySchedulers` returns
                // null and no request is sent.
                view1.showLoader()
                val create = presenter.createSingle()
                val mapper = CallbackAdapter(ActionCallback(presenter, categoryId, 19), 29)
                val apiResponseRx = applySchedulers(SingleFlatMap(create, mapper))
                if (apiResponseRx != null) {
                    val onSuccess = DeliveryScheduleAdapter(ConsumerAction(view1, 7), 0)
                    val onError = DeliveryScheduleAdapter(ConsumerAction(view1, 8), 1)
                    val observer = ConsumerSingleObserver<Any>(onSuccess, onError)
                    apiResponseRx.subscribe(observer)
                    presenter.compositeDisposable?.add(observer)
                }
            }
            // Unlike branch 1, no loader is shown. The favourite item may be null and is used only
            // to build the next Single. The view gets the outcome through `ConsumerAction` with 0
            // or 1.
            2 -> {
                val presenter = first as StoreMenuFavouritePresenter
                val favouriteItem = second as FavouriteItem?
                val view1 = view as StoreMenuFavouriteView
                val create = presenter.createSingle()
                val mapper = CallbackAdapter(ActionCallback(presenter, favouriteItem, 20), 17)
                val apiResponseRx = applySchedulers(SingleFlatMap(create, mapper))
                if (apiResponseRx != null) {
                    val onSuccess = CallbackAdapter(ConsumerAction(view1, 0), 18)
                    val onError = CallbackAdapter(ConsumerAction(view1, 1), 19)
                    val observer = ConsumerSingleObserver<Any>(onSuccess, onError)
                    apiResponseRx.subscribe(observer)
                    presenter.compositeDisposable?.add(observer)
                }
            }
            // The same `FoodCart` goes to both the request mapper and the success handler, so the
            // view's success path sees the cart it asked about next to the response. Errors reach
            // the view without the cart.
            3 -> {
                val presenter = first as StoreMenuFavouritePresenter
                val foodCart = second as FoodCart?
                val view1 = view as StoreMenuFavouriteView
                val create = presenter.createSingle()
                val mapper = CallbackAdapter(ActionCallback(presenter, foodCart, 17), 26)
                val apiResponseRx = applySchedulers(SingleFlatMap(create, mapper))
                if (apiResponseRx != null) {
                    val onSuccess = CallbackAdapter(ActionCallback(view1, foodCart, 18), 27)
                    val onError = CallbackAdapter(ConsumerAction(view1, 6), 28)
                    val observer = ConsumerSingleObserver<Any>(onSuccess, onError)
                    apiResponseRx.subscribe(observer)
                    presenter.compositeDisposable?.add(observer)
                }
            }
            // `storeId` is a nullable `Int` here, whereas branch 12 takes the store id as a
            // `String`. The presenter's `ActionCallback` tag decides which request uses it. No
            // loader is shown.
            4 -> {
                val presenter = first as StoreMenuFavouritePresenter
                val storeId = second as Int?
                val view1 = view as StoreMenuFavouriteView
                val create = presenter.createSingle()
                val mapper = CallbackAdapter(ActionCallback(presenter, storeId, 16), 20)
                val apiResponseRx = applySchedulers(SingleFlatMap(create, mapper))
                if (apiResponseRx != null) {
                    val onSuccess = CallbackAdapter(ConsumerAction(view1, 2), 21)
                    val onError = CallbackAdapter(ConsumerAction(view1, 3), 22)
                    val observer = ConsumerSingleObserver<Any>(onSuccess, onError)
                    apiResponseRx.subscribe(observer)
                    presenter.compositeDisposable?.add(observer)
                }
            }
            // Store-menu counterpart of the store-search branch 7: it shows the loader and passes
            // a nullable index. Here the mapper is wrapped in `DeliveryScheduleAdapter` rather
            // than `CallbackAdapter`.
            5 -> {
                val presenter = first as StoreMenuPresenter
                val index = second as Int?
                val view1 = view as StoreMenuView
                view1.showLoader()
                val create = presenter.createSingle()
                val mapper = DeliveryScheduleAdapter(ActionCallback(presenter, index, 23), 13)
                val apiResponseRx = applySchedulers(SingleFlatMap(create, mapper))
                if (apiResponseRx != null) {
                    val onSuccess = DeliveryScheduleAdapter(StoreMenuViewCallback(view1, 3), 14)
                    val onError = DeliveryScheduleAdapter(StoreMenuViewCallback(view1, 4), 15)
                    val observer = ConsumerSingleObserver<Any>(onSuccess, onError)
                    apiResponseRx.subscribe(observer)
                    presenter.compositeDisposable?.add(observer)
                }
            }
            // No loader is shown for a favourite item on the store menu. The item may be null.
            // Success and error reach the view through `StoreMenuViewCallback` with 0 and 1.
            6 -> {
                val presenter = first as StoreMenuPresenter
                val favouriteItem = second as FavouriteItem?
                val view1 = view as StoreMenuView
                val create = presenter.createSingle()
                val mapper = DeliveryScheduleAdapter(ActionCallback(presenter, favouriteItem, 22), 7)
                val apiResponseRx = applySchedulers(SingleFlatMap(create, mapper))
                if (apiResponseRx != null) {
                    val onSuccess = DeliveryScheduleAdapter(StoreMenuViewCallback(view1, 0), 8)
                    val onError = DeliveryScheduleAdapter(StoreMenuViewCallback(view1, 1), 9)
                    val observer = ConsumerSingleObserver<Any>(onSuccess, onError)
                    apiResponseRx.subscribe(observer)
                    presenter.compositeDisposable?.add(observer)
                }
            }
            // `StoreSearchPresenter.compositeDisposable` is used without `?.`, so in branches 7 to
            // 9 the observer is always tracked. Each wrapper here is an `ErrorCallback`, whatever
            // role it plays.
            7 -> {
                val presenter = first as StoreSearchPresenter
                val index = second as Int?
                val view1 = view as StoreSearchView
                view1.showLoader()
                val create = presenter.createSingle()
                val mapper = ErrorCallback(ActionCallback(presenter, index, 26), 11)
                val apiResponseRx = applySchedulers(SingleFlatMap(create, mapper))
                if (apiResponseRx != null) {
                    val onSuccess = ErrorCallback(StoreSearchViewCallbacks(view1, 4), 12)
                    val onError = ErrorCallback(StoreSearchViewCallbacks(view1, 5), 13)
                    val observer = ConsumerSingleObserver<Any>(onSuccess, onError)
                    apiResponseRx.subscribe(observer)
                    presenter.compositeDisposable.add(observer)
                }
            }
            // Same shape as branch 7 but for a favourite item. The loader is shown before the
            // request, and the view is notified through `StoreSearchViewCallbacks` with 2 on
            // success or 3 on error.
            8 -> {
                val presenter = first as StoreSearchPresenter
                val favouriteItem = second as FavouriteItem?
                val view1 = view as StoreSearchView
                view1.showLoader()
                val create = presenter.createSingle()
                val mapper = ErrorCallback(ActionCallback(presenter, favouriteItem, 25), 8)
                val apiResponseRx = applySchedulers(SingleFlatMap(create, mapper))
                if (apiResponseRx != null) {
                    val onSuccess = ErrorCallback(StoreSearchViewCallbacks(view1, 2), 9)
                    val onError = ErrorCallback(StoreSearchViewCallbacks(view1, 3), 10)
                    val observer = ConsumerSingleObserver<Any>(onSuccess, onError)
                    apiResponseRx.subscribe(observer)
                    presenter.compositeDisposable.add(observer)
                }
            }
            // The only store-search branch without a loader. The cart may be null and goes only to
            // the mapper. The view hears back with 10 or 11.
            9 -> {
                val presenter = first as StoreSearchPresenter
                val foodCart = second as FoodCart?
                val view1 = view as StoreSearchView
                val create = presenter.createSingle()
                val mapper = ErrorCallback(ActionCallback(presenter, foodCart, 27), 21)
                val apiResponseRx = applySchedulers(SingleFlatMap(create, mapper))
                if (apiResponseRx != null) {
                    val onSuccess = ErrorCallback(StoreSearchViewCallbacks(view1, 10), 22)
                    val onError = ErrorCallback(StoreSearchViewCallbacks(view1, 11), 23)
                    val observer = ConsumerSingleObserver<Any>(onSuccess, onError)
                    apiResponseRx.subscribe(observer)
                    presenter.compositeDisposable.add(observer)
                }
            }
            // The mapper is built from the presenter alone, with no argument. `hostActivity` may
            // be null and reaches the success handler along with the presenter. Errors go to the
            // view through `HostActivityCallback`.
            11 -> {
                val presenter = first as HostActivityPresenter
                val hostActivity = second as HostActivity?
                val view1 = view as HostActivityView
                view1.showLoading()
                val create = presenter.createSingle()
                val mapper = IndexedConsumer(ActionDispatcher(presenter, 2), 29)
                val apiResponseRx = applySchedulers(SingleFlatMap(create, mapper))
                if (apiResponseRx != null) {
                    val onSuccess = ConsumerBridge(SwitchCallback(hostActivity, presenter, 11), 0)
                    val onError = IndexedConsumer(HostActivityCallback(view1, 0), 24)
                    val observer = ConsumerSingleObserver<Any>(onSuccess, onError)
                    apiResponseRx.subscribe(observer)
                    presenter.compositeDisposable.add(observer)
                }
            }
            // `storeId` is a nullable `String` and is handed to the presenter's `SwitchCallback`
            // with 13.
            12 -> {
                val presenter = first as RestaurantDetailPresenter
                val storeId = second as String?
                val view1 = view as RestaurantDetailView
                // When the view reports it cannot proceed, the branch does nothing at all: no
                // loader, no request and no callback. The caller gets no signal that it was
                // skipped.
                if (view1.canProceed()) {
                    view1.showLoading()
                    val create = presenter.createSingle()
                    val mapper = ConsumerBridge(SwitchCallback(presenter, storeId, 13), 18)
                    val apiResponseRx = applySchedulers(SingleFlatMap(create, mapper))
                    if (apiResponseRx != null) {
                        val onSuccess = ConsumerBridge(ViewCallback(view1, 7), 19)
                        val onError = ConsumerBridge(ViewCallback(view1, 8), 20)
                        val observer = ConsumerSingleObserver<Any>(onSuccess, onError)
                        apiResponseRx.subscribe(observer)
                        presenter.compositeDisposable?.add(observer)
                    }
                }
            }
            // The nullable profile is passed to the request mapper only. Success and failure both
            // go to `UpdateProfileCallback` on the view, distinguished by 0 and 1.
            13 -> {
                val presenter = first as UpdateProfilePresenter
                val profile = second as UpdateProfile?
                val view1 = view as UpdateProfileView
                view1.showLoading()
                val create = presenter.createSingle()
                val mapper = ConsumerBridge(SwitchCallback(presenter, profile, 14), 27)
                val apiResponseRx = applySchedulers(SingleFlatMap(create, mapper))
                if (apiResponseRx != null) {
                    val onSuccess = ConsumerBridge(UpdateProfileCallback(view1, 0), 28)
                    val onError = ConsumerBridge(UpdateProfileCallback(view1, 1), 29)
                    val observer = ConsumerSingleObserver<Any>(onSuccess, onError)
                    apiResponseRx.subscribe(observer)
                    presenter.compositeDisposable?.add(observer)
                }
            }
            // The index is wrapped in a `VoucherRequest` together with the presenter, not passed
            // straight to a presenter callback as in the other index branches. The view is called
            // back with 2 on success or 6 on error.
            14 -> {
                val presenter = first as CartCheckoutPresenter
                val index = second as Int?
                val view1 = view as CartCheckoutView
                view1.showLoading()
                val create = presenter.createSingle()
                val mapper = MappingFunction(VoucherRequest(presenter, index, 1), 4)
                val apiResponseRx = applySchedulers(SingleFlatMap(create, mapper))
                if (apiResponseRx != null) {
                    val onSuccess = ConsumerFunctionAdapter(CheckoutViewCallback(view1, 2), 12)
                    val onError = ConsumerFunctionAdapter(CheckoutViewCallback(view1, 6), 23)
                    val observer = ConsumerSingleObserver<Any>(onSuccess, onError)
                    apiResponseRx.subscribe(observer)
                    presenter.compositeDisposable?.add(observer)
                }
            }
            // No loader is shown for a cart update at checkout. The mapper is created through the
            // real name `CheckoutFlatMapFunction`, while the consumers use its import alias
            // `MappingFunction`, so both wrappers are the same type.
            15 -> {
                val presenter = first as CartCheckoutPresenter
                val foodCart = second as FoodCart?
                val view1 = view as CartCheckoutView
                val create = presenter.createSingle()
                val mapper = CheckoutFlatMapFunction(SwitchCallback(presenter, foodCart, 22), 29)
                val apiResponseRx = applySchedulers(SingleFlatMap(create, mapper))
                if (apiResponseRx != null) {
                    val onSuccess = MappingFunction(CheckoutViewCallback(view1, 22), 0)
                    val onError = MappingFunction(CheckoutViewCallback(view1, 23), 1)
                    val observer = ConsumerSingleObserver<Any>(onSuccess, onError)
                    apiResponseRx.subscribe(observer)
                    presenter.compositeDisposable?.add(observer)
                }
            }
            // The success and error consumers are wrapped in two different types here,
            // `MappingFunction` and `ConsumerFunctionAdapter`, yet both carry the same second
            // argument 3.
            16 -> {
                val presenter = first as CartCheckoutPresenter
                val favouriteItem = second as FavouriteItem?
                val view1 = view as CartCheckoutView
                view1.showLoading()
                val create = presenter.createSingle()
                val mapper = MappingFunction(SwitchCallback(presenter, favouriteItem, 23), 2)
                val apiResponseRx = applySchedulers(SingleFlatMap(create, mapper))
                if (apiResponseRx != null) {
                    val onSuccess = MappingFunction(CheckoutViewCallback(view1, 24), 3)
                    val onError = ConsumerFunctionAdapter(CheckoutViewCallback(view1, 0), 3)
                    val observer = ConsumerSingleObserver<Any>(onSuccess, onError)
                    apiResponseRx.subscribe(observer)
                    presenter.compositeDisposable?.add(observer)
                }
            }
            // The delete request may be null and is forwarded as given. Success goes to
            // `DeleteAccountCallback` with 3 and failure with 0.
            17 -> {
                val presenter = first as DeleteAccountPresenter
                val request = second as DeleteAccountRequest?
                val view1 = view as DeleteAccountView
                view1.showLoading()
                val create = presenter.createSingle()
                val mapper = MappingFunction(SwitchCallback(presenter, request, 24), 12)
                val apiResponseRx = applySchedulers(SingleFlatMap(create, mapper))
                if (apiResponseRx != null) {
                    val onSuccess = MappingFunction(DeleteAccountCallback(view1, 3), 6)
                    val onError = MappingFunction(DeleteAccountCallback(view1, 0), 7)
                    val observer = ConsumerSingleObserver<Any>(onSuccess, onError)
                    apiResponseRx.subscribe(observer)
                    presenter.compositeDisposable?.add(observer)
                }
            }
            // As in branch 3, the cart is given both to the mapper and to the view's success
            // handler, here through `TaggedFunction`. Errors go to `CartFragmentCallback` with 10.
            18 -> {
                val presenter = first as CartFragmentPresenter
                val foodCart = second as FoodCart?
                val view1 = view as CartFragmentView
                view1.showLoading()
                val create = presenter.createSingle()
                val mapper = CartConsumerAdapter(SwitchCallback(presenter, foodCart, 29), 4)
                val apiResponseRx = applySchedulers(SingleFlatMap(create, mapper))
                if (apiResponseRx != null) {
                    val onSuccess = CartConsumerAdapter(TaggedFunction(view1, foodCart, 0), 5)
                    val onError = CartConsumerAdapter(CartFragmentCallback(view1, 10), 6)
                    val observer = ConsumerSingleObserver<Any>(onSuccess, onError)
                    apiResponseRx.subscribe(observer)
                    presenter.compositeDisposable?.add(observer)
                }
            }
            // Cart-fragment favourite toggle: loader first, then the presenter's `SwitchCallback`
            // with 28. The view is told with 8 on success or 9 on error.
            19 -> {
                val presenter = first as CartFragmentPresenter
                val favouriteItem = second as FavouriteItem?
                val view1 = view as CartFragmentView
                view1.showLoading()
                val create = presenter.createSingle()
                val mapper = CartConsumerAdapter(SwitchCallback(presenter, favouriteItem, 28), 1)
                val apiResponseRx = applySchedulers(SingleFlatMap(create, mapper))
                if (apiResponseRx != null) {
                    val onSuccess = CartConsumerAdapter(CartFragmentCallback(view1, 8), 2)
                    val onError = CartConsumerAdapter(CartFragmentCallback(view1, 9), 3)
                    val observer = ConsumerSingleObserver<Any>(onSuccess, onError)
                    apiResponseRx.subscribe(observer)
                    presenter.compositeDisposable?.add(observer)
                }
            }
            // The index is passed to the presenter's `SwitchCallback` with 25. Success and error
            // come back to the view through `CartFragmentCallback` with 0 and 1.
            20 -> {
                val presenter = first as CartFragmentPresenter
                val index = second as Int?
                val view1 = view as CartFragmentView
                view1.showLoading()
                val create = presenter.createSingle()
                val mapper = MappingFunction(SwitchCallback(presenter, index, 25), 16)
                val apiResponseRx = applySchedulers(SingleFlatMap(create, mapper))
                if (apiResponseRx != null) {
                    val onSuccess = MappingFunction(CartFragmentCallback(view1, 0), 17)
                    val onError = MappingFunction(CartFragmentCallback(view1, 1), 18)
                    val observer = ConsumerSingleObserver<Any>(onSuccess, onError)
                    apiResponseRx.subscribe(observer)
                    presenter.compositeDisposable?.add(observer)
                }
            }
            // The slots are swapped here: `first` is the token and `second` the presenter. The
            // token may be null. It is still wrapped into a `RegisterToken`, with the fixed
            // platform string "android", before the request is built.
            22 -> {
                val token = first as String?
                val presenter = second as MainActivityPresenter
                // The view is cast but never used afterwards. The cast still makes the branch
                // throw when the attached view is not a `MainActivityView`.
                val mainActivityView = view as MainActivityView
                val registerToken = RegisterToken(token, "android")
                val create = presenter.createSingle()
                val mapper = ConsumerWrapper(TaggedFunction(presenter, registerToken, 5), 3)
                val apiResponseRx = applySchedulers(SingleFlatMap(create, mapper))
                if (apiResponseRx != null) {
                    // Neither consumer receives the view or the presenter, so the screen gets no
                    // direct report of how registration went.
                    val onSuccess = TaskDispatcher(DispatchFunction(29), 18)
                    val onError = ConsumerWrapper(ModuleInitializer(0), 4)
                    val observer = ConsumerSingleObserver<Any>(onSuccess, onError)
                    apiResponseRx.subscribe(observer)
                    presenter.compositeDisposable?.add(observer)
                }
            }
            // The mapper is built from the presenter alone. The nullable activity, the presenter
            // and the view all reach the success handler, while errors go to a `ViewConsumer` on
            // the view.
            23 -> {
                val presenter = first as MainActivityPresenter
                val feature = second as MainActivity?
                val mainActivityView = view as MainActivityView
                val create = presenter.createSingle()
                val mapper = CartConsumerAdapter(SingleMapper(presenter, 0), 27)
                val apiResponseRx = applySchedulers(SingleFlatMap(create, mapper))
                if (apiResponseRx != null) {
                    val onSuccess = CartConsumerAdapter(MultiResponseCallback(feature, 24, presenter, mainActivityView), 28)
                    val onError = CartConsumerAdapter(ViewConsumer(mainActivityView, 0), 29)
                    val observer = ConsumerSingleObserver<Any>(onSuccess, onError)
                    apiResponseRx.subscribe(observer)
                    presenter.compositeDisposable?.add(observer)
                }
            }
            // Sends a log action with no loader. Both outcomes go to `ModuleInitializer` instances
            // that hold neither the view nor the presenter.
            24 -> {
                val presenter = first as MainActivityPresenter
                val logAction = second as LogAction?
                val mainActivityView = view as MainActivityView
                val create = presenter.createSingle()
                val mapper = ConsumerWrapper(TaggedFunction(presenter, logAction, 6), 8)
                val apiResponseRx = applySchedulers(SingleFlatMap(create, mapper))
                if (apiResponseRx != null) {
                    val onSuccess = ConsumerWrapper(ModuleInitializer(1), 9)
                    val onError = ConsumerWrapper(ModuleInitializer(2), 10)
                    // The observer is created inline and only passed to `subscribe`. No reference
                    // to it is kept in this branch.
                    apiResponseRx.subscribe(ConsumerSingleObserver<Any>(onSuccess, onError))
                }
            }
            // Home-screen version of branch 24. The nullable `LogAction` goes to the mapper with
            // 11, and the outcomes go to `ModuleInitializer` with 13 and 14.
            25 -> {
                val presenter = first as HomePresenter
                val logAction = second as LogAction?
                val homeView = view as HomeView
                val create = presenter.createSingle()
                val mapper = ConsumerWrapper(TaggedFunction(presenter, logAction, 11), 22)
                val apiResponseRx = applySchedulers(SingleFlatMap(create, mapper))
                if (apiResponseRx != null) {
                    val onSuccess = ConsumerWrapper(ModuleInitializer(13), 23)
                    val onError = ConsumerWrapper(ModuleInitializer(14), 24)
                    apiResponseRx.subscribe(ConsumerSingleObserver<Any>(onSuccess, onError))
                }
            }
            // The location may be null. Only success reaches the home view, through
            // `HomeViewConsumer`. A failure goes to a `ModuleInitializer` and does not reach the
            // view.
            26 -> {
                val presenter = first as HomePresenter
                val location = second as Location?
                val homeView = view as HomeView
                val create = presenter.createSingle()
                val mapper = ConsumerWrapper(TaggedFunction(presenter, location, 10), 15)
                val apiResponseRx = applySchedulers(SingleFlatMap(create, mapper))
                if (apiResponseRx != null) {
                    val onSuccess = ConsumerWrapper(HomeViewConsumer(homeView, 1), 16)
                    val onError = ConsumerWrapper(ModuleInitializer(11), 17)
                    val observer = ConsumerSingleObserver<Any>(onSuccess, onError)
                    apiResponseRx.subscribe(observer)
                    presenter.compositeDisposable?.add(observer)
                }
            }
            // Like branch 22, the argument comes first and the presenter second. The voucher
            // request may be null.
            27 -> {
                val addVoucherRequest = first as AddVoucherRequest?
                val presenter = second as VoucherVaultPresenter
                val voucherVaultView = view as VoucherVaultView
                // The loader is shown before any request work, so it stays visible until one of
                // the two `VoucherVaultResultAction` consumers runs.
                voucherVaultView.showLoading()
                Gson().toJson(addVoucherRequest.toRequestBody())
                val create = presenter.createSingle()
                val mapper = FlatMapMapper(TaggedFunction(presenter, addVoucherRequest, 13), 12)
                val apiResponseRx = applySchedulers(SingleFlatMap(create, mapper))
                if (apiResponseRx != null) {
                    val onSuccess = FlatMapMapper(VoucherVaultResultAction(voucherVaultView, 0), 7)
                    val onError = FlatMapMapper(VoucherVaultResultAction(voucherVaultView, 1), 8)
                    val observer = ConsumerSingleObserver<Any>(onSuccess, onError)
                    apiResponseRx.subscribe(observer)
                    presenter.compositeDisposable?.add(observer)
                }
            }
            else -> {
                // Reached for every `caseId` not matched above, so an unknown value ends up here
                // and fails at this cast unless `first` really is a `ChangePasswordPresenter`.
                val presenter = first as ChangePasswordPresenter
                val request = second as ChangePasswordRequest?
                val changePasswordView = view as ChangePasswordView
                // The loader is shown, the nullable request is passed to the presenter's
                // `TaggedFunction` with 16, and the view learns the result through
                // `ChangePasswordResultAction` with 0 or 1.
                changePasswordView.showLoading()
                val create = presenter.createSingle()
                val mapper = FlatMapMapper(TaggedFunction(presenter, request, 16), 16)
                val apiResponseRx = applySchedulers(SingleFlatMap(create, mapper))
                if (apiResponseRx != null) {
                    val onSuccess = FlatMapMapper(ChangePasswordResultAction(changePasswordView, 0), 17)
                    val onError = FlatMapMapper(ChangePasswordResultAction(changePasswordView, 1), 18)
                    val observer = ConsumerSingleObserver<Any>(onSuccess, onError)
                    apiResponseRx.subscribe(observer)
                    presenter.compositeDisposable?.add(observer)
                }
            }
        }
    }
    /**
     * Acts on the activity's current marker, not on the `marker` that was clicked, which is never
     * read. The shared `Ref.BooleanRef` lets this listener and its creator see the same flag.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val booleanRef = first as Ref.BooleanRef
        val mapActivity = second as MapActivity
        val currentMarker = mapActivity.currentMarker
        // Both branches show the current marker's info window. They differ only in the value
        // stored back, which is the negation of the old flag. Trace: false becomes true on the
        // first click, then false on the second, alternating from there.
        if (!booleanRef.element) {
            currentMarker?.showInfoWindow()
            true
        } else {
            currentMarker?.showInfoWindow()
            false
        }.also {
            booleanRef.element = it
        }
        // Always returns true. Under the Google Maps API that marks the click as consumed, so the
        // map's default camera move and info window for the clicked marker do not happen.
        return true
    }
}
