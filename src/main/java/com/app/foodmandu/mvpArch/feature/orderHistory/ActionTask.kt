/*
 * Packs several deferred jobs into one class: each constructor stores its arguments in seven
 * loosely typed fields and fixes `kind`. The Single-source path is `subscribe`. It handles store
 * search, store details and cart-item deletion. Each of these starts an API call, sends success
 * and error to the emitter through adapter callbacks, and registers the observer in the supplied
 * `CompositeDisposable`. The view-action path is `run`, which works on an attached view. It
 * handles loading order history, validating a signup form, or starting checkout through
 * `ResultMapper`. Every branch casts the fields back to the types its constructor took, so a
 * branch only works when `kind` and the constructor match.
 */
package com.app.foodmandu.mvpArch.feature.orderHistory

import android.content.Context
import app.cart.rx.IndexedConsumer
import actions.CheckoutErrorHandler
import checkout.CheckoutCallbackAdapter
import app.repository.CallbackAdapter
import app.repository.EmitterErrorHandler
import app.repository.RestaurantResponseHandler
import app.repository.StoreSearchResponseHandler
import app.repository.SwitchingCallback
import apirequests.CallbackDispatcher
import apirequests.CartRequestRouter
import apirequests.PresenterTask
import com.app.foodmandu.feature.shared.repository.RestaurantRepository
import com.app.foodmandu.feature.shared.repository.StoreSearchRepository
import com.app.foodmandu.enums.OrderStatus
import com.app.foodmandu.enums.OrderType
import com.app.foodmandu.model.CartUserDetail
import com.app.foodmandu.model.Signup
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutView
import com.app.foodmandu.mvpArch.feature.customLocation.MultiResponseCallback
import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository
import com.app.foodmandu.mvpArch.feature.signUp.SignUpPresenter
import com.app.foodmandu.mvpArch.feature.signUp.SignUpView
import com.app.foodmandu.util.FormValidation
import com.app.foodmandu.util.extensions.applySchedulers
import com.app.foodmandu.util.extensions.toSingle
import com.google.gson.Gson
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import java.io.Serializable

/**
 * By type, both interfaces are usable on every instance, but only the branches for its own `kind`
 * handle the work: kinds 2, 3 and 4 reach `subscribe`, and kinds 0, 1 and 5 reach `run`.
 */
class ActionTask : MvpBasePresenter.ViewAction<MvpView>, SingleOnSubscribe<Any> {

    // Selects which of the constructors' tasks this instance runs
    @JvmField val kind: Int
    /**
     * The field names do not describe their contents. The real type depends on `kind`; for
     * example, `numberA` holds an `Int` for kind 0 but a `RestaurantRepository` for kind 2.
     */
    @JvmField val source: Any?
    @JvmField val keyword: String?
    @JvmField val extra: String?
    @JvmField val numberA: Any?
    @JvmField val numberB: Serializable?
    @JvmField val numberC: Any?
    @JvmField val disposables: Any?

    constructor(
        source: OrderHistoryPresenter?,
        numberA: Int?,
        keyword: String?,
        numberB: Int?,
        extra: String?,
        numberC: String?,
        disposables: OrderStatus?
    ) {
        // Kind 0 loads order history; here `disposables` carries an `OrderStatus` rather than a
        // disposable container.
        kind = 0
        this.source = source
        this.numberA = numberA
        this.keyword = keyword
        this.numberB = numberB
        this.extra = extra
        this.numberC = numberC
        this.disposables = disposables
    }

    constructor(
        source: StoreSearchRepository?,
        keyword: String?,
        extra: String?,
        numberA: Int?,
        numberB: Int?,
        numberC: Int?,
        disposables: CompositeDisposable?
    ) {
        // Kind 3 is a store search, run by the first branch of `subscribe`.
        kind = 3
        this.source = source
        this.keyword = keyword
        this.extra = extra
        this.numberA = numberA
        this.numberB = numberB
        this.numberC = numberC
        this.disposables = disposables
    }

    constructor(
        source: CartCheckoutPresenter?,
        keyword: String?,
        numberA: Int?,
        numberB: CartUserDetail?,
        numberC: Context?,
        extra: String?,
        disposables: OrderType?
    ) {
        // Kind 5 is checkout, handled by the `else` branch of `run`; `numberB` holds the
        // `CartUserDetail` and `numberC` the `Context`.
        kind = 5
        this.source = source
        this.keyword = keyword
        this.numberA = numberA
        this.numberB = numberB
        this.numberC = numberC
        this.extra = extra
        this.disposables = disposables
    }

