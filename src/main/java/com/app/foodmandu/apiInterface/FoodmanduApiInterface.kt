/*
 * Declares the app's Retrofit endpoints; paths are relative to ApiClient's base URL, and most
 * methods take the Authorization header value from the caller. Methods returning Call must be
 * executed or enqueued by the caller, while Single<Response> methods run on subscription and emit
 * the Response for any HTTP status, failing only on network or parsing errors. Form-encoded
 * methods send their fields as form data, and the body methods take a prebuilt RequestBody or an
 * object for Gson to serialize. Retrofit leaves out null query, field and header values, so a null
 * token sends no Authorization header at all.
 */
package com.app.foodmandu.apiInterface

import com.app.foodmandu.model.CancelOrderRequest
import com.app.foodmandu.model.CategoryResult
import com.app.foodmandu.model.City
import com.app.foodmandu.model.LogActionDto
import com.app.foodmandu.model.NotificationResponse
import com.app.foodmandu.model.ServingRestaurant
import com.app.foodmandu.model.TimeTable
import com.app.foodmandu.model.UserAddressDetail
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.model.login.LoginResponseDto
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.MenuPageResponse
import com.app.foodmandu.model.response.OrderHistoryDetailResponse
import com.app.foodmandu.model.response.OrderHistoryFilter
import com.app.foodmandu.model.response.OrderHistoryResponse
import com.app.foodmandu.model.response.addtocart.ShoppingCartResponseItem
import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import com.app.foodmandu.model.response.checkout.CheckoutOrderResponse
import com.app.foodmandu.model.response.deleteAccount.DeleteAccountFormResponse
import com.app.foodmandu.model.response.favourite.FavouriteResponseItem
import com.app.foodmandu.model.response.feedbackNew.FeedbackResponseNew
import com.app.foodmandu.model.response.homePageLayout.ActiveOrdersItem
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import com.app.foodmandu.model.response.payments.PaymentStatusResponse
import com.app.foodmandu.model.response.payments.thirdPartyGateway.ThirdPartyGatewayResponse
import com.app.foodmandu.model.response.shakeGame.ShakePreResultResponse
import com.app.foodmandu.model.response.shoppingCartTotals.GetCartTotalsResponse
import com.app.foodmandu.model.response.userinfo.UserInfoResponse
import com.app.foodmandu.model.response.vendorRating.VendorRatingResponse
import com.app.foodmandu.model.response.voucherListResponse.VoucherListResponse
import com.app.foodmandu.model.restaurant.FoodItemsDto
import com.app.foodmandu.model.restaurant.RestaurantMenuResponse
import com.app.foodmandu.model.restaurant.StoreDetailResponse
import com.app.foodmandu.model.restaurant.VendorDetailResponse
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductResponse
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.app.foodmandu.model.search.ProductSearchItem
import com.google.gson.JsonElement
import io.reactivex.Single
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/** The app's REST API (main and auth). */
interface FoodmanduApiInterface {
    /**
     * Requests a guest token by form post to the token path; a null device id leaves that field
     * out, unlike login and socialLogin, which require one.
     */
    @FormUrlEncoded
    @POST("token")
    fun guestLogin(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String,
        @Field("device_id") deviceId: String?
    ): Call<LoginResponseDto>

    /**
     * Sends the push token in a prebuilt body; the Authorization value is non-null here, so
     * callers must always supply one.
     */
    @POST("v2/Customer/RegisterPushToken")
    fun registerPushToken(@Header("Authorization") token: String, @Body body: RequestBody): Call<GeneralSuccessResponse>

    /**
     * Fetches the customer profile as UserInfoResponse; the Authorization value is required.
     */
    @GET("v2/Customer/UserInfo")
    fun getUserInfo(@Header("Authorization") token: String): Call<UserInfoResponse>

