package app.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CreditCard
import androidx.compose.ui.graphics.vector.ImageVector

/** The payment icon. */
fun primaryIcon(): ImageVector = Icons.Filled.CreditCard
