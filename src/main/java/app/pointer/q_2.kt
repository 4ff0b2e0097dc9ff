package app.pointer

import androidx.compose.ui.input.pointer.PointerIcon

/**
 * The icon shown when no node sets one.
 */
object q_2 {
    val a: PointerIcon = PointerIcon.Default
}