    /**
     * The home layout for a location; the path has no v2 prefix, and both coordinates are required
     * strings, sent as LocationLat and LocationLng.
     */
    @GET("General/HomePageLayoutV2")
    fun getHomePageLayout(
        @Header("Authorization") token: String,
        @Query("LocationLat") latitude: String,
        @Query("LocationLng") longitude: String
    ): Call<HomePageLayoutResponse>

    /**
     * Paged order history; OrderType and Limit are always sent, while a null offset, date, filter
     * or status is left out, so a status of null with limit 10 sends Limit=10 and no Status
     * parameter.
     */
    @GET("v2/Order/OrderHistory")
    fun getOrderHistory(
        @Header("Authorization") token: String?,
        @Query("OrderType") orderType: Int,
        @Query("Offset") offset: Int?,
        @Query("FromDate") fromDate: String?,
        @Query("ToDate") toDate: String?,
        @Query("Filter") filter: String?,
        @Query("Limit") limit: Int,
        @Query("Status") status: Int?
    ): Single<Response<OrderHistoryResponse>>

    /**
     * The order-history filter options as a list; a null token omits the Authorization header
     * entirely.
     */
    @GET("v2/Order/OrderHistoryFilter")
    fun getOrderHistoryFilter(@Header("Authorization") token: String?): Call<List<OrderHistoryFilter>>

    /**
     * One order's detail by order number; here the query comes before the header in the parameter
     * list.
     */
    @GET("v2/Order/OrderDetail")
    fun getOrderHistoryDetail(@Query("OrderNo") orderNo: String?, @Header("Authorization") userToken: String?): Call<OrderHistoryDetailResponse>

    /**
     * Cancels an order with a CancelOrderRequest that the Gson converter serializes; Retrofit
     * rejects a null body value when the call is made.
     */
    @POST("v2/Order/CancelOrder")
    fun cancelOrder(@Header("Authorization") token: String?, @Body body: CancelOrderRequest?): Call<GeneralSuccessResponse>

    /**
     * Reorders with a caller-built RequestBody, so the body's content type is whatever the caller
     * gave it.
     */
    @POST("v2/Order/Reorder")
    fun postReorder(@Header("Authorization") token: String?, @Body body: RequestBody): Call<GeneralSuccessResponse>

    /**
     * Bookmarks an order; both values travel as query parameters on a POST with no body content,
     * and a null one is dropped.
     */
    @POST("v2/Order/Bookmark")
    fun bookmarkOrder(
        @Header("Authorization") token: String?,
        @Query("OrderNumber") orderNumber: String?,
        @Query("Action") action: String?
    ): Call<GeneralSuccessResponse>

    /**
     * Feedback for an order, emitted as a Response, so a non-2xx status arrives as a value rather
     * than an error.
     */
    @GET("v2/Order/Feedback")
    fun getOrderFeedbackTest(@Header("Authorization") apiKey: String?, @Query("OrderId") orderId: String?): Single<Response<FeedbackResponseNew>>

    /**
     * Posts feedback to the same path as the GET above; only the HTTP method tells the two apart.
     */
    @POST("v2/Order/Feedback")
    fun doOrderFeedbackTest(@Header("Authorization") apiKey: String?, @Body body: RequestBody): Call<GeneralSuccessResponse>

    /**
     * A vendor's rating as Single<Response>; the caller reads the status and body itself.
     */
    @GET("v2/Vendor/Rating")
    fun getVendorRatingTest(@Header("Authorization") token: String?, @Query("VendorId") vendorId: String?): Single<Response<VendorRatingResponse>>

    /** The store's products of a category (or one of its sub categories), with the chosen filters. */
    @GET("v2/Store/Products")
    fun getStoreProduct(
        @Header("Authorization") token: String?,
        @Query("CategoryId") categoryId: Int?,
        @Query("CategoryName") categoryName: String?,
        @Query("SubCategoryId") subCategoryId: Int?,
        @Query("SubCategoryName") subCategoryName: String?,
        @Query("SubCategories") subCategories: String,
        @Query("IsFiltered") isFiltered: Boolean
    ): Single<Response<StoreProductResponse>>

