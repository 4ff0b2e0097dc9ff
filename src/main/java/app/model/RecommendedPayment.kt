/*
 * Holds a suggested payment amount; currency and minPaymentAmount may both be null.
 */
package app.model

data class RecommendedPayment(
    val amount: Double,
    val currency: String?,
    val minPaymentAmount: Double?
)
