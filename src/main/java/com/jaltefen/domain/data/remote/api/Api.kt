package com.jaltefen.domain.data.remote.api

/**
 * Holds one ApiClient, built on the first access to clientApi and shared after that.
 */
object Api {
    val clientApi: ApiClient by lazy {
        ApiClient()
    }
}
