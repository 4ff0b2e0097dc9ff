package app.model

/**
 * amount is the least payment; canChangeAmount tells whether the amount may be typed in.
 */
data class AccountPaymentInfo(
    val amount: Double,
    val canChangeAmount: Boolean
)
