/*
 * Renders the home screen from a remembered copy of the view model's state that one LaunchedEffect
 * keeps current, and starts the view model's work in its viewModelScope. The initial loaders,
 * pull-to-refresh and the reload button each launch a separate coroutine there. The card and the
 * top-up click action read the shared holder.
 */
package app.balance

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The home screen: the account card, top-up and balance reload, pulled down to refresh. Its view
 * model loads the summary and the payment details when the screen starts.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(viewModel: ScreenViewModel, onTopUp: () -> Unit, footer: @Composable () -> Unit = {}) {
    // Seeded with the current value so the first frame is not empty; remembered per view model
    // instance.
    val holder = remember(viewModel) { mutableStateOf(viewModel.state.value) }
    // The two launches come before collect because collecting a StateFlow never returns. They run
    // in viewModelScope, so they continue if the screen leaves composition, and they start again
    // each time the screen enters it.
    LaunchedEffect(viewModel) {
        viewModel.viewModelScope.launch { PaymentLoader(viewModel)() }
        viewModel.viewModelScope.launch { with(RefreshPipeline(viewModel)) { invoke() } }
        viewModel.state.collect { holder.value = it }
    }
    PullToRefreshBox(
        isRefreshing = holder.value.isPullRefreshing,
        onRefresh = { viewModel.viewModelScope.launch { StateRefresher(viewModel)() } },
    ) {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
            Card(Modifier.fillMaxWidth()) {
                BalanceCard(stringResource(R.string.balance_empty), "—", holder, stringResource(R.string.balance_loading))(this)
            }
            Spacer(Modifier.height(16.dp))
            val unavailable = stringResource(R.string.payment_unavailable)
            // The click action gets the holder rather than a snapshot, so it sees the state at
            // click time.
            Button(onClick = BalanceClickAction(onTopUp, LocalContext.current, unavailable, holder, 0), modifier = Modifier.fillMaxWidth()) {
                ButtonSlots(0)
            }
            OutlinedButton(onClick = { viewModel.viewModelScope.launch { ReloadTask(viewModel)() } }, modifier = Modifier.fillMaxWidth()) {
                ButtonSlots(1)
            }
            footer()
        }
    }
}
