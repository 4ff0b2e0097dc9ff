// A merged holder under a minified name: J is Hilt's EntryPoints.get (arguments swapped), U the app's
// Modifier.withLabel.
package H3

import androidx.compose.ui.Modifier
import app.ui.modifier.withLabel
import dagger.hilt.EntryPoints

object l_2 {
    fun <T> J(entryPoint: Class<T>, component: Any): T = EntryPoints.get(component, entryPoint)

    fun U(modifier: Modifier, label: String): Modifier = modifier.withLabel(label)
}
