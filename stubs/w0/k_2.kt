// The text library's semibold font weight under its minified name.
package w0

import androidx.compose.ui.text.font.FontWeight

object k_2 {
    val l = FontWeight.SemiBold
}
