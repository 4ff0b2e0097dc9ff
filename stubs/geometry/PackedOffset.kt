// Stand-in for compose-ui's Offset in a boxed form Java builds and reads: the packed value and its x and y.
package geometry

import androidx.compose.ui.geometry.Offset

class PackedOffset(@JvmField val packedValue: Long) {

    companion object {

        @JvmStatic
        @JvmName("xOf")
        fun xOf(offset: Offset): Float = offset.x

        @JvmStatic
        @JvmName("yOf")
        fun yOf(offset: Offset): Float = offset.y
    }
}
