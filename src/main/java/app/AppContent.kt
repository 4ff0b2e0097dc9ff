/*
 * Chooses the root screen from three remembered flags, and watches the stored-session flow of the
 * login view model's repository to move between them. A successful login sets loggedIn through
 * onSuccess. When the flow turns false, whether a logout was asked for decides between the login
 * form and the session-ended notice. Once logged in, the tab view models are created above the
 * NavHost, so the tabs and the top-up screen share them. The logout button runs its work in the
 * home view model's scope.
 */
package app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.balance.HomeScreen
import app.balance.ScreenViewModel
import app.balance.TopUpScreen
import app.devices.DevicesViewModel
import app.devices.ListScreen
import app.login.ButtonContent
import app.login.ButtonLabelContent
import app.login.LoginScreen
import app.login.LoginViewModel
import app.login.TestTagSemantics
import app.navigation.BottomBar
import app.navigation.NavigationItem
import app.news.NewsViewModel
import app.sync.Coordinator
import app.theme.AppColors
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The logout button's test tag while the logout runs. */
const val LOGOUT_PROGRESS_TAG = "logout_progress"

/**
 * The app's root: the login form while no session is stored, else the home screen and its tabs. A
 * session that ends without a logout leaves a notice with a button back to the form.
 */
object AppContent {
    /**
     * Applies the accent as the primary colour of a light scheme, so every Material component
     * below that uses the primary colour shows it.
     */
    val content: @Composable () -> Unit = {
        MaterialTheme(colorScheme = lightColorScheme(primary = AppColors.accent)) {
            Surface(Modifier.fillMaxSize()) { AppRoot() }
        }
    }
}

@Composable
private fun AppRoot() {
    // Requested outside any NavHost destination, so the instance belongs to the surrounding
    // ViewModelStoreOwner, and this same instance is passed down to MainScreens and LoginScreen.
    val login: LoginViewModel = viewModel()
    // A stored session opens home directly.
    var loggedIn by remember { mutableStateOf(login.repository.loggedIn.value) }
    // Set by onLogout just before the logout starts, so the false that the flow emits next is read
    // as a requested logout; it is reset once that false is seen.
    var loggingOut by remember { mutableStateOf(false) }
    var sessionEnded by remember { mutableStateOf(false) }
    // Keyed on the view model, so the collection starts once and survives recomposition. Only a
    // false while logged in acts: a stored true never sets loggedIn, which only onSuccess does.
    // Example: during a logout loggingOut is true, so sessionEnded becomes false and the login
    // form shows; a session cleared with loggingOut false gives sessionEnded true and the notice.
    LaunchedEffect(login) {
        login.repository.loggedIn.collect { stored ->
            if (!stored && loggedIn) {
                loggedIn = false
                sessionEnded = !loggingOut
                loggingOut = false
            }
        }
    }
    when {
        // loggedIn is checked before sessionEnded, and sessionEnded is only set at the moment
        // loggedIn drops to false.
        loggedIn -> MainScreens(login, onLogout = { loggingOut = true })
        sessionEnded -> SessionEnded(onLogin = { sessionEnded = false })
        else -> LoginScreen(login, onSuccess = { loggedIn = true })
    }
}

@Composable
private fun MainScreens(login: LoginViewModel, onLogout: () -> Unit) {
    // These view models are requested above the NavHost rather than inside a destination, so
    // switching tabs or opening top-up reuses the same instances instead of creating one per
    // destination.
    val navController = rememberNavController()
    val home: ScreenViewModel = viewModel()
    val devices: DevicesViewModel = viewModel()
    val coordinator: Coordinator = viewModel()
    val news: NewsViewModel = viewModel()
    Scaffold(bottomBar = { BottomBar(navController, devices, coordinator) }) { padding ->
        NavHost(navController, startDestination = NavigationItem.Home.route, modifier = Modifier.padding(padding)) {
            composable(NavigationItem.Home.route) {
                // Home and top-up take the same view model, so what home loads and what top-up
                // edits live in one state.
                HomeScreen(home, onTopUp = { navController.navigate(TOP_UP_ROUTE) }) { LogoutButton(home, login, onLogout) }
            }
            composable(TOP_UP_ROUTE) { TopUpScreen(home, onBack = { navController.popBackStack() }) }
            composable(NavigationItem.Devices.route) {
                // isLoading and error are read from the state value at this recomposition;
                // collectAsState recomposes the destination when the flow emits, so they follow
                // it.
                val state = devices.state.collectAsState()
                ListScreen(state, state.value.isLoading, state.value.error, 0)
            }
            composable(NavigationItem.Services.route) {
                val state = coordinator.state.collectAsState()
                ListScreen(state, state.value.isLoading, state.value.error, 2)
            }
            composable(NavigationItem.News.route) {
                val state = news.state.collectAsState()
                ListScreen(state, state.value.isLoading, state.value.error, 1)
            }
        }
    }
}

/** Ends the session on the server and the device, with a spinner on the button while it runs; onLogout is told first. */
@Suppress("UNCHECKED_CAST")
@Composable
private fun LogoutButton(home: ScreenViewModel, login: LoginViewModel, onLogout: () -> Unit) {
    val state = home.state.collectAsState()
    OutlinedButton(
        onClick = {
            onLogout()
            home.viewModelScope.launch {
                // Runs in the home view model's scope rather than a composition scope, so the
                // logout still completes after loggedIn turns false and MainScreens, with this
                // button, leaves the composition.
                home.uiState.update { it.copy(isLoggingOut = true) }
                try {
                    login.repository.logout()
                } catch (_: Exception) {
                    // The session has ended on the device whatever the server answered.
                }
                // Reached after a successful logout and after any caught exception, so the spinner
                // is cleared in both cases.
                home.uiState.update { it.copy(isLoggingOut = false) }
            }
        },
        modifier = Modifier.fillMaxWidth().semantics(properties = TestTagSemantics(LOGOUT_PROGRESS_TAG, state, 1)),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.error),
        content = ButtonContent(stringResource(R.string.logout_loading), state, 1) as @Composable RowScope.() -> Unit,
    )
}

@Suppress("UNCHECKED_CAST")
@Composable
private fun SessionEnded(onLogin: () -> Unit) {
    Column(
        Modifier.fillMaxSize().safeDrawingPadding().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.error_session_ended), style = MaterialTheme.typography.bodyLarge)
        // onLogin only clears sessionEnded; with loggedIn already false, AppRoot then falls
        // through to the login form.
        OutlinedButton(onClick = onLogin, content = ButtonLabelContent as @Composable RowScope.() -> Unit)
    }
}

/**
 * Top-up is not a bottom-bar item: navigate pushes it over home, and onBack pops back to home.
 */
private const val TOP_UP_ROUTE = "topup"
