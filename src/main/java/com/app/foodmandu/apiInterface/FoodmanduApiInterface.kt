package com.app.foodmandu.apiInterface

import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.model.login.LoginResponseDto
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import com.app.foodmandu.model.search.ProductSearchItem
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/** The app's REST API (main and auth). */
interface FoodmanduApiInterface {
    @FormUrlEncoded
    @POST("token")
    fun guestLogin(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String,
        @Field("device_id") deviceId: String?
    ): Call<LoginResponseDto>

    @POST("v2/Customer/RegisterPushToken")
    fun registerPushToken(@Header("Authorization") token: String, @Body body: RequestBody): Call<GeneralSuccessResponse>

    @GET("v2/Customer/UserInfo")
    fun getUserInfo(@Header("Authorization") token: String): Call<UserInfo>

    @GET("General/HomePageLayoutV2")
    fun getHomePageLayout(
        @Header("Authorization") token: String,
        @Query("LocationLat") latitude: String,
        @Query("LocationLng") longitude: String
    ): Call<HomePageLayoutResponse>

    /** A vendor's products whose name matches the keyword, a page at a time. */
    @GET("v2/Search/Products")
    fun getSearchData(
        @Header("Authorization") token: String?,
        @Query("Keyword") keyword: String?,
        @Query("VendorId") vendorId: Int?,
        @Query("PageNo") pageNo: Int?,
        @Query("PageSize") pageSize: Int?
    ): Call<List<ProductSearchItem>>
}
