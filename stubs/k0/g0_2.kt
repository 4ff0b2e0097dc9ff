// Stand-in for compose-ui's LocalPointerIconService (Kotlin-internal): the icon service of the view that holds the composition.
package k0

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.platform.LocalView
import app.pointer.p_2

object g0_2 {

    val r: ProvidableCompositionLocal<p_2?> = compositionLocalWithComputedDefaultOf { r_2(LocalView.currentValue) }
}
