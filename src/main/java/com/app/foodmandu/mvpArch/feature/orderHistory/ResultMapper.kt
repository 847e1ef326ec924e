/*
 * Provides the mapping function for the Rx chains built in `ActionTask`. Kind 0 turns a token into
 * a new Single, backed by `FavouriteHistorySubscriber` with the presenter's repository and
 * disposables, which the outer `flatMap` then subscribes. Kind 1 takes a third-party gateway
 * response and opens one Khalti checkout per listed gateway, returning `Unit`. As in `ActionTask`,
 * the fields are loosely typed and cast back per kind.
 */
package com.app.foodmandu.mvpArch.feature.orderHistory

import android.content.Context
import app.cart.rx.FavouriteHistorySubscriber
import com.activeandroid.a_2
import com.app.foodmandu.enums.OrderType
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.CartUserDetail
import com.app.foodmandu.model.ShoppingCartTotals
import com.app.foodmandu.model.response.payments.thirdPartyGateway.ThirdPartyGatewayResponse
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.KhaltiBuilderCallback
import com.khalti.checkout.helper.Config
import com.khalti.checkout.helper.KhaltiCheckOut
import io.reactivex.internal.operators.single.SingleCreate
import java.io.Serializable

class ResultMapper : Function1<Any?, Any?> {

    // Selects which of the constructors' tasks this instance runs
    @JvmField val kind: Int
    /**
     * `context`, `orderType` and `userDetail` change type with `kind`: `Int`, `String` and
     * `String` for kind 0, versus `Context`, `OrderType` and `CartUserDetail` for kind 1.
     */
    @JvmField val presenter : BasePresenter<*>?
    @JvmField val cartId : Int?
    @JvmField val text : String?
    @JvmField val context : Any?
    @JvmField val orderType : Any?
    @JvmField val userDetail : Serializable?

    constructor(
        presenter: OrderHistoryPresenter?,
        cartId: Int?,
        text: String?,
        context: Int?,
        orderType: String?,
        userDetail: String?
    ) {
        kind = 0
        this.presenter = presenter
        this.cartId = cartId
        this.text = text
        this.context = context
        this.orderType = orderType
        this.userDetail = userDetail
    }

    constructor(
        presenter: CartCheckoutPresenter?,
        context: Context?,
        cartId: Int?,
        text: String?,
        orderType: OrderType?,
        userDetail: CartUserDetail?
    ) {
        kind = 1
        this.presenter = presenter
        this.context = context
        this.cartId = cartId
        this.text = text
        this.orderType = orderType
        this.userDetail = userDetail
    }

    /**
     * The incoming value must match the kind. Kind 0 casts it to a non-null `String` token, so a
     * null token throws. Kind 1 accepts a null response.
     */
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val presenter = this.presenter as OrderHistoryPresenter
                val context = this.context as Int?
                val orderType = this.orderType as String?
                val userDetail = this.userDetail as String?
                val token = value as String

                val interactor = presenter.interactor
                val disposables = presenter.compositeDisposable
                val repository = interactor.repository
                // The created Single also gets the presenter's `CompositeDisposable`, alongside
                // the token and the stored order arguments.
                return SingleCreate(
                    FavouriteHistorySubscriber(repository, token, cartId, text, orderType, userDetail, context, disposables)
                )
            }
            else -> {
                val presenter = this.presenter as CartCheckoutPresenter
                val context = this.context as Context?
                val orderType = this.orderType as OrderType?
                val userDetail = this.userDetail as CartUserDetail?
                val response = value as ThirdPartyGatewayResponse?

                if (response != null) {
                    // A null response skips the loop. An empty gateway list opens nothing, and
                    // several gateways open one checkout each.
                    val gateways = response.gateways
                    for (i in 0 until gateways.size) {
                        val gateway = gateways[i]
                        val additionalData : HashMap<String, String> = HashMap()
                        // The total is scaled by 100 and rounded for both the metadata and the
                        // amount. For example, 325.28 gives 32528.
                        val grandTotal = Math.round((a_2.i(1, presenter.shoppingCart) as ShoppingCartTotals).formattedValue * 100)
                        // Both metadata values are stored as strings; a null `cartId` is written
                        // as the text "null".
                        additionalData.put("merchant_amount", "$grandTotal")
                        additionalData.put("merchant_shopping_cartId", "$cartId")
                        // A null gateway or a null public key throws here through `!!`.
                        // `KhaltiBuilderCallback` receives the gateway together with the presenter
                        // and all order details.
                        val config: Config = Config.Builder(
                            gateway?.publicKey!!,
                            gateway.productIdentity,
                            gateway.productName,
                            grandTotal,
                            KhaltiBuilderCallback(gateway, presenter, cartId, text, orderType, userDetail, context)
                        )
                            .additionalData(additionalData)
                            .productUrl(gateway.productURL)
                            .build()
                        // Without a `Context`, no checkout object is created and `show` is
                        // skipped, although the config has already been built.
                        val checkOut : KhaltiCheckOut? = context?.let {
                            KhaltiCheckOut(
                                it,
                                config
                            )
                        }
                        checkOut?.show()
                    }
                }
                return Unit
            }
        }
    }
}
