// Compose runtime members under the minified names that the compiled button contents call: the
// composer's skipping, group and composition-local calls (B, P, U, t, m), State (e0_2) and the
// vector PathBuilder (d1), handing on to the runtime's public API; composeWith runs a composable with
// a composer that compiled code hands over.
package C

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

typealias e0_2 = State<Any?>

fun Composer.B(): Boolean = skipping

fun Composer.P() = skipToGroupEnd()

fun Composer.U(key: Int) = startReplaceGroup(key)

fun Composer.t(@Suppress("UNUSED_PARAMETER") changed: Boolean) = endReplaceGroup()

/** The current value that read gives, read with this composer. */
fun Composer.m(read: @Composable () -> Any?): Any? = composeWith(0, read)

@Suppress("UNCHECKED_CAST")
fun <T> Composer.composeWith(changed: Int, content: @Composable () -> T): T =
    (content as (Composer, Int) -> T).invoke(this, changed)

class d1(private val selector: Int) {
    private val path = PathBuilder()

    val i: List<PathNode> get() = path.nodes

    fun l(x: Float, y: Float) { path.moveTo(x, y) }
    fun k(dx: Float, dy: Float) { path.lineToRelative(dx, dy) }
    fun j(x: Float, y: Float) { path.lineTo(x, y) }
    fun h(x: Float) { path.horizontalLineTo(x) }
    fun p(dy: Float) { path.verticalLineToRelative(dy) }
    fun i(dx: Float) { path.horizontalLineToRelative(dx) }
    fun e() { path.close() }
    fun o(y: Float) { path.verticalLineTo(y) }
    fun g(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) { path.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) }
}
