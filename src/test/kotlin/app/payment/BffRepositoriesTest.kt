package app.payment

import app.BffRule
import app.model.AccountPaymentInfo
import app.payment.bff.AuthRepository
import app.payment.bff.BffRepository
import app.services.ServicesRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BffRepositoriesTest {
    @get:Rule val bff = BffRule()
    private val component by lazy { bff.component() }
    private val auth by lazy { component.authRepositoryProvider.get() as AuthRepository }
    private val payments by lazy { component.bffRepositoryProvider.get() as BffRepository }

    @Test fun amountAndCanChangeAmountRules() = runBlocking {
        // no session: both calls fail, so the default minimum and a fixed amount
        assertEquals(AccountPaymentInfo(100.0, false), payments.getAccountPaymentInfo())
        // a receipt contact on file: the amount stays fixed at the published minimum
        auth.login("100200300", "secret")
        assertEquals(AccountPaymentInfo(100.0, false), payments.getAccountPaymentInfo())
        // no receipt contact and no published minimum
        auth.login("200300400", "secret2")
        // The second login replaces the first session. The amount becomes changeable, while the
        // minimum stays at the default of 100.0.
        assertEquals(AccountPaymentInfo(100.0, true), payments.getAccountPaymentInfo())
    }

    @Test fun servicesRepositoryListsTheAccountsItems() = runBlocking {
        auth.login("100200300", "secret")
        val repository = component.servicesRepositoryProvider.get() as ServicesRepository
        assertEquals(listOf("EQ-1001", "EQ-1002"), repository.getEquipment().map { it.equipmentId })
        // Of the four tariffs, only the fourth is blocked.
        assertEquals(listOf(false, false, false, true), repository.getTariffs().map { it.blocked })
        assertEquals("Статический IP", repository.getServices().first().name)
    }
}
