/*
 * A server reply to an upload that says only whether it succeeded.
 */
package com.jaltefen.domain.data.entity.upload

data class ResultUpload(val success: Boolean)