    /**
     * Password login by form post to the same token path as the guest and social logins; device
     * id, client id, client secret and grant type are required strings.
     */
    @FormUrlEncoded
    @POST("token")
    fun login(
        @Field("device_id") deviceId: String,
        @Field("username") userName: String?,
        @Field("password") password: String?,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String
    ): Call<LoginResponseDto>

    /**
     * Sign-up with a caller-built body; like the other customer posts, it answers with a
     * GeneralSuccessResponse.
     */
    @POST("v2/Customer/SignUp")
    fun signUp(@Header("Authorization") token: String?, @Body body: RequestBody): Call<GeneralSuccessResponse>

    /**
     * Posts the reset request body; the answer is a GeneralSuccessResponse, the type
     * ForgotPasswordConsumer reads for kind 0.
     */
    @POST("v2/Customer/ForgotPassword")
    fun forgotPassword(@Header("Authorization") token: String?, @Body body: RequestBody): Call<GeneralSuccessResponse>

    /**
     * Changes the password with a caller-built body and a nullable Authorization value.
     */
    @POST("v2/Customer/ChangePassword")
    fun changePassword(@Header("Authorization") token: String?, @Body body: RequestBody): Call<GeneralSuccessResponse>

    /**
     * The profile update; its answer is the GeneralSuccessResponse that UpdateProfileCallback
     * casts for kind 0.
     */
    @POST("v2/Customer/UpdateProfile")
    fun updateUserProfile(@Header("Authorization") token: String?, @Body body: RequestBody): Call<GeneralSuccessResponse>

    /**
     * The account-deletion form, fetched with a non-null Authorization value.
     */
    @GET("v2/Customer/DeleteAccountForm")
    fun getDeleteAccountForm(@Header("Authorization") token: String): Call<DeleteAccountFormResponse>

    /**
     * Submits the account deletion with a caller-built body; the answer is a
     * GeneralSuccessResponse.
     */
    @POST("v2/Customer/DeleteAccount")
    fun deleteAccount(@Header("Authorization") token: String?, @Body body: RequestBody): Call<GeneralSuccessResponse>

    /**
     * The customer feedback post, at its own path apart from order feedback, with a body built by
     * the caller.
     */
    @POST("v2/Customer/CustomerFeedback")
    fun doCustomerFeedback(@Header("Authorization") token: String?, @Body body: RequestBody): Call<GeneralSuccessResponse>

    /**
     * The customer's carts as a Call; getShoppingCart hits the same path but returns a Single.
     */
    @GET("v2/ShoppingCart")
    fun getCart(@Header("Authorization") token: String): Call<List<ShoppingCartResponseItem>>

    /**
     * Adds to the cart with a caller-built body and gets back a list of cart items.
     */
    @POST("v2/ShoppingCart/AddToCart")
    fun postFoodCart(@Header("Authorization") token: String, @Body body: RequestBody): Call<List<ShoppingCartResponseItem>>

    /**
     * Same path and body shape as makeFoodFavouriteUnFavourite, except that this one requires a
     * non-null Authorization value.
     */
    @POST("v2/Product/Favourite")
    fun postFavouriteItem(@Header("Authorization") token: String, @Body body: RequestBody): Call<GeneralSuccessResponse>

    /** A vendor's products whose name matches the keyword, a page at a time. */
    @GET("v2/Search/Products")
    fun getSearchData(
        @Header("Authorization") token: String?,
        @Query("Keyword") keyword: String?,
        @Query("VendorId") vendorId: Int?,
        @Query("PageNo") pageNo: Int?,
        @Query("PageSize") pageSize: Int?
    ): Call<List<ProductSearchItem>>

    /**
     * Form post of one product's quantity, note, vendor and delivery type; a null promoCode or
     * addressId is left out, and the cart totals come back.
     */
    @FormUrlEncoded
    @POST("v2/ShoppingCart/ConfirmOrder")
    fun confirmOrder(
        @Header("Authorization") token: String,
        @Field("quantity") quantity: Float,
        @Field("productId") productId: String,
        @Field("note") note: String,
        @Field("vendorId") vendorId: String,
        @Field("deliveryType") deliveryType: Int,
        @Field("promoCode") promoCode: String?,
        @Field("addressId") addressId: String?
    ): Call<GetCartTotalsResponse>

