/*
 * Implements ScrollEngine by handing each scroll delta to a supplied function and returning that
 * function's float. Scroll sessions go through scrollWithPriority, which runs a ScrollScopeBlock
 * holding this engine, the priority and the block inside a new coroutine scope. The object also
 * owns a MutatorMutex and a snapshot-backed scrolling flag, which starts false and is what
 * isScrolling reads.
 */
package app.scroll;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import androidx.compose.foundation.MutatePriority;
import androidx.compose.foundation.MutatorMutex;
import launcher.CoroutineLauncher;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.SnapshotMutationPolicy;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;

public final class ScrollableImpl implements ScrollEngine {

    public final Function1 delegate;
    public final PointerHandler pointerHandler;
    public final MutatorMutex velocityTracker;
    public final MutableState scrollingState;

    public ScrollableImpl(Function1 delegate) {
        this.delegate = delegate;
        PointerHandler pointerHandler = new PointerHandler(this);
        this.pointerHandler = pointerHandler;
        this.velocityTracker = new MutatorMutex();

        // Under the structural equality policy, writing the same Boolean again does not count as a
        // change for snapshot readers.
        SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
        Boolean bool = Boolean.FALSE;
        this.scrollingState = SnapshotStateKt.mutableStateOf(bool, policy);
    }

    @Override
    public final float dispatchScroll(float delta) {
        // The delegate must return a Number: a delta of 10f for which the delegate returns 4f
        // makes this method return 4f.
        return ((Number) delegate.invoke(Float.valueOf(delta))).floatValue();
    }

    @Override
    public final Object scrollWithPriority(MutatePriority priority, Function2 block, Continuation continuation) {
        Object obj = CoroutineLauncher.coroutineScope(new ScrollScopeBlock(this, priority, block, null), continuation);
        // The suspension marker is passed back as is so the caller suspends; a completed block is
        // reported as Unit.INSTANCE.
        if (obj == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return obj;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final boolean isScrolling() {
        return ((Boolean) scrollingState.getValue()).booleanValue();
    }
}
