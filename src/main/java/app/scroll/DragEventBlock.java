/*
 * Runs the work for one drag event, in a coroutine that NestedScrollNode.onDragEvent launches.
 */
package app.scroll;

import androidx.compose.foundation.MutatePriority;
import androidx.compose.foundation.OverscrollEffect;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import nested.NestedScrolls;

/**
 * Coroutine body for a drag event: a delta scrolls the engine at user-input priority; a stop flings it, through the
 * overscroll effect where one is given.
 */
public final class DragEventBlock implements Function2 {

    public final NestedScrollNode node;
    public final ScrollDelta event;

    public DragEventBlock(NestedScrollNode node, ScrollDelta event) {
        this.node = node;
        this.event = event;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ScrollLogic logic = node.scrollLogic;
        OverscrollEffect overscroll = node.overscrollEffect;
        if (event instanceof DragOffset) {
            // The delta goes to DragScrollBlock, which scrolls it along the orientation inside the
            // engine's scroll call.
            DragScrollBlock block = new DragScrollBlock(logic, overscroll, logic.along(((DragOffset) event).value));
            return logic.scrollEngine.scrollWithPriority(MutatePriority.UserInput, block, (Continuation) continuation);
        }
        // Any event that is not an offset is taken as a FlingVelocity; onDragEvent launches only
        // for these two kinds.
        long velocity = ((FlingVelocity) event).value;
        // This fling dispatches to the nested-scroll parent. The null completion makes it a
        // template, which FlingBlock copies on each invoke.
        FlingBlock fling = new FlingBlock(logic, overscroll, true, null);
        if (overscroll == null) {
            return fling.invoke(NestedScrolls.boxVelocity(velocity), continuation);
        }
        return NestedScrolls.applyToFling(overscroll, velocity, fling, (Continuation) continuation);
    }
}