    /**
     * Form post to the same path as deleteCartItem; here the action is required, and a null item,
     * vendor or cart id is omitted.
     */
    @FormUrlEncoded
    @POST("v2/ShoppingCart/UpdateItem")
    fun updateCartItem(
        @Header("Authorization") token: String,
        @Field("action") action: String,
        @Field("shoppingCartItemId") shoppingCartItemId: Int?,
        @Field("vendorId") vendorId: Int?,
        @Field("shoppingCartId") shoppingCartId: Int?
    ): Call<List<ShoppingCartResponseItem>>

    /** The user's carts, as a Single (see [getCart]). */
    @GET("v2/ShoppingCart")
    fun getShoppingCart(@Header("Authorization") token: String?): Single<Response<List<ShoppingCartResponseItem>>>

    /** One cart of the user, by its id. */
    @GET("v2/ShoppingCart/Detail")
    fun getCartDetail(@Header("Authorization") token: String?, @Query("ShoppingCartId") cartId: Int?): Single<Response<ShoppingCartResponseItem>>

    /** Removes a cart line ([action] "DELETE"); the user's carts come back. */
    @FormUrlEncoded
    @POST("v2/ShoppingCart/UpdateItem")
    fun deleteCartItem(@Header("Authorization") token: String?, @Field("shoppingCartItemId") itemId: Int?, @Field("action") action: String?): Single<Response<List<ShoppingCartResponseItem>>>

    /** The filter options of the cart's products. */
    @GET("v2/ShoppingCart/FilterOption")
    fun getFilterOption(@Header("Authorization") token: String?): Single<Response<JsonElement>>

    /** The store, with how many of the given cart items (JSON) it sells. */
    @GET("v2/Store/Detail")
    fun getStoreDetails(
        @Header("Authorization") token: String?,
        @Query("StoreId") storeId: Int?,
        @Query("LocationLat") latitude: Double?,
        @Query("LocationLng") longitude: Double?,
        @Query("CartItems") cartItems: String
    ): Call<StoreDetailResponse>

    /** The vendor as seen from the location: distance and whether it delivers there. */
    @GET("v2/Vendor/Detail")
    fun getVendorDetails(
        @Header("Authorization") token: String?,
        @Query("VendorId") vendorId: String?,
        @Query("LocationLat") latitude: Double?,
        @Query("LocationLng") longitude: Double?
    ): Call<VendorDetailResponse>

    /** The customer's favourite products of a store category. */
    @GET("v2/Store/FavouriteProducts")
    fun getFavouriteProduct(@Header("Authorization") token: String?, @Query("CategoryId") categoryId: String?): Call<List<StoreProductsItem>>

    /** Adds the address to the user's (no AddressId) or updates the one with its AddressId. */
    @POST("v2/Customer/AddOrUpdateAddress")
    fun addOrUpdateUserAddress(@Header("Authorization") token: String?, @Body body: RequestBody): Call<GeneralSuccessResponse>

    /**
     * Deletes an address by an id passed as a query on a POST; the body comes back as a String
     * inside the Response.
     */
    @POST("v2/Customer/DeleteAddress")
    fun deleteAddress(@Header("Authorization") token: String?, @Query("AddressId") addressId: String?): Single<Response<String>>

    /** The user's saved delivery addresses to pick a preferred location from. */
    @GET("v2/Customer/PreferredLocations")
    fun getPreferredLocations(@Header("Authorization") token: String?): Call<List<UserAddressDetail>>

    /** The restaurant that delivers to the location, or an error when none does. */
    @GET("v2/Vendor/ServingRestaurant")
    fun getServingRestaurant(
        @Header("Authorization") token: String?,
        @Query("LocationLat") latitude: String?,
        @Query("LocationLng") longitude: String?
    ): Call<ServingRestaurant>

