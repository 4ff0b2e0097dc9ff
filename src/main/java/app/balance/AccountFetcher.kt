/*
 * Returns the dashboard loaded through store.cacheSource.repository on each call.
 */
package app.balance

class AccountFetcher(
    private val store: ScreenViewModel,
) {
    suspend operator fun invoke(): app.model.Dashboard =
        store.cacheSource.repository.getDashboard()
}
