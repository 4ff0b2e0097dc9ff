package app.balance

import android.content.ContextWrapper
import app.api.BffApi
import app.messages.UserMessages
import app.model.Tariff
import app.payment.bff.BffRepository
import app.services.ServicesRepository
import app.usecase.AccountRepository
import app.usecase.Action
import app.usecase.BalanceRepository
import app.usecase.CacheSource
import app.usecase.Settings
import app.usecase.Source
import app.usecase.SyncSource
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import su.ms56.data.remote.dto.bff.BffApiResponse
import su.ms56.data.remote.dto.bff.ContractBalanceDto
import su.ms56.data.remote.dto.bff.DashboardDataDto
import su.ms56.data.remote.dto.bff.DashboardStatsDto
import su.ms56.data.remote.dto.bff.DashboardUserDto

/**
 * Builds a ScreenViewModel by hand from a proxy BffApi and an in-memory ServicesRepository, runs
 * SummaryBuilder once and reads the tariff name and price left in the state. Every API call
 * through the proxy returns the same successful dashboard envelope, whatever the method or its
 * arguments, so only the tariff list changes between cases. The same file also checks how
 * formatNumber truncates.
 */
class SummaryRulesTest {
    private val dashboard = DashboardDataDto(DashboardUserDto("7", 7, null, ContractBalanceDto("10.00", "₽")), emptyList(), DashboardStatsDto(0, 0))
    private val api = Proxy.newProxyInstance(BffApi::class.java.classLoader, arrayOf(BffApi::class.java)) { _, _, _ ->
        BffApiResponse(true, dashboard)
    } as BffApi

    /**
     * Only the name, price and blocked flag vary; the other fields are fixed.
     */
    private fun tariff(name: String, price: String?, blocked: Boolean) = Tariff(1, 1, 1, name, price, "login", blocked, null)

    /**
     * Each call builds a new view model, so no state is carried from one case to the next.
     */
    private fun summary(vararg tariffs: Tariff): Pair<String, String> {
        val services = object : ServicesRepository {
            override suspend fun getEquipment() = emptyList<app.model.Equipment>()
            override suspend fun getTariffs() = tariffs.toList()
            override suspend fun getServices() = emptyList<app.model.SubscriberService>()
        }
        val accounts = AccountRepository(api)
        val payments = Action(BffRepository(api))
        // The one Action instance fills three parameters, and Settings gets a no-op lambda.
        val viewModel = ScreenViewModel(
            Source(BalanceRepository(accounts)), CacheSource(accounts), CacheSource(accounts), SyncSource(services),
            payments, payments, payments, Settings {}, UserMessages(ContextWrapper(null)),
        )
        // Calls the SummaryBuilder instance as a suspend function and blocks until it finishes.
        runBlocking { SummaryBuilder(viewModel)() }
        return viewModel.state.value.let { it.tariffName to it.tariffPrice }
    }

    /**
     * In the first case the name and the price come from different tariffs. " A " is trimmed to
     * "A" and its zero price is dropped, so the price "10 руб" comes from the second tariff;
     * blocked "B" is never used. In the second case " 20 руб " is trimmed as well.
     */
    @Test fun tariffNamesAndPrices() {
        // active tariffs first; blank names, repeats and "0.00 руб" dropped
        assertEquals("A" to "10 руб", summary(tariff(" A ", "0.00 руб", false), tariff("A", "10 руб", false), tariff("B", "30 руб", true)))
        // no active tariff has a name or a price: all tariffs give them
        assertEquals("B" to "20 руб", summary(tariff(" ", null, false), tariff("B", " 20 руб ", true)))
        // The blank name and the "0.00 руб" price both drop out, so both fields fall back to a
        // dash.
        assertEquals("—" to "—", summary(tariff("", "0.00 руб", false)))
    }

    @Test fun formatNumberTruncatesToTwoDecimals() {
        // Values are cut off toward zero, not rounded: 12.349 gives "12.34" and -3.456 gives
        // "-3.45". A whole number shows no decimals, so 100.0 gives "100".
        assertEquals("12.34", ScreenViewModel.formatNumber(12.349))
        assertEquals("100", ScreenViewModel.formatNumber(100.0))
        assertEquals("-3.45", ScreenViewModel.formatNumber(-3.456))
        // 4.35 has no exact binary form and is stored just below 4.35. This case checks that it
        // still comes out as "4.35" rather than "4.34".
        assertEquals("4.35", ScreenViewModel.formatNumber(4.35))
    }
}
