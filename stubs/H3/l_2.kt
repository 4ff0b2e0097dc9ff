// The app's Modifier.withLabel under the minified holder name that ButtonContent calls.
package H3

import androidx.compose.ui.Modifier
import app.ui.modifier.withLabel

object l_2 {
    fun U(modifier: Modifier, label: String): Modifier = modifier.withLabel(label)
}
