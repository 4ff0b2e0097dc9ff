// Stand-in for compose-ui's LocalPointerIconService (Kotlin-internal): the icon service of the view that holds the composition.
package k0

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.platform.LocalView
import app.pointer.PointerIconService

object g0_2 {

    val r: ProvidableCompositionLocal<PointerIconService?> = compositionLocalWithComputedDefaultOf { r_2(LocalView.currentValue) }
}
