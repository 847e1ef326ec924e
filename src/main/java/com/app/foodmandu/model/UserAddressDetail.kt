package com.app.foodmandu.model

import com.google.gson.annotations.SerializedName

/** One delivery address as the address lists show it and the server answers it. */
data class UserAddressDetail(
    @SerializedName("AddressId") var addressId: Int = 0,
    @SerializedName("AddressTitle") var addressTitle: String? = null,
    @SerializedName("FullName") var fullName: String? = null,
    @SerializedName("Address1") var address1: String? = null,
    @SerializedName("Address2") var address2: String? = null,
    @SerializedName("Phone1") var phone1: String? = null,
    @SerializedName("LocationLat") var locationLat: Double? = null,
    @SerializedName("LocationLng") var locationLng: Double? = null,
    @SerializedName("IsDefault") var isDefault: Boolean = false,
    @SerializedName("UserId") var userId: Int? = null,
    @SerializedName("FirstName") var firstName: String? = null,
    @SerializedName("LastName") var lastName: String? = null,
    @SerializedName("Email") var email: String? = null,
    @SerializedName("Organization") var organization: String? = null,
    @SerializedName("Phone2") var phone2: String? = null
)
