/*
 * Two text styles for cards: a plain line in the surface's content colour and a bold, large main
 * value.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

/** One line of a card. */
@Composable
fun CardText(text: String, modifier: Modifier?) {
    // A null modifier falls back to the empty Modifier, so callers can pass null instead of
    // leaving it out.
    Text(text, modifier ?: Modifier, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyLarge)
}

/** A card's main value, set large. */
@Composable
fun CardDetailsText(text: String, modifier: Modifier = Modifier.fillMaxWidth()) {
    Text(text, modifier, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineMedium)
}
