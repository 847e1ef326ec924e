package com.app.foodmandu.apiInterface

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the app's network clients. The hosts stay as written; the setting "foodmandu.api.host"
 * (a system property such as http://127.0.0.1:8080), when set, sends every request to that host
 * instead, keeping the path.
 */
object ApiClient {
    const val BASE_URL = "https://delivery.example/webapi/api/"

    @JvmStatic
    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            val host = System.getProperty("foodmandu.api.host")?.toHttpUrl()
            if (host == null) chain.proceed(request)
            else chain.proceed(request.newBuilder()
                .url(request.url.newBuilder().scheme(host.scheme).host(host.host).port(host.port).build())
                .build())
        }.build()
    }

    @JvmStatic
    val api: FoodmanduApiInterface by lazy {
        Retrofit.Builder().baseUrl(BASE_URL).client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
            .create(FoodmanduApiInterface::class.java)
    }
}