    constructor(
        source: ShoppingCartRepository?,
        keyword: String?,
        numberA: Int?,
        extra: String?,
        numberB: Int?,
        numberC: Int?,
        disposables: CompositeDisposable?
    ) {
        // Kind 4 deletes a cart item and is served by the `else` branch of `subscribe`.
        kind = 4
        this.source = source
        this.keyword = keyword
        this.numberA = numberA
        this.extra = extra
        this.numberB = numberB
        this.numberC = numberC
        this.disposables = disposables
    }

    constructor(
        keyword: String?,
        extra: String?,
        numberC: String?,
        source: String?,
        numberA: String?,
        numberB: String?,
        disposables: SignUpPresenter?
    ) {
        // Kind 1 is the signup form: `keyword` is the email, `extra` the password, `numberC` the
        // confirmation, `source` the first name, `numberA` the last name, `numberB` the phone, and
        // `disposables` the `SignUpPresenter`.
        kind = 1
        this.keyword = keyword
        this.extra = extra
        this.numberC = numberC
        this.source = source
        this.numberA = numberA
        this.numberB = numberB
        this.disposables = disposables
    }

    constructor(
        source: List<*>?,
        numberA: RestaurantRepository?,
        keyword: String?,
        extra: String?,
        numberB: Double?,
        numberC: Double?,
        disposables: CompositeDisposable?
    ) {
        // Kind 2: `source` is the cart item list, which is serialised to JSON, and `numberA` is
        // the repository that makes the call.
        kind = 2
        this.source = source
        this.numberA = numberA
        this.keyword = keyword
        this.extra = extra
        this.numberB = numberB
        this.numberC = numberC
        this.disposables = disposables
    }

    /**
     * Runs once per subscription. If the API or the Single chain is null, the `let` block is
     * skipped, so no request starts and the emitter gets neither a value nor an error.
     */
    override fun subscribe(emitter: SingleEmitter<Any>) {
        when (kind) {
            3 -> {
                val source = this.source as StoreSearchRepository
                val numberA = this.numberA as Int?
                val numberB = this.numberB as Int?
                val numberC = this.numberC as Int?
                val disposables = this.disposables as CompositeDisposable?
                source.api?.getSearchData(keyword, extra, numberA, numberB, numberC).toSingle()?.let {
                    // The observer is the `Disposable` for the request. Adding it to `disposables`
                    // lets the owner cancel the call when that container is cleared.
                    val observer = ConsumerSingleObserver<Any>(
                        CallbackAdapter(StoreSearchResponseHandler(emitter, source, 0), 1),
                        CallbackAdapter(EmitterErrorHandler(emitter, 26), 2)
                    )
                    it.subscribe(observer)
                    disposables?.add(observer)
                }
            }
            2 -> {
                val source = this.source as List<*>?
                val numberA = this.numberA as RestaurantRepository
                val numberB = this.numberB as Double?
                val numberC = this.numberC as Double?
                val disposables = this.disposables as CompositeDisposable?

                val cartItemList = Gson().toJson(source)

                // `extra` is parsed to an `Int`; a null or non-numeric value becomes null instead
                // of throwing. A null `source` is serialised by Gson as `"null"`.
                numberA.api?.getStoreDetails(keyword, extra?.toIntOrNull(), numberB, numberC, cartItemList).toSingle()?.let {
                    val observer = ConsumerSingleObserver<Any>(
                        SwitchingCallback(RestaurantResponseHandler(emitter, numberA, 1), 13),
                        SwitchingCallback(EmitterErrorHandler(emitter, 16), 14)
                    )
                    it.subscribe(observer)
                    disposables?.add(observer)
                }
            }
            else -> {
                // Any kind other than 2 or 3 lands here and must carry a `ShoppingCartRepository`
                // in `source`; this chain uses `applySchedulers` rather than `toSingle`.
                val source = this.source as ShoppingCartRepository
                val numberA = this.numberA as Int?
                val numberB = this.numberB as Int?
                val numberC = this.numberC as Int?
                val disposables = this.disposables as CompositeDisposable?

                source.api?.deleteCartItem(keyword, numberA, extra).applySchedulers()?.let {
                    // Success goes through MultiResponseCallback, which also receives numberB and
                    // numberC. An error ends the emitter.
                    val observer = ConsumerSingleObserver<Any>(
                        IndexedConsumer(MultiResponseCallback(numberB, numberC, emitter, source), 9),
                        SwitchingCallback(EmitterErrorHandler(emitter, 16), 14)
                    )
                    it.subscribe(observer)
                    disposables?.add(observer)
                }
            }
        }
    }

