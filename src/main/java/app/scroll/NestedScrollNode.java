package app.scroll;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.gestures.ScrollScope;
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.input.pointer.util.VelocityTracker1D;

import launcher.CoroutineLauncher;
import node.CompositeNode;

/**
 * The scrollable's gesture node, sharing its scroll logic and nested scroll dispatcher: turns pointer drags along the
 * orientation into drag events and hands them on.
 */
public final class NestedScrollNode extends CompositeNode {

    public final ScrollLogic scrollLogic;
    public final Orientation orientation;
    public final boolean enabled;
    public final NestedScrollDispatcher dispatcher;
    public final OverscrollEffect overscrollEffect;
    // Takes the drag's deltas along the orientation, as the pointer moved.
    public final VelocityTracker1D velocityTracker = new VelocityTracker1D(true);

    public NestedScrollNode(ScrollLogic scrollLogic, Orientation orientation, boolean enabled,
                            NestedScrollDispatcher dispatcher, OverscrollEffect overscrollEffect) {
        this.scrollLogic = scrollLogic;
        this.orientation = orientation;
        this.enabled = enabled;
        this.dispatcher = dispatcher;
        this.overscrollEffect = overscrollEffect;
        addDelegate(SuspendingPointerInputFilterKt.SuspendingPointerInputModifierNode(new DragCallback(0, this)));
    }

    // A delta or a stop goes on in a coroutine of its own; a start or a cancel tracks the velocity afresh, so a
    // cancelled drag leaves no fling.
    public final void onDragEvent(ScrollDelta event) {
        if (event instanceof DragOffset || event instanceof FlingVelocity) {
            CoroutineLauncher.launch(getCoroutineScope(), null, 0, new DragEventBlock(this, event), 3);
        } else {
            velocityTracker.resetTracking();
        }
    }

    // A scroll along the orientation in the engine's scope: through the overscroll effect where one is given, with
    // DeltaToOffsetConverter between the effect's offsets and the delta; else straight on.
    public static DeltaConverter scroller(ScrollLogic scrollLogic, OverscrollEffect overscrollEffect, ScrollScope scope, int source) {
        NestedScrollStep step = new NestedScrollStep(scrollLogic, overscrollEffect, scope, source);
        if (overscrollEffect == null) {
            return step;
        }
        return new DeltaToOffsetConverter(scrollLogic, step);
    }
}
