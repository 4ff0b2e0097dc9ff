/*
 * Holds one immutable snapshot of the balance screen; the card reads its loading, error and
 * contract fields, and the click action reads `isPaymentAvailable`.
 */
package app.balance

/**
 * Every field except `isPullRefreshing` must be passed explicitly when building a state.
 */
data class BalanceUiState(
    val balanceText: String,
    val contractNumber: String,
    val tariffName: String,
    val tariffPrice: String,
    val contractId: Int?,
    val activeDevices: Int?,
    val totalPayments: Int?,
    val lastLoginAt: String?,
    val isLoading: Boolean,
    val isLoggingOut: Boolean,
    val error: String?,
    val paymentAmountInput: String,
    val paymentEmailInput: String,
    val showPaymentEmailField: Boolean,
    val minPaymentAmount: Double,
    val recommendedPaymentHint: String?,
    val isLoadingRecommendedPayment: Boolean,
    val isInitiatingPayment: Boolean,
    val paymentError: String?,
    val paymentConfirmationUrl: String?,
    val isPaymentAvailable: Boolean,
    val isPullRefreshing: Boolean = false,
)
