/*
 * Robolectric tests that launch the app from its launcher intent against the server rule and drive
 * the screens through their visible texts. Helpers wait on the Compose tree, log in, fetch the
 * home view model and enter payment amounts. Each test then checks what the screen, the crash
 * reporter's recorded keys or the started activity show.
 */
package app

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.swipeDown
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import app.balance.ScreenViewModel
import crash.ResponseParser
import kotlinx.coroutines.flow.update
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import su.ms56.MainActivity
import su.ms56.core.crash.CrashTestReceiver

/**
 * The fixed 400 by 800 dp configuration keeps the layout the same from run to run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp")
class AppTest {
    @get:Rule val bff = BffRule()
    /**
     * Empty because the scenario, not the rule, starts the activity.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var scenario: ActivityScenario<MainActivity>

    private fun launch() {
        scenario = ActivityScenario.launch(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
    }

    @After fun close() {
        // The crash test never launches, so the scenario may be unset.
        if (::scenario.isInitialized) scenario.close()
    }

    /**
     * Polls for up to ten seconds, idling Compose before each check; on a timeout it prints the
     * semantics tree, then rethrows.
     */
    private fun waitUntil(condition: () -> Boolean) = try {
        compose.waitUntil(10_000) { compose.waitForIdle(); condition() }
    } catch (e: Throwable) { println("TREE\n" + compose.onRoot().printToString()); throw e }

    private fun waitFor(text: String) = waitUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun click(text: String) = compose.onNodeWithText(text).performClick()

    private fun login(contract: String, password: String) {
        launch()
        compose.onNodeWithText("Номер договора").performTextInput(contract)
        compose.onNodeWithText("Пароль").performTextInput(password)
        click("Войти")
    }

    /**
     * The view model is read on the main thread through the activity's own provider.
     */
    private fun home(): ScreenViewModel {
        lateinit var vm: ScreenViewModel
        scenario.onActivity { vm = ViewModelProvider(it)[ScreenViewModel::class.java] }
        return vm
    }

    private fun amount(text: String) {
        // Clears the field first so that a second amount replaces the first rather than being
        // appended to it.
        compose.onNodeWithText("Сумма, ₽").performTextClearance()
        compose.onNodeWithText("Сумма, ₽").performTextInput(text)
        click("Оплатить")
    }

    @Test fun startShowsLoginAndTheApplicationSetsItsCrashKeys() {
        launch()
        compose.onNodeWithText("Вход в личный кабинет").assertIsDisplayed()
        val crash = ResponseParser.get()
        assertTrue(crash.collectionEnabled)
        // Every key must match, since the map is compared whole.
        assertEquals(mapOf("version_name" to "1.1", "flavor" to "prod", "build_type" to "release", "application_id" to "su.ms56"), crash.customKeys)
    }

    @Test fun loginShowsTheAccountSummaryAndLogoutReturnsToLogin() {
        login("100200300", "secret")
        waitFor("Договор: 100200300")
        compose.onNodeWithText("Тариф: Интернет 100, ТВ Базовый").assertIsDisplayed()
        compose.onNodeWithText("Стоимость: 450.00 руб, 250.00 руб").assertIsDisplayed()
        compose.onNodeWithText("1234.50 ₽").assertIsDisplayed()
        click("Выйти")
        waitFor("Вход в личный кабинет")
    }

    @Test fun anEmptyPasswordGoesToTheServerWhichRefusesIt() {
        // The empty password is still submitted, and the refusal message comes from the server's
        // reply.
        login("100200300", "")
        waitFor("Неверный номер договора или пароль")
    }

    @Test fun reloadTakesTheBalanceAndPullToRefreshTheWholeSummary() {
        login("100200300", "secret")
        waitFor("1234.50 ₽")
        // Blanking both texts shows which action restores which: the balance reload brings back
        // only the balance and leaves the contract's placeholder, while the swipe restores the
        // contract too.
        home().uiState.update { it.copy(balanceText = "", contractNumber = "") }
        click("Обновить баланс")
        waitFor("1234.50 ₽")
        compose.onNodeWithText("Договор: —").assertIsDisplayed()
        compose.onNode(hasScrollAction()).performTouchInput { swipeDown() }
        waitFor("Договор: 100200300")
    }

    @Test fun topUpIsRefusedWhereThePaymentIsUnavailable() {
        login("100200300", "secret")
        // Waiting for the loaded flag first means the refusal comes from the account's data, not
        // from a state that is still loading.
        waitUntil { !home().state.value.isPaymentAvailable }
        click("Пополнить баланс")
        assertEquals("Пополнение для этого договора недоступно", ShadowToast.getTextOfLatestToast())
    }

    @Test fun topUpFollowsTheServersRulesAndOpensTheConfirmation() {
        login("200300400", "secret2")
        waitFor("-120.00 ₽")
        click("Пополнить баланс")
        waitFor("Рекомендуемая сумма: 520 ₽")
        compose.onNodeWithText("Минимальная сумма: 100 ₽").assertIsDisplayed()
        // 150 is under the server's minimum, and its error raises the shown minimum from 100 to
        // 300; 520 then passes but needs a receipt contact.
        amount("150")
        waitFor("Amount must be at least 300")
        compose.onNodeWithText("Минимальная сумма: 300 ₽").assertIsDisplayed()
        amount("520")
        waitFor("Receipt contact required: email or mobile")
        compose.onNodeWithText("E-mail для чека").performTextInput("petrov@example.ru")
        click("Оплатить")
        waitUntil { shadowOf(context).peekNextStartedActivity() != null }
        val opened = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The payment page opens as a view intent whose URL starts with the base URL from the
        // bff.base.url property, followed by pay/.
        assertTrue(opened.dataString!!.startsWith(System.getProperty("bff.base.url") + "pay/"))
    }

    @Test fun tabsListTheAccountsItems() {
        login("100200300", "secret")
        waitFor("Договор: 100200300")
        click("Устройства")
        waitFor("TP-Link Archer C6")
        compose.onNodeWithText("Приставка IPTV MAG 524").assertIsDisplayed()
        click("Услуги")
        waitFor("Статический IP")
        compose.onNodeWithText("Кинозал").assertIsDisplayed()
        click("Новости")
        waitFor("Плановые работы")
        compose.onNodeWithText("Новые каналы").assertIsDisplayed()
    }

    @Test fun anEmptyNewsListShowsItsMessageAndAFailedCallItsError() {
        login("200300400", "secret2")
        waitFor("Договор: 200300400")
        click("Новости")
        waitFor("Новостей пока нет")
        // With the server stopped, the next tab's load fails and shows the connection error.
        bff.server.stop()
        click("Устройства")
        waitFor("Нет связи с сервером")
    }

    @Test fun theCrashBroadcastLeavesABreadcrumbThenThrows() {
        // A null intent and an unrelated action must both return without throwing; only the
        // broadcast with the trigger action throws, once the main looper runs it.
        CrashTestReceiver().onReceive(context, null)
        CrashTestReceiver().onReceive(context, Intent("other"))
        context.sendBroadcast(Intent("su.ms56.action.TRIGGER_TEST_CRASH").setPackage(context.packageName))
        val crash = assertThrows(RuntimeException::class.java) { shadowOf(Looper.getMainLooper()).idle() }
        assertEquals("Demo Crashlytics test crash (safe to ignore)", crash.message)
        // The request breadcrumb must be the last one recorded.
        assertEquals("Manual Crashlytics test crash requested", ResponseParser.get().breadcrumbs.last())
    }
}
