/*
 * The reply to auth: a token, plus the user id read from user_id.
 */
package com.jaltefen.domain.data.entity.upload.auth

import com.google.gson.annotations.SerializedName

data class ResultAuth(val token: String, @SerializedName("user_id") val userId: String)
