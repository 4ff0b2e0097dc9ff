/*
 * Handles a click with one `invoke` whose four untyped constructor values mean different things
 * depending on `branch`. Each branch casts them to the types it expects, then either gates top-up
 * on the current state or navigates the bottom bar and starts loading for the chosen tab.
 */
package app.balance

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import app.devices.DevicesViewModel
import app.navigation.NavigationItem
import app.sync.Coordinator

// Branch 0 opens the top-up flow or shows why payment is unavailable; any other branch switches the bottom bar route.
class BalanceClickAction(
    private val target: Any,
    private val source: Any,
    private val devices: Any,
    private val services: Any,
    private val branch: Int,
) : Function0<Unit> {
    /**
     * The casts are unchecked against `branch`: passing values in the wrong order makes this throw
     * `ClassCastException` at click time, not at construction.
     */
    override fun invoke() {
        when (branch) {
            0 -> {
                val onNavigateToTopup = target as () -> Unit
                val context = source as Context
                val paymentUnavailableMessage = devices as String
                val state = services as State<BalanceUiState>
                // `state.value` is read when the click happens, so the latest payment availability
                // decides between navigating and the short toast.
                if (state.value.isPaymentAvailable) onNavigateToTopup() else Toast.makeText(context, paymentUnavailableMessage, Toast.LENGTH_SHORT).show()
            }
            else -> {
                val item = source as NavigationItem
                val navigator = target as NavController
                val devicesViewModel = devices as DevicesViewModel
                val coordinator = services as Coordinator
                // Popping to the start destination with saved state, single-top launch and state
                // restore keeps one back-stack entry per tab, so repeated taps on the same tab do
                // not stack copies.
                navigator.navigate(item.route) {
                    popUpTo(navigator.graph.findStartDestination().id) { saveState = true }
                    launchSingleTop = true
                    restoreState = true
                }
                // Loading runs after navigation; routes other than "devices" and "services" only
                // switch screens.
                when (item.route) {
                    "devices" -> devicesViewModel.loadDevices()
                    "services" -> coordinator.start()
                }
            }
        }
    }
}
