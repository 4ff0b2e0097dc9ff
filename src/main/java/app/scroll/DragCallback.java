package app.scroll;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import nested.NestedScrolls;

/**
 * The gesture node's lambdas: its pointer input block (selector 0), which detects drags along the orientation while
 * the node is enabled, and the drag's start (1), stop (2), cancel (3) and delta (4), each handed on as a drag event.
 */
public final class DragCallback implements Function0, Function1, Function2 {

    public final int selector;
    public final NestedScrollNode node;

    public DragCallback(int selector, NestedScrollNode node) {
        this.selector = selector;
        this.node = node;
    }

    // The drag stopped (2), with the velocity the pointer moved at, or was cancelled (3).
    @Override
    public final Object invoke() {
        if (selector == 2) {
            float velocity = node.velocityTracker.calculateVelocity();
            node.onDragEvent(new FlingVelocity(node.scrollLogic.toVelocity(velocity)));
        } else {
            node.onDragEvent(NoOpScrollDelta.INSTANCE);
        }
        return Unit.INSTANCE;
    }

    // The drag started at a position (1).
    @Override
    public final Object invoke(Object position) {
        node.onDragEvent(new OffsetChange(NestedScrolls.offsetOf(position)));
        return Unit.INSTANCE;
    }

    // The pointer input block (0), or the drag moved by a delta (4).
    @Override
    public final Object invoke(Object first, Object second) {
        NestedScrollNode node = this.node;
        if (selector == 0) {
            if (!node.enabled) {
                return Unit.INSTANCE;
            }
            PointerInputScope scope = (PointerInputScope) first;
            DragCallback start = new DragCallback(1, node);
            DragCallback stop = new DragCallback(2, node);
            DragCallback cancel = new DragCallback(3, node);
            DragCallback drag = new DragCallback(4, node);
            if (node.orientation == Orientation.Horizontal) {
                return DragGestureDetectorKt.detectHorizontalDragGestures(scope, start, stop, cancel, drag, (Continuation) second);
            }
            return DragGestureDetectorKt.detectVerticalDragGestures(scope, start, stop, cancel, drag, (Continuation) second);
        }
        float delta = ((Float) second).floatValue();
        node.velocityTracker.addDataPoint(((PointerInputChange) first).getUptimeMillis(), delta);
        node.onDragEvent(new DragOffset(node.scrollLogic.toOffset(delta)));
        return Unit.INSTANCE;
    }
}
