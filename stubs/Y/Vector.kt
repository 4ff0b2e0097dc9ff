// The vector library's ImageVector.Builder (d_2, with addPath as a and build as b) and default fill
// type (F_2) under their minified names.
package Y

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

object F_2 {
    val a = PathFillType.NonZero
}

class d_2(name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float, autoMirror: Boolean) {
    private val builder = ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight, autoMirror = autoMirror)

    fun b(): ImageVector = builder.build()

    companion object {
        fun a(vector: d_2, nodes: List<PathNode>, fill: Brush) {
            vector.builder.addPath(nodes, fill = fill)
        }
    }
}
