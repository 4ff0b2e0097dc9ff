/*
 * Draws a card for entering a payment: a header row with an accent-tinted icon and a fixed title,
 * followed either by a loading indicator or by the account lines and input fields. When compact is
 * true the card shows only a centred progress indicator and returns early, so no text or fields
 * are composed. Otherwise the title and the optional subtitle are formatted into string resources.
 * A decimal amount field follows, then an email field if showSecondary is set, and a non-null
 * footer is shown in the error colour. Both fields are controlled, so the caller stores the text
 * and passes it back.
 */
package app.balance

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.icons.primaryIcon
import app.ui.modifier.withLabel
import app.ui.modifier.withMessage
import app.ui.theme.AccentColor

@Composable
internal fun ContentCard(
    compact: Boolean,
    title: String,
    subtitle: String?,
    enabled: Boolean,
    primaryLabel: String,
    onPrimary: (String) -> Unit,
    showSecondary: Boolean,
    secondaryLabel: String,
    onSecondary: (String) -> Unit,
    footer: String?,
    iconLabel: String
) {
    Card {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 22.dp)) {
            Row {
                Icon(primaryIcon(), contentDescription = null, modifier = Modifier.size(26.dp), tint = AccentColor)
                Spacer(Modifier.width(10.dp))
                Text(
                    text = stringResource(R.string.account_button_user_title),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
            Spacer(Modifier.height(20.dp))
            if (compact) {
                // Пока идёт загрузка, вместо полей показывается индикатор
                Box(modifier = Modifier.fillMaxWidth().height(96.dp), contentAlignment = Alignment.Center) {
                    // No progress value is given, so the indicator is indeterminate; iconLabel
                    // reaches it only through withLabel.
                    CircularProgressIndicator(modifier = Modifier.withLabel(iconLabel), color = AccentColor)
                }
                // This leaves only the Column lambda, so the header row and the 20dp spacer above
                // stay on screen while everything below is skipped.
                return@Column
            }
            // The title is passed as the format argument of the prefix resource rather than shown
            // on its own.
            Text(
                text = stringResource(R.string.account_button_user_prefix, title),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge
            )
            // A null subtitle drops both the 8dp spacer and the line, so no empty gap is left.
            subtitle?.let {
                Spacer(Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.account_button_user_suffix, it),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
            Spacer(Modifier.height(16.dp))
            // The field shows primaryLabel and hands each edit to onPrimary without keeping it, so
            // typing has no visible effect unless the caller feeds the new text back. It accepts
            // input only while enabled is false. The Decimal keyboard type only picks the soft
            // keyboard, so any text can still reach onPrimary.
            OutlinedTextField(
                value = primaryLabel,
                onValueChange = onPrimary,
                modifier = Modifier.fillMaxWidth(),
                enabled = !enabled,
                label = { Text(stringResource(R.string.account_button_amount_label)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                singleLine = true,
                shape = RoundedCornerShape(12.dp)
            )
            // The email field exists only when showSecondary is true, and it follows the same
            // inverted enabled rule and controlled-value contract as the amount field.
            if (showSecondary) {
                Spacer(Modifier.height(12.dp))
                OutlinedTextField(
                    value = secondaryLabel,
                    onValueChange = onSecondary,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !enabled,
                    label = { Text(stringResource(R.string.account_button_email_label)) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp)
                )
            }
            // A non-null footer is shown in the error colour, and the same text is also passed to
            // withMessage.
            footer?.let {
                Spacer(Modifier.height(12.dp))
                Text(
                    text = it,
                    modifier = Modifier.withMessage(it),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
    }
}
