/*
 * Access token from a refresh, with its lifetime as the integer expiresIn.
 */
package su.ms56.data.remote.dto.bff

import com.google.gson.annotations.SerializedName

data class RefreshDataDto(
    @SerializedName("accessToken") val accessToken: String,
    @SerializedName("expiresIn") val expiresIn: Int
)
