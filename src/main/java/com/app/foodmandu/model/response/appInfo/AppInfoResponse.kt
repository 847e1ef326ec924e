package com.app.foodmandu.model.response.appInfo

import com.google.gson.annotations.SerializedName

/** The app info: how the store entry shows. */
class AppInfoResponse(@SerializedName("Store") val store: AppInfoStore? = null)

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
