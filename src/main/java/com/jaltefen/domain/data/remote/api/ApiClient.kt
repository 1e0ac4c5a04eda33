package com.jaltefen.domain.data.remote.api

import com.jaltefen.domain.component.ComponentProvider
import com.jaltefen.domain.data.entity.upload.ResultUpload
import com.jaltefen.domain.data.entity.upload.auth.ResultApiKey
import com.jaltefen.domain.data.entity.upload.auth.ResultAuth
import com.jaltefen.domain.data.remote.ApiProvide

import io.reactivex.Single

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.RequestBody

import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body

/**
 * Wraps the Retrofit service; every request carries a bearer token and its headers are logged.
 */
class ApiClient {

    private val api: ApiProvide = provideApi()

    fun apiKey(): Single<ResultApiKey> {
        return api.apiKey()
    }

    fun auth(@Body body: RequestBody): Single<ResultAuth> {
        return api.auth(body)
    }

    fun upload(@Body body: RequestBody): Single<ResultUpload> {
        return api.upload(body)
    }


    /**
     * Gson parses responses and the RxJava2 adapter lets service methods return Single.
     */
    private fun provideApi(): ApiProvide {
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(provideHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        return retrofit.create(ApiProvide::class.java)
    }

    /**
     * Only headers are logged, as bodies carry credentials and tokens, and the Authorization
     * header is redacted so the token never reaches the log.
     */
    private fun provideHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(
                HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS)
                    .apply { redactHeader("Authorization") }
            )
            .addInterceptor(authInterceptor())
            .build()
    }

    /**
     * Reads the token on every request, so a token saved later applies without rebuilding the
     * client.
     */
    private fun authInterceptor(): Interceptor = Interceptor {
        val ongoing = it.request().newBuilder()
            .header("Authorization", "Bearer $token")
            .build()

        it.proceed(ongoing)
    }

    private val token: String
        get() = ComponentProvider.instance.preferences.token

    companion object {
        // The system property jaltefen.api.url points the client at another server, such as one on this machine.
        private val BASE_URL = System.getProperty("jaltefen.api.url") ?: "https://auth.vaultapp.example/"
    }
}
