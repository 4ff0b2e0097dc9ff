/*
 * Re-exports the shared colour object and its accent into this package.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

typealias AppColors = app.theme.AppColors

val AccentColor: Color get() = app.theme.AppColors.accent
