// A merged holder under a minified name: stringResource (A), Spacer (e) in compiled form, and the
// cached logout icon (a_3).
package n3

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource

object a_2 {
    var a_3: ImageVector? = null

    @Suppress("UNCHECKED_CAST")
    fun A(id: Int, composer: Composer): String {
        val read: @Composable () -> String = { stringResource(id) }
        return (read as (Composer, Int) -> String).invoke(composer, 0)
    }

    @Suppress("UNCHECKED_CAST")
    fun e(composer: Composer, modifier: Modifier) {
        val content: @Composable () -> Unit = { Spacer(modifier) }
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
