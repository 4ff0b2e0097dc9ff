/*
 * Carries a payment's id, status, amount and currency; confirmationUrl and externalId may be null.
 */
package app.model

data class PaymentInitResult(
    val paymentId: String,
    val status: String,
    val confirmationUrl: String?,
    val amount: Double,
    val currency: String,
    val externalId: String?
)
