/*
 * Draws a balance card from a shared `MutableState<BalanceUiState>`: a header row with a wallet
 * icon and title, then exactly one of three bodies picked from the current state. `invoke` reads
 * the holder during composition, so replacing its value redraws the card. The constructor strings
 * supply the loader's accessibility label and the text used when contract or tariff fields are
 * blank.
 */
package app.balance

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.theme.Palette
import app.ui.CardDetailsText
import app.ui.CardText

// Card content: header row, then a loader, the error text or the contract details.
class BalanceCard(
    private val emptyText: String,
    private val fallbackText: String,
    private val stateHolder: MutableState<BalanceUiState>,
    private val label: String,
) {
    @Composable
    operator fun invoke(
        scope: ColumnScope,
    ) {
        // Reading `.value` here subscribes this composable to the holder, so assigning a new
        // `BalanceUiState` recomposes the card.
        val state = stateHolder.value
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 22.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The icon gets no content description because the title text next to it already
                // names the card.
                Icon(Icons.Filled.AccountBalanceWallet, null, modifier = Modifier.size(26.dp), tint = Palette.accent)
                Spacer(Modifier.width(10.dp))
                CardText(stringResource(R.string.balance_title), null)
            }
            Spacer(Modifier.height(20.dp))
            // Loading is checked first, so a state with both `isLoading` true and a non-null
            // `error` still shows only the spinner.
            if (state.isLoading) {
                // The fixed 96dp box keeps the card roughly the same height while loading, with
                // the spinner centered in it.
                Box(Modifier.fillMaxWidth().height(96.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(
                        modifier = Modifier.semantics { contentDescription = label },
                        color = Palette.accent,
                    )
                }
            } else if (state.error != null) {
                val errorText = state.error ?: emptyText
                // The error string doubles as the content description, so screen readers announce
                // the failure text itself.
                Text(
                    errorText,
                    modifier = Modifier.semantics { contentDescription = errorText },
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyLarge,
                )
            } else {
                // `takeIf` turns an empty or whitespace-only contract number into null, so `"  "`
                // is shown as `fallbackText` rather than as blank space.
                val contractText = state.contractNumber.takeIf { it.isNotBlank() }
                CardText(stringResource(R.string.balance_label_balance, contractText ?: fallbackText), null)
                Spacer(Modifier.height(8.dp))
                // `tariffName` has no fallback, so a blank name is formatted into the resource
                // as-is.
                CardText(stringResource(R.string.balance_label_contract, state.tariffName), null)
                Spacer(Modifier.height(8.dp))
                // The tariff price gets the same blank check as the contract number: an empty
                // price renders `fallbackText`.
                val tariffText = state.tariffPrice.takeIf { it.isNotBlank() }
                CardText(stringResource(R.string.balance_label_tariff, tariffText ?: fallbackText), null)
                Spacer(Modifier.height(16.dp))
                HorizontalDivider(color = Palette.accent.copy(alpha = 0.12f))
                Spacer(Modifier.height(16.dp))
                CardText(stringResource(R.string.balance_label_details), null)
                Spacer(Modifier.height(8.dp))
                // `balanceText` is passed through unchanged and spans the full card width under
                // the details heading.
                CardDetailsText(state.balanceText, Modifier.fillMaxWidth())
            }
        }
    }
}
