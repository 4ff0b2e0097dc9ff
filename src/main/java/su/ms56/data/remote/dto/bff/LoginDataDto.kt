/*
 * Holds the access and refresh tokens, their lifetime and the user data returned by a successful
 * login.
 */
package su.ms56.data.remote.dto.bff

import com.google.gson.annotations.SerializedName

data class LoginDataDto(
    @SerializedName("accessToken") val accessToken: String,
    @SerializedName("refreshToken") val refreshToken: String,
    @SerializedName("expiresIn") val expiresIn: Int,
    @SerializedName("user") val user: LoginUserDto,
)
