/*
 * Records the node's laid-out size each time it is placed and keeps it in the public size field.
 * The other fields keep the values the constructor was given.
 */
package app.scroll;

import androidx.compose.foundation.gestures.BringIntoViewSpec;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.node.LayoutAwareModifierNode;
import androidx.compose.ui.unit.IntSizeKt;

/**
 * Keeps the scrollable content's size as it is placed, packed as an IntSize.
 */
public final class ContentMeasure extends Modifier.Node implements LayoutAwareModifierNode {

    public final Orientation orientation;
    public final ScrollEngine scrollEngine;
    public final boolean enabled;
    public final BringIntoViewSpec bringIntoViewSpec;
    /**
     * Zero until the first placement.
     */
    public long size;

    public ContentMeasure(Orientation orientation, ScrollEngine scrollEngine, boolean enabled, BringIntoViewSpec bringIntoViewSpec) {
        this.orientation = orientation;
        this.scrollEngine = scrollEngine;
        this.enabled = enabled;
        this.bringIntoViewSpec = bringIntoViewSpec;
    }

    @Override
    public final void onPlaced(LayoutCoordinates coordinates) {
        // The node's own bounds in its own coordinates span its size.
        Rect bounds = coordinates.localBoundingBoxOf(coordinates, false);
        // The int casts cut width and height to whole pixels, so 320.7 by 48.2 is stored as 320 by
        // 48, packed into one long.
        this.size = IntSizeKt.IntSize((int) bounds.getWidth(), (int) bounds.getHeight());
    }
}
