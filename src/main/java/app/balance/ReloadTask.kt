/*
 * Reads the balance from the balance repository API of mainSource and writes its formatted text
 * into uiState. Cancellation propagates, and any other failure leaves the previous balance text
 * unchanged.
 */
package app.balance

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

// Обновляет только баланс
internal class ReloadTask(
    private val viewModel: ScreenViewModel
) {
    suspend operator fun invoke() {
        try {
            val balance = viewModel.mainSource.balanceRepository.api.getBalance()
            viewModel.uiState.update { state -> state.copy(balanceText = balance.format()) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Баланс останется непрочитанным — не критично
        }
    }
}
