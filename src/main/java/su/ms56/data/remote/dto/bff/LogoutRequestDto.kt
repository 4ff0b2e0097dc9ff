/*
 * Carries the refresh token, which Gson writes under the key refreshToken.
 */
package su.ms56.data.remote.dto.bff

import com.google.gson.annotations.SerializedName

data class LogoutRequestDto(
    @SerializedName("refreshToken") val refreshToken: String
)
