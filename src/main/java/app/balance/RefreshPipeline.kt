/*
 * Sets a loading flag on the shared ui state, then runs the payment-info and recommended-payment
 * requests concurrently and folds both results into one state update. Because invoke is an
 * extension on CoroutineScope, both async children belong to the caller's scope. Cancellation is
 * rethrown. Any other failure clears the flag and resets the minimum amount.
 */
package app.balance

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update

// Конвейер обновления: параллельно запрашивает платёжную информацию и рекомендуемый платёж
internal class RefreshPipeline(
    private val viewModel: ScreenViewModel
) {
    suspend fun CoroutineScope.invoke() {
        // The flag is raised before either request starts, so the UI can show progress for the
        // whole wait.
        viewModel.uiState.update { base -> base.copy(isLoadingRecommendedPayment = true) }

        try {
            val paymentInfoJob = async { GreetingLoader(viewModel)() }
            val paymentJob = async { SafeFetcher(viewModel)() }
            // SafeFetcher returns null instead of throwing, so only the payment-info request can
            // send control to the generic catch.
            val paymentInfo = paymentInfoJob.await()
            val payment = paymentJob.await()

            // A null payment leaves no hint and an empty amount input. A payment of 250.0 fills
            // the input with "250".
            viewModel.uiState.update { state ->
                state.copy(
                    isLoadingRecommendedPayment = false,
                    recommendedPaymentHint = payment?.let { viewModel.formatWithSuffix(it.amount, it.currency) },
                    paymentAmountInput = payment?.amount?.let { ScreenViewModel.formatNumber(it) } ?: "",
                    isPaymentAvailable = paymentInfo.canChangeAmount,
                    minPaymentAmount = paymentInfo.amount
                )
            }
        } catch (e: CancellationException) {
            // Rethrowing lets cancellation propagate instead of being handled as an ordinary
            // failure.
            throw e
        } catch (e: Exception) {
            // При ошибке снимаем индикатор загрузки и возвращаем минимальную сумму по умолчанию
            viewModel.uiState.update { state -> state.copy(isLoadingRecommendedPayment = false, minPaymentAmount = 100.0) }
        }
    }
}
