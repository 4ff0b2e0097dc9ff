// Stand-in for compose-ui's nested scroll dispatch, compose-foundation's overscroll calls, NestedScrollSource's
// values and the Offset and Velocity boxes, in forms Java calls: their value-class parameters mangle the real names.
package nested

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

object NestedScrolls {

    @JvmStatic
    @JvmName("userInput")
    fun userInput(): NestedScrollSource = NestedScrollSource.UserInput

    @JvmStatic
    @JvmName("sideEffect")
    fun sideEffect(): NestedScrollSource = NestedScrollSource.SideEffect

    @JvmStatic
    @JvmName("preScroll")
    fun preScroll(dispatcher: NestedScrollDispatcher, available: Offset, source: NestedScrollSource): Offset =
        dispatcher.dispatchPreScroll(available, source)

    @JvmStatic
    @JvmName("postScroll")
    fun postScroll(dispatcher: NestedScrollDispatcher, consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
        dispatcher.dispatchPostScroll(consumed, available, source)

    @JvmStatic
    @JvmName("preFling")
    suspend fun preFling(dispatcher: NestedScrollDispatcher, available: Velocity): Velocity =
        dispatcher.dispatchPreFling(available)

    @JvmStatic
    @JvmName("postFling")
    suspend fun postFling(dispatcher: NestedScrollDispatcher, consumed: Velocity, available: Velocity): Velocity =
        dispatcher.dispatchPostFling(consumed, available)

    @OptIn(ExperimentalFoundationApi::class)
    @JvmStatic
    @JvmName("applyToScroll")
    fun applyToScroll(effect: OverscrollEffect, delta: Offset, source: NestedScrollSource, performScroll: (Offset) -> Offset): Offset =
        effect.applyToScroll(delta, source, performScroll)

    @OptIn(ExperimentalFoundationApi::class)
    @JvmStatic
    @JvmName("applyToFling")
    suspend fun applyToFling(effect: OverscrollEffect, velocity: Velocity, performFling: suspend (Velocity) -> Velocity) =
        effect.applyToFling(velocity, performFling)

    @JvmStatic
    @JvmName("boxOffset")
    fun boxOffset(offset: Offset): Any = offset

    @JvmStatic
    @JvmName("offsetOf")
    fun offsetOf(boxed: Any): Offset = boxed as Offset

    @JvmStatic
    @JvmName("boxVelocity")
    fun boxVelocity(velocity: Velocity): Any = velocity

    @JvmStatic
    @JvmName("velocityOf")
    fun velocityOf(boxed: Any): Velocity = boxed as Velocity

    @JvmStatic
    @JvmName("velocityXOf")
    fun velocityXOf(velocity: Velocity): Float = velocity.x

    @JvmStatic
    @JvmName("velocityYOf")
    fun velocityYOf(velocity: Velocity): Float = velocity.y
}
