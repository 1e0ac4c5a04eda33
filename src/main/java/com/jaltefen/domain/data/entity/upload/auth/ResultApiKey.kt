/*
 * Gson reads the key from the JSON field api_key.
 */
package com.jaltefen.domain.data.entity.upload.auth

import com.google.gson.annotations.SerializedName

data class ResultApiKey(@SerializedName("api_key") val apiKey: String)