    /**
     * Lists the cities; unlike most methods it sends no Authorization header.
     */
    @GET("v2/General/CityList")
    fun getCityList(): Call<List<City>>

    /** The address at the route's destination ("lat,lng"), reached from its origin ("lat,lng"). */
    @GET("v2/General/Address")
    fun getAddress(@Query("Origin") origin: String?, @Query("Destination") destination: String?): Call<UserAddressDetail>

    /**
     * Active orders as a list of ActiveOrdersItem, the type that HomeViewConsumer kind 7 casts to.
     */
    @GET("v2/Order/ActiveOrders")
    fun getActiveOrderList(@Header("Authorization") token: String): Call<List<ActiveOrdersItem>>

    /**
     * The shake game's pre-result, with a required Authorization value.
     */
    @GET("v2/Game/ShakePreResult")
    fun getShakePreResult(@Header("Authorization") token: String): Call<ShakePreResultResponse>

    /** A restaurant's menu, with whether the customer keeps the restaurant as a favourite. */
    @GET("v2/Vendor/FoodMenu")
    fun getFoodMenu(
        @Header("Authorization") token: String?,
        @Query("VendorId") vendorId: String?,
        @Query("CustomerId") customerId: String?
    ): Call<RestaurantMenuResponse>

    /** The vendor's opening hours of the week. */
    @GET("v2/Vendor/Timing")
    fun getVendorTiming(@Header("Authorization") token: String?, @Query("VendorId") vendorId: String?): Call<List<TimeTable>>

    /** Action "Add" makes the vendor one of the customer's favourites, "Remove" undoes it. */
    @FormUrlEncoded
    @POST("v2/Customer/FavouriteVendor")
    fun makeVendorFavouriteUnFavourite(
        @Header("Authorization") token: String?,
        @Field("VendorId") vendorId: String?,
        @Field("Action") action: String?
    ): Call<GeneralSuccessResponse>

    /** Vendors matching the keyword near the location, sorted (see SortByType) and paged. */
    @GET("v2/Search/Vendors")
    fun getUniversalSearchRestaurant(
        @Header("Authorization") token: String?,
        @Query("Keyword") keyword: String?,
        @Query("PageNo") pageNo: Int?,
        @Query("PageSize") pageSize: Int?,
        @Query("LocationLat") latitude: String?,
        @Query("LocationLng") longitude: String?,
        @Query("SortBy") sortBy: Int?,
        @Query("CategoryId") categoryId: String?,
        @Query("FavouritesOnly") favouritesOnly: Boolean?
    ): Single<Response<List<CategoryResult>>>

    /** A page of the user's favourite vendors, nearest first. */
    @GET("v2/Customer/FavouriteVendors")
    fun getFavourites(
        @Header("Authorization") token: String?,
        @Query("PageNo") pageNo: Int?,
        @Query("PageSize") pageSize: Int?,
        @Query("Available") available: Boolean?,
        @Query("LocationLat") latitude: Double?,
        @Query("LocationLng") longitude: Double?
    ): Single<Response<List<FavouriteResponseItem>>>

    /**
     * Paged notifications by category; these query names are lower-case, unlike the other
     * endpoints, and the server gets them as written.
     */
    @GET("v2/Notification/GetNotifications")
    fun getNotifications(
        @Header("Authorization") token: String?,
        @Query("pageNo") pageNo: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("category") category: String?
    ): Call<NotificationResponse>

    /**
     * A menu page of the given Type; like the home layout, its path has no v2 prefix.
     */
    @GET("General/MenuPage")
    fun getMenuPage(@Header("Authorization") token: String, @Query("Type") type: String): Call<MenuPageResponse>

