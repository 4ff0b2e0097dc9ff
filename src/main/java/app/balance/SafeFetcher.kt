/*
 * Fetches the recommended payment through the repository of loadAction. Any exception other than
 * cancellation becomes null, so callers treat a failure and a missing recommendation alike.
 */
package app.balance

import app.model.RecommendedPayment
import java.util.concurrent.CancellationException

// Загружает рекомендуемый платёж — возвращает null при ошибке
internal class SafeFetcher(
    private val viewModel: ScreenViewModel
) {
    suspend operator fun invoke(): RecommendedPayment? =
        try { viewModel.loadAction.paymentRepository.getRecommendedPayment() } catch (e: CancellationException) { throw e } catch (e: Exception) { null }
}
