/*
 * Runs store.settings.execute() as a pull-to-refresh. The pull indicator shows while it runs, and
 * any failure becomes a message in error.
 */
package app.balance

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update

class StateRefresher(
    private val store: ScreenViewModel,
) {
    suspend operator fun invoke() {
        store.uiState.update { it.copy(isPullRefreshing = true, error = null) }
        try {
            store.settings.execute()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val msg =
                e.toUserMessage(store.userMessages, store.userMessages.refreshFailed)
            store.uiState.update {
                it.copy(error = msg)
            }
        } finally {
            // This is in finally, so the pull indicator is cleared after success, failure and
            // cancellation alike.
            store.uiState.update { it.copy(isPullRefreshing = false) }
        }
    }
}
