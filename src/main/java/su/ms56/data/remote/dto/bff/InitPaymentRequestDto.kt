/*
 * Request body for starting a payment; under its default settings Gson leaves a null email out of
 * the JSON.
 */
package su.ms56.data.remote.dto.bff

import com.google.gson.annotations.SerializedName

data class InitPaymentRequestDto(
    @SerializedName("amount") val amount: Double,
    @SerializedName("email") val email: String? = null,
)
