/*
 * Maps one organization's attribute block from JSON with Gson: each property is bound to a
 * snake_case key by @SerializedName, and the tariff_data, social_settings, operating_hours and
 * custom_fields values are read into their own model types. Every constructor parameter has a
 * default, so Kotlin generates a no-argument constructor. Gson starts from those defaults and
 * overwrites only the keys that arrive.
 */
package com.synevik.library.repository.models.remote.organization

import com.google.gson.annotations.SerializedName

/**
 * A missing key keeps the default shown here. With Gson's default adapters, a key sent as JSON
 * null is set to null by reflection, even in a non-null String, List or nested object. Under
 * Gson's default number policy, the Any? fields billing, billing_information and canceled_at hold
 * what Gson builds for an untyped value: a map for an object, a Double for a number, a String, a
 * Boolean or null. A bare Any() remains only when the key is absent.
 */
data class Attributes(
    @SerializedName("currency")
    val currency: String = "",
    @SerializedName("domain")
    val domain: String = "",
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("custom_fields")
    val customFields: List<NCustomField> = listOf(),
    @SerializedName("customer_authentication_secret")
    val customerAuthenticationSecret: String = "",
    @SerializedName("has_billing_account")
    val hasBillingAccount: Boolean = false,
    @SerializedName("trial_end_at")
    val trialEndAt: String = "",
    @SerializedName("billing")
    val billing: Any? = Any(),
    @SerializedName("billing_information")
    val billingInformation: Any? = Any(),
    @SerializedName("invoice_notification")
    val invoiceNotification: Boolean = false,
    @SerializedName("team_online")
    val teamOnline: Boolean = false,
    @SerializedName("chat_enabled")
    val chatEnabled: Boolean = false,
    @SerializedName("locale")
    val locale: String = "",
    @SerializedName("registered_at")
    val registeredAt: String = "",
    @SerializedName("next_payment_at")
    val nextPaymentAt: String = "",
    @SerializedName("subscription_status")
    val subscriptionStatus: String = "",
    @SerializedName("can_use_service")
    val canUseService: Boolean = false,
    @SerializedName("canceled_at")
    val canceledAt: Any? = Any(),
    @SerializedName("canceled")
    val canceled: Boolean = false,
    @SerializedName("tariff_name")
    val tariffName: String = "",
    @SerializedName("tariff_type")
    val tariffType: Int = 0,
    @SerializedName("tariff_data")
    val tariffData: TariffData = TariffData(),
    @SerializedName("social_settings")
    val socialSettings: NSocialSettings = NSocialSettings(),
    @SerializedName("operating_hours")
    val operatingHours: NOperatingHours = NOperatingHours(),
    @SerializedName("wizard_status")
    val wizardStatus: Int = 0,
    @SerializedName("logo")
    val logo: String = "",
    @SerializedName("manual_message_recipients_limit")
    val manualMessageRecipientsLimit: Int = 0,
    @SerializedName("display_generated_names")
    val displayGeneratedNames: Boolean = false,
    @SerializedName("hide_billing_alert")
    val hideBillingAlert: Boolean = false
)
