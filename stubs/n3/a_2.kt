// A merged holder under a minified name: stringResource (A), Spacer (e) in compiled form, and the
// cached logout icon (a_3).
package n3

import C.composeWith
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource

object a_2 {
    var a_3: ImageVector? = null

    fun A(id: Int, composer: Composer): String = composer.composeWith(0) { stringResource(id) }

    fun e(composer: Composer, modifier: Modifier) = composer.composeWith(0) { Spacer(modifier) }
}
