/*
 * Carries the contract number and id, the last login time and an optional balance for the
 * dashboard; the login time may be null.
 */
package su.ms56.data.remote.dto.bff

import com.google.gson.annotations.SerializedName

data class DashboardUserDto(
    @SerializedName("contractNumber") val contractNumber: String,
    @SerializedName("contractId") val contractId: Int,
    @SerializedName("lastLoginAt") val lastLoginAt: String?,
    @SerializedName("balance") val balance: ContractBalanceDto? = null,
)
