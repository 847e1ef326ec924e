/*
 * The gateways list defaults to empty rather than null, but its entries may still be null, and
 * every field of a gateway may be absent.
 */
package com.app.foodmandu.model.response.payments.thirdPartyGateway

/** The online gateways an order may be paid with, and what each needs to open its checkout. */
data class ThirdPartyGatewayResponse(val gateways: List<Gateway?> = emptyList()) {
    data class Gateway(
        val name: String? = null,
        val publicKey: String? = null,
        val productIdentity: String? = null,
        val productName: String? = null,
        val productURL: String? = null
    )
}
