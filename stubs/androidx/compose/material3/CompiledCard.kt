// Material3's Card and CardDefaults in the compiled form that ItemContent calls (an explicit Composer
// and the changed/default masks), handing on to the library's composables.
package androidx.compose.material3

import C.composeWith
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** Card(modifier, shape, colors, elevation, border, content); bits 1 and 4 of default leave shape and border to the library. */
fun Card(
    modifier: Modifier,
    shape: Shape?,
    colors: CardColors,
    elevation: CardElevation,
    border: BorderStroke?,
    content: Function3<ColumnScope, Composer, Int, Any?>,
    composer: Composer,
    changed: Int,
    default: Int,
) = composer.composeWith(changed) {
    Card(modifier, if (default and 2 != 0) CardDefaults.shape else shape!!, colors, elevation, if (default and 16 != 0) null else border) {
        content.invoke(this, currentComposer, 0)
    }
}

fun CardDefaults.cardColors(containerColor: Color, composer: Composer): CardColors =
    composer.composeWith(0) { cardColors(containerColor = containerColor) }

fun CardDefaults.cardElevation(defaultElevation: Dp, composer: Composer, default: Int): CardElevation =
    composer.composeWith(0) { cardElevation(defaultElevation = defaultElevation) }
