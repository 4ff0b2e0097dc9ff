// The graphics library's black under its minified name.
package U

import androidx.compose.ui.graphics.Color

object s_2 {
    val b = Color.Black
}