    /** Prices a cart for the chosen address, payment, delivery type and promo code. */
    @GET("v2/ShoppingCart/CartTotals")
    fun getCartTotals(
        @Query("ShoppingCartId") cartId: String?,
        @Query("SubTotal") subTotal: Float,
        @Query("TipAmount") tipAmount: Float,
        @Query("PromoCode") promoCode: String?,
        @Query("AddressId") addressId: String?,
        @Query("RewardCode") rewardCode: String?,
        @Query("PaymentType") paymentType: String?,
        @Query("DeliveryType") deliveryType: Int,
        @Query("LocationLat") latitude: String?,
        @Query("LocationLng") longitude: String?
    ): Single<Response<GetCartTotalsResponse>>

    /**
     * Validates a checkout body; its GeneralSuccessResponse is the type CheckoutViewCallback mode
     * 16 casts.
     */
    @POST("v2/Checkout/Validate")
    fun validateRequest(@Header("Authorization") token: String?, @Body body: RequestBody): Call<GeneralSuccessResponse>

    /**
     * Places the order from a caller-built body and returns CheckoutOrderResponse, the type
     * EmitterConsumer mode 0 casts.
     */
    @POST("v2/Checkout/PlaceOrder")
    fun checkoutOrders(@Header("Authorization") token: String?, @Body body: RequestBody): Call<CheckoutOrderResponse>

    /** The user's vouchers of a type and status, a page at a time. */
    @GET("v2/Voucher/VoucherVault")
    fun getVoucherVaultList(
        @Header("Authorization") token: String?,
        @Query("VoucherTypeId") voucherTypeId: Int?,
        @Query("Offset") offset: Int?,
        @Query("Limit") limit: Int?,
        @Query("Status") status: String?,
        @Query("Search") search: String?,
        @Query("SortBy") sortBy: String?
    ): Call<List<VoucherListResponse>>

    /**
     * Adds a voucher as Single<Response>, so HTTP errors arrive as values for the caller to
     * inspect.
     */
    @POST("v2/Voucher/AddVoucher")
    fun addVoucher(@Header("Authorization") token: String?, @Body body: RequestBody): Single<Response<GeneralSuccessResponse>>

    /** What the online gateways need to open their checkout for a cart. */
    @GET("v2/Payment/ThirdPartyGateWayParams")
    fun getThirdPartyGateWayParams(
        @Header("Authorization") token: String?,
        @Query("Keyword") keyword: String?,
        @Query("ShoppingCartId") cartId: Int?,
        @Query("PaymentMethod") paymentMethod: String?
    ): Call<ThirdPartyGatewayResponse>

    /**
     * Payment status for an order and amount as Single<Response>; the five payment methods after
     * it share this shape and differ only in path, except that one adds a Secret query.
     */
    @GET("v2/Payment/IMEPay")
    fun getIMEPay(@Header("Authorization") token: String?, @Query("OrderId") orderId: Int?, @Query("Amount") total: Double?): Single<Response<PaymentStatusResponse>>

    /**
     * Same shape as the method above, at its own payment path; a null order id or amount is
     * omitted.
     */
    @GET("v2/Payment/CyberSource")
    fun getCyberSource(@Header("Authorization") token: String?, @Query("OrderId") orderId: Int?, @Query("Amount") total: Double?): Single<Response<PaymentStatusResponse>>

    /**
     * Another status check of the same shape; the Amount query is a Double, so 250 goes out as
     * 250.0.
     */
    @GET("v2/Payment/NabilPay")
    fun getNabilPay(@Header("Authorization") token: String?, @Query("OrderId") orderId: Int?, @Query("Amount") total: Double?): Single<Response<PaymentStatusResponse>>

    /**
     * Unlike its neighbours, this one requires a non-null Secret query value besides the order id
     * and amount.
     */
    @GET("v2/Payment/Esewa")
    fun getEsewa(@Header("Authorization") token: String?, @Query("OrderId") orderId: Int?, @Query("Amount") total: Double?, @Query("Secret") secret: String): Single<Response<PaymentStatusResponse>>

