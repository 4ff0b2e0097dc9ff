/*
 * Login request body with the contract credentials and the data that identifies the device.
 */
package su.ms56.data.remote.dto.bff

import com.google.gson.annotations.SerializedName

/**
 * Platform is "android" unless the caller passes another value; under Gson's default settings a
 * null push token, model or app version is left out of the JSON.
 */
data class LoginRequestDto(
    @SerializedName("contractNumber") val contractNumber: String,
    @SerializedName("password") val password: String,
    @SerializedName("deviceUuid") val deviceUuid: String,
    @SerializedName("platform") val platform: String = "android",
    @SerializedName("pushToken") val pushToken: String? = null,
    @SerializedName("model") val model: String? = null,
    @SerializedName("appVersion") val appVersion: String? = null,
)
