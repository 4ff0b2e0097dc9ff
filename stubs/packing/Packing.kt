// Stand-in for compose-ui's KeyEventType comparison and Offset(x, y), in a form Java calls with their packed values.
package packing

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.KeyEventType

object Packing {

    @JvmStatic
    @JvmName("sameType")
    fun sameType(type: KeyEventType, other: KeyEventType): Boolean = type == other

    @JvmStatic
    @JvmName("packFloats")
    fun packFloats(x: Float, y: Float): Offset = Offset(x, y)
}
