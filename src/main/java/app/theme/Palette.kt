/*
 * Palette is just another name for AppColors, with the same colours.
 */
package app.theme

typealias Palette = AppColors
