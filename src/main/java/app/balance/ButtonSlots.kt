/*
 * Renders the inner content of a button, chosen by an integer slot. Kind 0 shows the primary icon
 * and a semibold refresh-success title, kind 1 shows the secondary icon and a success label, and
 * any other value shows only an outlined label. All branches use the bodyLarge style. The children
 * are emitted without a layout of their own, so they are arranged by the caller's container.
 */
package app.balance

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.glyphs.secondaryIcon
import app.ui.icons.primaryIcon

@Composable
internal fun ButtonSlots(kind: Int) {
        // Any kind other than 0 or 1, including negative values, falls to the text-only branch.
        when (kind) {
                0 -> {
                        // With a null contentDescription the icon is not announced by
                        // accessibility services, so the text beside it carries the meaning.
                        Icon(primaryIcon(), contentDescription = null)
                        Spacer(Modifier.width(10.dp))
                        Text(
                                text = stringResource(R.string.account_button_refresh_success_title),
                                fontWeight = FontWeight.SemiBold,
                                style = MaterialTheme.typography.bodyLarge
                        )
                }
                1 -> {
                        Icon(secondaryIcon(), contentDescription = null)
                        Spacer(Modifier.width(10.dp))
                        Text(
                                text = stringResource(R.string.account_button_button_success),
                                style = MaterialTheme.typography.bodyLarge
                        )
                }
                else -> {
                        Text(
                                text = stringResource(R.string.account_button_outlined_label),
                                style = MaterialTheme.typography.bodyLarge
                        )
                }
        }
}
