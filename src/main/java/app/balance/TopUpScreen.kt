/*
 * Shows the top-up form from the shared home view model's state and writes each field edit
 * straight into its uiState. Pressing pay parses the amount and launches ErrorStateUpdater in
 * viewModelScope. When the state then carries a confirmation URL, an effect opens it and clears
 * it.
 */
package app.balance

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The top-up screen: the payment card with its amount and e-mail fields, and the pay button. The
 * confirmation URL of a created payment is opened in the browser.
 */
@Composable
fun TopUpScreen(viewModel: ScreenViewModel, onBack: () -> Unit) {
    // Delegated, so each read of state below takes the latest collected value, and a change
    // recomposes the screen.
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    // Keyed on the URL: clearing it to null restarts the effect, which then returns early, so each
    // URL is opened once and a later URL opens again.
    LaunchedEffect(state.paymentConfirmationUrl) {
        val url = state.paymentConfirmationUrl ?: return@LaunchedEffect
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        viewModel.uiState.update { it.copy(paymentConfirmationUrl = null) }
    }
    val loadingLabel = stringResource(R.string.payment_loading)
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        ContentCard(
            compact = state.isLoadingRecommendedPayment,
            title = state.recommendedPaymentHint ?: "—",
            subtitle = viewModel.formatWithSuffix(state.minPaymentAmount, "\u20BD"),
            enabled = state.isInitiatingPayment,
            primaryLabel = state.paymentAmountInput,
            onPrimary = { text -> viewModel.uiState.update { it.copy(paymentAmountInput = text) } },
            showSecondary = state.showPaymentEmailField,
            secondaryLabel = state.paymentEmailInput,
            onSecondary = { text -> viewModel.uiState.update { it.copy(paymentEmailInput = text) } },
            footer = state.paymentError,
            iconLabel = loadingLabel,
        )
        Spacer(Modifier.height(16.dp))
        // The amount accepts a comma as the decimal separator: "150,5" becomes 150.5, while text
        // that is not a number passes null on. state here is the value from the last
        // recomposition, handed to ErrorStateUpdater with the e-mail.
        Button(
            onClick = {
                val amount = state.paymentAmountInput.replace(',', '.').toDoubleOrNull()
                viewModel.viewModelScope.launch { ErrorStateUpdater(viewModel, amount, state.paymentEmailInput, state)() }
            },
            modifier = Modifier.fillMaxWidth(),
        ) {
            LoadingButton(state.isInitiatingPayment, loadingLabel)
        }
        OutlinedButton(onClick = onBack, modifier = Modifier.fillMaxWidth()) {
            ButtonSlots(2)
        }
    }
}
