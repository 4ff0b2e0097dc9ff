/*
 * Renders button content that switches between a busy form and an idle form. While loading is
 * true, a small 18dp progress indicator in the onPrimary colour comes before the loading text.
 * Otherwise the primary icon comes before the request-success text. The caller owns the loading
 * flag, and label reaches only the indicator through withLabel, so it has no effect while idle.
 */
package app.balance

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.icons.primaryIcon
import app.ui.modifier.withLabel

@Composable
internal fun LoadingButton(
    loading: Boolean,
    label: String
) {
        // The gap differs by branch: 8dp after the indicator and 10dp after the icon.
        if (loading) {
                CircularProgressIndicator(
                        modifier = Modifier.size(18.dp).withLabel(label),
                        color = MaterialTheme.colorScheme.onPrimary,
                        strokeWidth = 2.dp
                )
                Spacer(Modifier.width(8.dp))
        } else {
                Icon(primaryIcon(), contentDescription = null)
                Spacer(Modifier.width(10.dp))
        }
        // The text is chosen by the same flag as the leading element, so the indicator always
        // pairs with the loading text and the icon with the success text.
        Text(
                text = if (loading) stringResource(R.string.account_button_loading) else stringResource(R.string.account_button_request_success),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodyLarge
        )
}
