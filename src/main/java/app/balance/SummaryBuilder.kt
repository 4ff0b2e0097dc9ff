/*
 * Builds the balance summary. It loads the account and the tariff list in parallel, resolves the
 * balance and derives the tariff name and price texts. Everything is written in one state update.
 * A failure from the account or balance fetch escapes to the caller, while tariff failures arrive
 * as an empty list.
 */
package app.balance

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update

class SummaryBuilder(private val store: ScreenViewModel) {
    suspend operator fun invoke() {
        coroutineScope {
            // Both fetches run concurrently. If the account call throws, coroutineScope cancels
            // the tariff fetch and rethrows.
            val accountDeferred = async { AccountFetcher(store).invoke() }
            val tariffsDeferred = async {
                app.balance.ItemsFetcher(store).invoke()
            }

            val account = accountDeferred.await()
            val tariffs = tariffsDeferred.await()

            // A second request is made only when the dashboard has no balance amount. A present
            // amount with a null currency gets a fixed default symbol.
            val balance = if (account.balanceAmount == null) {
                store.backupSource.repository.getBalance()
            } else {
                app.model.Balance(
                    amount = account.balanceAmount!!,
                    currency = account.balanceCurrency ?: "\u20BD"
                )
            }

            val fmt = balance.format()
            val contract = account.contractNumber

            // Берём только НЕ заблокированные и заполняем из всех,
            // если у всех пусто.
            val active = tariffs.filter { !it.blocked }
            val nameFromActive =
                active.mapNotNull { it.tariffName.trim().takeIf { t -> t.isNotEmpty() } }.distinct()
            val nameFromAll =
                tariffs.mapNotNull { it.tariffName.trim().takeIf { t -> t.isNotEmpty() } }.distinct()
            // Example: active names [" Home ", "Home", ""] trim and dedupe to "Home". If no active
            // tariff has a name, all tariffs are used, and with none at all the text is "—".
            val name = when {
                nameFromActive.isNotEmpty() -> nameFromActive.joinToString(", ")
                nameFromAll.isNotEmpty() -> nameFromAll.joinToString(", ")
                else -> "—"
            }

            // Собираем цены: из активных — если есть, иначе из всех
            val fromActive =
                active.mapNotNull { it.tariffPrice?.trim() }
                    .filter { it.isNotEmpty() && it != "0.00 руб" }
                    .distinct()
            val fromAll =
                tariffs.mapNotNull { it.tariffPrice?.trim() }
                    .filter { it.isNotEmpty() && it != "0.00 руб" }
                    .distinct()
            // Example: prices ["300 руб", "0.00 руб", "300 руб"] give "300 руб". An empty tariff
            // list gives "—".
            val price = when {
                fromActive.isNotEmpty() -> fromActive.joinToString(", ")
                fromAll.isNotEmpty() -> fromAll.joinToString(", ")
                else -> "—"
            }

            // This clears the isLoading flag set by PaymentLoader.
            store.uiState.update {
                // error is reset here too, so a successful rebuild removes a message left by an
                // earlier failure.
                it.copy(
                    isLoading = false,
                    balanceText = fmt,
                    contractNumber = contract,
                    tariffName = name,
                    tariffPrice = price,
                    contractId = account.contractId,
                    activeDevices = account.activeDevices,
                    totalPayments = account.totalPayments,
                    lastLoginAt = account.lastLoginAt,
                    error = null
                )
            }
        }
    }
}
