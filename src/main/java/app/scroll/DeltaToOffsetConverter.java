/*
 * Runs a one-dimensional scroll delta through a two-dimensional offset function. ScrollLogic turns
 * the delta into a packed offset, the supplied converter maps it, and the component along the
 * scroll orientation is read back.
 */
package app.scroll;

import kotlin.jvm.functions.Function1;
import androidx.compose.foundation.gestures.Orientation;
import geometry.PackedOffset;

public final class DeltaToOffsetConverter implements DeltaConverter {

    public final ScrollLogic scrollLogic;
    public final Function1 converter;

    public DeltaToOffsetConverter(ScrollLogic scrollLogic, Function1 converter) {
        this.scrollLogic = scrollLogic;
        this.converter = converter;
    }

    @Override
    public final float convert(float delta) {
        ScrollLogic scrollLogic = this.scrollLogic;
        long packed = scrollLogic.toOffset(delta);
        long converted = ((PackedOffset) converter.invoke(new PackedOffset(packed))).packedValue;
        Orientation orientation = scrollLogic.orientation;
        // Any orientation other than Horizontal reads y. On a horizontal axis, a converter result
        // of (12, 5) returns 12.
        if (orientation == Orientation.Horizontal) {
            return PackedOffset.xOf(converted);
        }
        return PackedOffset.yOf(converted);
    }
}
