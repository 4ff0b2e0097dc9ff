/*
 * One shared set of colours; the outlined button's content reuses the accent value.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The app's colours.
 */
object AppColors {
    val accent = Color(0xFF1565C0)
    val progressIndicator = Color.White
    val outlinedButtonContent = accent
    val CardContainer = Color(0xFFEEF3FA)
}
