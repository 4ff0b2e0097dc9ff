/*
 * Holds the result of starting a payment: its id, status, amount and currency, plus a confirmation
 * URL and an external id that may be absent.
 */
package su.ms56.data.remote.dto.bff

import com.google.gson.annotations.SerializedName

data class InitPaymentDataDto(
    @SerializedName("paymentId") val paymentId: String,
    @SerializedName("status") val status: String,
    @SerializedName("confirmationUrl") val confirmationUrl: String? = null,
    @SerializedName("amount") val amount: Double,
    @SerializedName("currency") val currency: String,
    @SerializedName("externalId") val externalId: String? = null,
)