    /**
     * The same payment-status shape; a null token drops the Authorization header.
     */
    @GET("v2/Payment/ConnectIps")
    fun getConnectIps(@Header("Authorization") token: String?, @Query("OrderId") orderId: Int?, @Query("Amount") total: Double?): Single<Response<PaymentStatusResponse>>

    /**
     * The last of the payment-status methods, again returning the Response for any HTTP status.
     */
    @GET("v2/Payment/FonePay")
    fun getFonePay(@Header("Authorization") token: String?, @Query("OrderId") orderId: Int?, @Query("Amount") total: Double?): Single<Response<PaymentStatusResponse>>

    /**
     * Social login by form post to the token path, sending the access token field in place of a
     * username and password; a null access token is left out.
     */
    @FormUrlEncoded
    @POST("token")
    fun socialLogin(
        @Field("device_id") deviceId: String,
        @Field("access_token") socialToken: String?,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String
    ): Call<LoginResponseDto>

    /** Claims the shake game's prize where the user is; a null [prizeId] claims the one the pre-result named. */
    @FormUrlEncoded
    @POST("v2/Game/ClaimARPrize")
    fun claimARPrize(
        @Header("Authorization") token: String?,
        @Field("GameId") gameId: Int?,
        @Field("PrizeId") prizeId: Int?,
        @Field("Latitude") latitude: Double?,
        @Field("Longitude") longitude: Double?
    ): Call<GeneralSuccessResponse>

    /** A request of the legacy client (AsyncHttpClient) to a full URL. */
    @POST
    fun post(@Header("Authorization") token: String, @Url url: String, @Body body: RequestBody): Call<ResponseBody>

    @GET
    fun get(@Header("Authorization") token: String, @Url url: String, @QueryMap query: Map<String, String>): Call<ResponseBody>

    /** The app info (the store entry). */
    @GET("General/AppInfo")
    fun getAppInfo(@Header("Authorization") token: String?): Single<Response<AppInfoResponse>>

    /** Whether the app delivers at the location (its city's service status). */
    @GET("v2/General/CityStatus")
    fun callCityStatus(@Header("Authorization") token: String?, @Query("LocationLat") latitude: String?, @Query("LocationLng") longitude: String?): Call<GeneralSuccessResponse>

    /** The vendor's open slots; an empty list when it takes no orders. */
    @GET("v2/Vendor/Availability")
    fun vendorAvailability(@Header("Authorization") token: String?, @Query("VendorId") vendorId: String?): Call<List<Any>>

    /**
     * Same path as postFavouriteItem, but this variant accepts a null Authorization value, which
     * Retrofit then omits.
     */
    @POST("v2/Product/Favourite")
    fun makeFoodFavouriteUnFavourite(@Header("Authorization") token: String?, @Body body: RequestBody): Call<GeneralSuccessResponse>

    /** Empties the user's cart of the vendor. */
    @POST("v2/ShoppingCart/DeleteCarts")
    fun deleteCarts(@Header("Authorization") token: String?, @Query("VendorId") vendorId: String?): Call<GeneralSuccessResponse>

    /** A cart line's new quantity and note. */
    @POST("v2/ShoppingCart/ChangeItem")
    fun changeCartItem(@Header("Authorization") token: String?, @Body body: RequestBody): Call<GeneralSuccessResponse>

    /** Reports an action of the user. */
    @POST("v2/General/LogAction")
    fun logAction(@Header("Authorization") token: String, @Body body: RequestBody): Call<LogActionDto>

    /** The user's favourite products of a vendor. */
    @GET("v2/Product/Favourites")
    fun getStoreMenuFavourite(@Header("Authorization") token: String, @Query("VendorId") vendorId: Int?): Call<FoodItemsDto>

    /** The vendor of the id, with its type, when it serves the location (else an empty list). */
    @GET("v2/Vendor/VendorType")
    fun getVendorType(@Header("Authorization") token: String?, @Query("VendorId") vendorId: Int?, @Query("LocationLat") latitude: Double?, @Query("LocationLng") longitude: Double?): Call<List<com.app.foodmandu.model.restaurant.VendorDetailDto>>
}
