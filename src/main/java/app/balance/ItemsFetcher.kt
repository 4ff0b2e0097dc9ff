/*
 * Loads the tariff list and turns any failure other than cancellation into an empty list, so the
 * summary can still be built.
 */
package app.balance

import app.model.Tariff
import java.util.concurrent.CancellationException

class ItemsFetcher(
    private val store: ScreenViewModel,
) {
    suspend operator fun invoke(): List<Tariff> {
        return try {
            store.syncSource.tariffRepository.getTariffs()
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            emptyList()
        }
    }
}
