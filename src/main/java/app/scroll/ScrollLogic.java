package app.scroll;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.gestures.ScrollScope;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher;
import androidx.compose.ui.unit.VelocityKt;

import geometry.PackedOffset;
import input.ScrollConfig;
import nested.NestedScrolls;

/**
 * Turns deltas and velocities along the orientation into offsets and velocities and back, and hands deltas to a
 * scroll scope, reversed when the direction is.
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
        float delta = along(offset);
        return reverseDirection ? -delta : delta;
    }

    // The offset's part along the orientation, as the pointer moved it (never reversed).
    public final float along(long offset) {
        return orientation == Orientation.Horizontal ? PackedOffset.xOf(offset) : PackedOffset.yOf(offset);
    }

    public final long toVelocity(float velocity) {
        if (orientation == Orientation.Horizontal) {
            return VelocityKt.Velocity(velocity, 0.0f);
        }
        return VelocityKt.Velocity(0.0f, velocity);
    }

    public final float alongVelocity(long velocity) {
        return orientation == Orientation.Horizontal ? NestedScrolls.velocityXOf(velocity) : NestedScrolls.velocityYOf(velocity);
    }

    // What the scope takes of a delta along the orientation: reversed into it, and its answer back, when the
    // direction is.
    public final float scrollBy(ScrollScope scope, float delta) {
        float consumed = scope.scrollBy(reverseDirection ? -delta : delta);
        return reverseDirection ? -consumed : consumed;
    }
}
