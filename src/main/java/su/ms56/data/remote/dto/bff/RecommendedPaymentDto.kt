/*
 * A suggested payment amount, with currency and minimum payment both nullable and defaulting to
 * null.
 */
package su.ms56.data.remote.dto.bff

import com.google.gson.annotations.SerializedName

data class RecommendedPaymentDto(
    @SerializedName("amount") val amount: Double,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("minPaymentAmount") val minPaymentAmount: Double? = null
)
