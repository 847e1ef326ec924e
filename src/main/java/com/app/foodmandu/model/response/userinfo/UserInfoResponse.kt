package com.app.foodmandu.model.response.userinfo

import com.app.foodmandu.model.UserAddressDetail
import com.google.gson.annotations.SerializedName

/** The signed-in user's profile with the delivery addresses the server keeps for them. */
data class UserInfoResponse(
    @SerializedName("UserId") val userId: Int? = null,
    @SerializedName("FullName") val fullName: String? = null,
    @SerializedName("FirstName") val firstName: String? = null,
    @SerializedName("LastName") val lastName: String? = null,
    @SerializedName("Email") val email: String? = null,
    @SerializedName("PhoneNumber") val phoneNumber: String? = null,
    @SerializedName("TotalLoyaltyPoints") val totalLoyaltyPoints: Int = 0,
    @SerializedName("UserAddresses") val userAddresses: List<UserAddressDetail>? = null
)
