/*
 * Gson maps a user's contract number and numeric contract id from JSON.
 */
package su.ms56.data.remote.dto.bff

import com.google.gson.annotations.SerializedName

data class LoginUserDto(
    @SerializedName("contractNumber") val contractNumber: String,
    @SerializedName("contractId") val contractId: Int
)
