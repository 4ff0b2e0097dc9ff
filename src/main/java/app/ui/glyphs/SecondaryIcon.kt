package app.ui.glyphs

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.ui.graphics.vector.ImageVector

/** The reload icon. */
fun secondaryIcon(): ImageVector = Icons.Filled.Refresh
