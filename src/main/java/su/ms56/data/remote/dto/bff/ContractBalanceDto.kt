/*
 * Contract balance from JSON; the amount is kept as a String.
 */
package su.ms56.data.remote.dto.bff

import com.google.gson.annotations.SerializedName as b_2

data class ContractBalanceDto(
    @field:b_2("amount")
    val amount: String,

    @field:b_2("currency")
    val currency: String
)
