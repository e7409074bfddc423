/*
 * Builds one shared ApiService on an OkHttp client with two interceptors. The first adds headers
 * to counter-bin requests, and the second logs full bodies with the key header masked. HOST is
 * read once, when this object is first used, so the property must be set before then.
 */
package com.solsario.amazonsyria.data.remote

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

    /**
     * The JSONBin server; the system property "jsonbin.host" points it elsewhere (runs and tests on
     * this machine).
     */
    val HOST: String = System.getProperty("jsonbin.host") ?: "https://api.jsonbin.io"
    /**
     * Retrofit needs the trailing slash to resolve paths like b/... under v3.
     */
    private val BASE_URL = "$HOST/v3/"
    private const val MASTER_KEY = "YOUR_JSONBIN_MASTER_KEY"

    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
        redactHeader("X-Master-Key")
    }

    // Interceptor يضيف X-Master-Key فقط لطلبات العدادات
    private val visitorsKeyInterceptor = Interceptor { chain ->
        val request = chain.request()
        val url = request.url.toString()
        // The bin id can match anywhere in the URL, so both the GET and PUT counter calls get the
        // key, while app-data requests pass unchanged.
        val newRequest = if (url.contains("6ae40b6bffd5d160539789d1")) {
            request.newBuilder()
                .header("X-Master-Key", MASTER_KEY)
                .header("Content-Type", "application/json")
                .build()
        } else {
            request
        }
        chain.proceed(newRequest)
    }

    /**
     * The key interceptor runs before the logger, so logged requests show the added headers.
     */
    private val okHttpClient = OkHttpClient.Builder()
        .addInterceptor(visitorsKeyInterceptor)
        .addInterceptor(loggingInterceptor)
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .writeTimeout(15, TimeUnit.SECONDS)
        .build()

    val apiService: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
