// The layout library's size (e) and width (g) modifiers under their merged minified name.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object c_2 {
    fun e(modifier: Modifier, size: Int): Modifier = modifier.size(size.dp)

    fun g(width: Int): Modifier = Modifier.width(width.dp)
}
