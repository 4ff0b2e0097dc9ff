/*
 * Account details parsed from JSON by Gson, each field bound to its SerializedName key. The
 * contact fields default to null, and billingUserId is nullable.
 */
package su.ms56.data.remote.dto.bff

import com.google.gson.annotations.SerializedName as b_2

data class AccountDataDto(
    @field:b_2("contractNumber")
    val contractNumber: String,

    @field:b_2("contractId")
    val contractId: Int,

    @field:b_2("billingUserId")
    val billingUserId: Int?,

    @field:b_2("email")
    val email: String? = null,

    @field:b_2("mobile")
    val mobile: String? = null,

    @field:b_2("hasReceiptContact")
    val hasReceiptContact: Boolean? = null
)
