/*
 * Wraps a summary rebuild in loading state. It sets isLoading and clears error, then runs
 * SummaryBuilder, which clears isLoading itself on success.
 */
package app.balance

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update

class PaymentLoader(
    private val store: ScreenViewModel,
) {
    suspend operator fun invoke() {
        store.uiState.update {
            it.copy(
                isLoading = true,
                error = null,
            )
        }
        try {
            app.balance.SummaryBuilder(store).invoke()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // On failure the balance text is emptied, so no stale amount stays next to the error.
            store.uiState.update {
                it.copy(
                    balanceText = "",
                    isLoading = false,
                    error = e.toUserMessage(store.userMessages),
                )
            }
        }
    }
}
