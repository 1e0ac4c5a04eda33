/*
 * Retrofit endpoints that each return an RxJava Single: a GET for api_key, and POSTs to auth and
 * upload. The caller builds each raw RequestBody itself.
 */
package com.jaltefen.domain.data.remote

import com.jaltefen.domain.data.entity.upload.ResultUpload
import com.jaltefen.domain.data.entity.upload.auth.ResultApiKey
import com.jaltefen.domain.data.entity.upload.auth.ResultAuth
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiProvide {
    @GET("api_key")
    fun apiKey(): Single<ResultApiKey>

    @POST("auth")
    fun auth(@Body body: RequestBody): Single<ResultAuth>

    @POST("upload")
    fun upload(@Body body: RequestBody): Single<ResultUpload>
}
