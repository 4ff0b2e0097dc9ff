/*
 * Refresh request body that pairs the refresh token with the device UUID string.
 */
package su.ms56.data.remote.dto.bff

import com.google.gson.annotations.SerializedName

data class RefreshRequestDto(
    @SerializedName("refreshToken") val refreshToken: String,
    @SerializedName("deviceUuid") val deviceUuid: String
)