    /**
     * Called with the currently attached view, which each branch casts to the view type its kind
     * expects.
     */
    override fun run(view: MvpView) {
        when (kind) {
            0 -> {
                val source = this.source as OrderHistoryPresenter
                val numberA = this.numberA as Int?
                val numberB = this.numberB as Int?
                val numberC = this.numberC as String?
                val disposables = this.disposables as OrderStatus?
                val ui = view as OrderHistoryView
                // Loading is shown before the token request, so the success and error callbacks
                // both receive `ui` to end that state.
                ui.showLoading()
                // The history request needs the token, so `flatMap` hands it to `ResultMapper`
                // kind 0. The arguments line up as `cartId`=`numberA`, `text`=`keyword`,
                // `context`=`numberB`, `orderType`=`extra`, `userDetail`=`numberC`.
                source.getToken()
                    .flatMap(app.rx.adapter.CallbackAdapter(ResultMapper(source, numberA, keyword, numberB, extra, numberC), 20))
                    .applySchedulers()?.let {
                        val observer = ConsumerSingleObserver<Any>(
                            app.rx.adapter.CallbackAdapter(CallbackDispatcher(ui, numberA, disposables), 21),
                            app.rx.adapter.CallbackAdapter(OrderHistoryResultCallback(ui, 2), 22)
                        )
                        it.subscribe(observer)
                        // Registered with the presenter's container, so the request is disposed
                        // together with the presenter.
                        source.compositeDisposable.add(observer)
                    }
            }
            1 -> {
                val source = this.source as String?
                val numberA = this.numberA as String?
                val numberB = this.numberB as String?
                val numberC = this.numberC as String?
                val disposables = this.disposables as SignUpPresenter?
                val extra = this.extra
                val keyword = this.keyword
                val ui = view as SignUpView
                // Every check runs even after one fails, so all field errors appear at once; the
                // flag only gates submission.
                var isValid = true

                // Email Validation
                val emailValidation = FormValidation.validateEmail(keyword)
                if (emailValidation.valid == false) {
                    isValid = false
                    ui.showEmailError(emailValidation.message)
                }

                // Password Validation
                val passwordValidation = FormValidation.validatePassword(extra)
                if (passwordValidation.valid == false) {
                    isValid = false
                    ui.showPasswordError(passwordValidation.message)
                }

                // Confirm Password Validation
                val confirmPasswordValidation = FormValidation.validatePassword(numberC)
                if (confirmPasswordValidation.valid == false) {
                    isValid = false
                    ui.showConfirmPasswordError(confirmPasswordValidation.message)
                }

                // Name Validation
                if (source!!.isEmpty()) {
                    isValid = false
                    ui.showNameError()
                }

                // Last Name Validation
                if (numberA!!.isEmpty()) {
                    isValid = false
                    ui.showLastNameError()
                }

                // Phone Number Validation
                if (numberB!!.isEmpty() || numberB.length != 10) {
                    isValid = false
                    ui.showPhoneError()
                }

                if (isValid) {
                    // The password match is checked only after all field checks pass, so the
                    // mismatch message never appears together with field errors.
                    if (extra == numberC) {
                        val signup = Signup(keyword, extra, numberC, numberB, source, numberA, "Android")
                        // Submission is wrapped as another view action, so it runs only while the
                        // signup view is still attached.
                        disposables!!.ifViewAttached(PresenterTask(disposables, signup, 26))
                    } else {
                        // Passwords do not match
                        ui.showPasswordMismatch()
                    }
                }
            }

            else -> {
                // Kind 5 (and any kind other than 0 or 1) must carry a `CartCheckoutPresenter` in
                // `source`.
                val source = this.source as CartCheckoutPresenter
                val numberA = this.numberA as Int?
                val numberB = this.numberB as CartUserDetail?
                val numberC = this.numberC as Context?
                val disposables = this.disposables as OrderType?
                val ui = view as CartCheckoutView
                // `CartRequestRouter` makes the checkout request after `createSingle`.
                // `ResultMapper` kind 1 receives the result and opens the payment dialogs.
                // Failures go to `CheckoutErrorHandler` with the view and the context.
                source.createSingle()
                    .flatMap(CheckoutCallbackAdapter(CartRequestRouter(source, keyword, numberA, numberB, 7), 14))
                    .applySchedulers()?.let {
                        val observer = ConsumerSingleObserver<Any>(
                            CheckoutCallbackAdapter(ResultMapper(source, numberC, numberA, extra, disposables, numberB), 15),
                            CheckoutCallbackAdapter(CheckoutErrorHandler(ui, numberC, 3), 16)
                        )
                        it.subscribe(observer)
                        // This container is nullable here; when it is null, the request still runs
                        // but is not registered for disposal.
                        source.compositeDisposable?.add(observer)
                    }
            }
        }
    }
}
