// The icon library's login icon under its minified getter.
package n

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Login
import androidx.compose.ui.graphics.vector.ImageVector

object h_2 {
    fun s(): ImageVector = Icons.AutoMirrored.Filled.Login
}
