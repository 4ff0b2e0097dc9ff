package app.scroll;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher;

import geometry.PackedOffset;
import input.ScrollConfig;

/**
 * Turns deltas along the orientation into offsets and back, reversed when the direction is.
 */
public final class ScrollLogic {

    public final ScrollEngine scrollEngine;
    public final Orientation orientation;
    public final ScrollConfig scrollConfig;
    public final boolean reverseDirection;
    public final FlingController flingController;
    public final NestedScrollDispatcher dispatcher;

    public ScrollLogic(ScrollEngine scrollEngine, Orientation orientation, ScrollConfig scrollConfig,
                       boolean reverseDirection, FlingController flingController, NestedScrollDispatcher dispatcher) {
        this.scrollEngine = scrollEngine;
        this.orientation = orientation;
        this.scrollConfig = scrollConfig;
        this.reverseDirection = reverseDirection;
        this.flingController = flingController;
        this.dispatcher = dispatcher;
    }

    public final long toOffset(float delta) {
        if (orientation == Orientation.Horizontal) {
            return OffsetKt.Offset(delta, 0.0f);
        }
        return OffsetKt.Offset(0.0f, delta);
    }

    public final float toDelta(long offset) {
        float delta = orientation == Orientation.Horizontal ? PackedOffset.xOf(offset) : PackedOffset.yOf(offset);
        return reverseDirection ? -delta : delta;
    }
}
