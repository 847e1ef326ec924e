/*
 * Maps the app info JSON into one root object with small nested holders. Every property is
 * nullable with a null default, so a key missing from the JSON leaves the property null, and each
 * one must be checked before use. The root and the store bind by SerializedName keys, while the
 * nested holders bind by their Kotlin property names. Notices reuse LayoutLink from the home
 * layout, so a notice's link is read the same way as a home element's link.
 */
package com.app.foodmandu.model.response.appInfo

import com.app.foodmandu.model.appInfo.DeliverySchedule
import com.app.foodmandu.model.response.homePageLayout.LayoutLink
import com.google.gson.annotations.SerializedName

/** The app info: versions, contacts, chat credentials, notices and the cached configuration. */
class AppInfoResponse(
    @SerializedName("Store") val store: AppInfoStore? = null,
    @SerializedName("copyright") val copyright: String? = null,
    @SerializedName("version") val version: String? = null,
    @SerializedName("forceUpdate") val forceUpdate: Boolean? = null,
    @SerializedName("notificationCount") val notificationCount: Int? = null,
    @SerializedName("sessionTime") val sessionTime: Int? = null,
    @SerializedName("showchatwindow") val showchatwindow: Boolean? = null,
    @SerializedName("phone") val phone: List<String>? = null,
    @SerializedName("social") val social: AppSocial? = null,
    @SerializedName("syneVik") val syneVik: AppChatCredentials? = null,
    @SerializedName("shakeGame") val shakeGame: AppShakeGame? = null,
    @SerializedName("cancelTip") val cancelTip: AppCancelTip? = null,
    @SerializedName("covidFeedback") val covidFeedback: AppFeedback? = null,
    @SerializedName("deliverySchedule") val deliverySchedule: List<DeliverySchedule>? = null,
    @SerializedName("notice") val notice: AppNotice? = null,
    @SerializedName("orderRating") val orderRating: AppNotice? = null
)

/**
 * The store entry's JSON keys are capitalised, unlike the root's lower-case keys, and each key is
 * mapped explicitly.
 */
class AppInfoStore(
    @SerializedName("ShowStoreMenu") val showStoreMenu: Boolean? = null,
    @SerializedName("Image") val image: String? = null,
    @SerializedName("SubTitle") val subTitle: String? = null,
    @SerializedName("OutOfService") val outOfService: Boolean? = null,
    @SerializedName("StoreId") val storeId: Int? = null,
    @SerializedName("Title") val title: String? = null,
    @SerializedName("ButtonText") val buttonText: String? = null,
    @SerializedName("VendorId") val vendorId: Int? = null
)

/**
 * Holds one link per social network, and any of them is null when the server leaves it out.
 */
class AppSocial(
    val facebook: String? = null, val website: String? = null, val twitter: String? = null, val instagram: String? = null,
    val youtube: String? = null, val linkedin: String? = null, val tiktok: String? = null
)

/**
 * Binds organisation, appId and secret by their own names, with no SerializedName.
 */
class AppChatCredentials(val organisation: String? = null, val appId: String? = null, val secret: String? = null)

/**
 * start and end stay as raw strings here, and nothing in this class parses or compares them.
 */
class AppShakeGame(val gameId: Int? = null, val show: Boolean? = null, val start: String? = null, val end: String? = null)

/**
 * Both the reasons list and its entries may be null, so each element needs a check before its id
 * or value is read.
 */
class AppCancelTip(val title: String? = null, val reasons: List<AppCancelTipReason?>? = null)

class AppCancelTipReason(val id: Int? = null, val value: String? = null)

/**
 * The outer list and each questionnaire in it may be null. Each questionnaire holds its own
 * nullable list of questions.
 */
class AppFeedback(val questionaries: List<Questionaries?>? = null)

/** A rating questionnaire: its title and questions. */
class Questionaries(val title: String? = null, val questionaries: List<Question?>? = null)

/**
 * type and defaultValue are plain strings, and nothing here limits them to fixed values.
 */
class Question(val id: Int? = null, val title: String? = null, val type: String? = null, val defaultValue: String? = null)

/** A notice for the user (or the order-rating prompt), with the link its action opens. */
class AppNotice(
    val noticeId: Int? = null, val notice: String? = null, val title: String? = null, val actionTitle: String? = null,
    val okTitle: String? = null, val imagePath: String? = null, val type: String? = null, val linkText: String? = null,
    val link: LayoutLink? = null
)
