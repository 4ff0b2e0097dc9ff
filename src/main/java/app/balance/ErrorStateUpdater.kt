/*
 * Starts a payment for the given amount and writes the outcome into the shared UI state. It first
 * sets the progress flag and clears the last error. It then stores either the confirmation URL or
 * a user message in paymentError. API errors can also reveal a minimum amount or a required
 * contact field, and both are kept for the next attempt.
 */
package app.balance

import app.api.ApiException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update

class ErrorStateUpdater(
    private val store: ScreenViewModel,
    private val amount: Double?,
    private val promoCode: String?,
    private val snapshot: BalanceUiState,
) {
    suspend operator fun invoke() {
        store.uiState.update {
            it.copy(
                isInitiatingPayment = true,
                paymentError = null,
            )
        }
        try {
            // promoCode is sent as the email only while the email field is shown, so a first
            // attempt sends null.
            val email = if (snapshot.showPaymentEmailField) promoCode else null
            val payment = store.retryAction.paymentRepository.initPayment(amount!!, email)
            val url = payment.confirmationUrl
            // A null or blank URL is reported as a server error instead of being stored.
            if (url.isNullOrBlank()) {
                store.uiState.update {
                    it.copy(
                        isInitiatingPayment = false,
                        paymentError = store.userMessages.serverError,
                    )
                }
            } else {
                store.uiState.update {
                    it.copy(
                        isInitiatingPayment = false,
                        paymentConfirmationUrl = url,
                    )
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation does not become a payment error message.
            throw e
        } catch (e: ApiException) {
            handleApiError(e)
        } catch (e: Exception) {
            store.uiState.update {
                it.copy(
                    isInitiatingPayment = false,
                    paymentError = e.toUserMessage(store.userMessages),
                )
            }
        }
    }

    private fun handleApiError(e: ApiException) {
        store.uiState.update { prev ->
            val msg = when (e.code) {
                // For 400 the server's own text is shown. A blank or whitespace-only message falls
                // back to the generic server error.
                400 -> e.errorMessage.trim().ifEmpty { store.userMessages.serverError }
                429 -> store.userMessages.tooManyRequests
                502 -> store.userMessages.serverError
                503 -> store.userMessages.serviceUnavailable
                else -> e.toUserMessage(store.userMessages)
            }

            // Takes the first number after "at least", ignoring case. For example, "Amount must be
            // at least 150.50" gives 150.5, and no match keeps the previous minimum.
            val minAmount = "at least (\\d+(?:\\.\\d+)?)"
                .toRegex(RegexOption.IGNORE_CASE)
                .find(e.errorMessage, 0)
                ?.groupValues?.getOrNull(1)?.toDoubleOrNull()

            // True when the message mentions email, mobile or phone together with receipt,
            // required, contact or lanbilling. Once set, the flag is never cleared here.
            val showEmail =
                e.errorMessage.lowercase().let {
                    (it.contains("email") || it.contains("mobile") || it.contains("phone")) &&
                        (it.contains("receipt") || it.contains("required") || it.contains("contact") || it.contains("lanbilling"))
                }

            prev.copy(
                isInitiatingPayment = false,
                showPaymentEmailField = prev.showPaymentEmailField || showEmail,
                minPaymentAmount = minAmount ?: prev.minPaymentAmount,
                paymentError = msg,
            )
        }
    }
}
