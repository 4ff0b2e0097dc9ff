// Stand-in for compose-ui's NestedScrollConnection in a form Java implements: the post-scroll offsets and the
// post-fling velocities arrive boxed and go back boxed.
package nested

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

interface ScrollConnection : NestedScrollConnection {

    fun postScroll(consumed: Any, available: Any): Any

    suspend fun postFling(consumed: Any, available: Any): Any

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
        postScroll(consumed, available) as Offset

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity =
        postFling(consumed, available) as Velocity
}
