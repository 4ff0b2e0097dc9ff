// The empty Modifier under its minified name.
package O

import androidx.compose.ui.Modifier

object i_2 {
    val b: Modifier = Modifier
}
