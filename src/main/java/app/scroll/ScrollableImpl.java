package app.scroll;

import continuations.SuspendContinuation;
import functions.BinaryFunction;
import functions.UnaryFunction;
import input.ScrollPriority;
import input.ScrollVelocityTracker;
import launcher.CoroutineLauncher;
import state.MutableValue;
import state.StateFactory;
import state.StatePolicy;
import suspension.SuspensionState;
import units.UnitValue;

/**
 * Engine whose every scroll delta goes to the delegate function; the scrolling state starts as
 * false.
 */
public final class ScrollableImpl implements ScrollEngine {

    public final UnaryFunction delegate;
    public final PointerHandler pointerHandler;
    public final ScrollVelocityTracker velocityTracker;
    public final MutableValue scrollingState;

    public ScrollableImpl(UnaryFunction delegate) {
        this.delegate = delegate;
        PointerHandler pointerHandler = new PointerHandler(this);
        this.pointerHandler = pointerHandler;
        this.velocityTracker = new ScrollVelocityTracker();

        StatePolicy policy = StatePolicy.DEFAULT;
        Boolean bool = Boolean.FALSE;
        this.scrollingState = StateFactory.create(bool, policy);
    }

    @Override
    public final float dispatchScroll(float delta) {
        // The delegate must return a Number, or the cast throws ClassCastException.
        return ((Number) delegate.invoke(Float.valueOf(delta))).floatValue();
    }

    @Override
    public final Object scrollWithPriority(ScrollPriority priority, BinaryFunction block, SuspendContinuation continuation) {
        Object obj = CoroutineLauncher.coroutineScope(new ScrollScopeBlock(this, priority, block, null), continuation);
        // The suspension marker is passed back as is so the caller suspends; a completed block is
        // reported as UnitValue.INSTANCE.
        if (obj == SuspensionState.COROUTINE_SUSPENDED) {
            return obj;
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final boolean isScrolling() {
        // Reads the state holder on every call, so the value is current rather than a snapshot.
        return ((Boolean) scrollingState.getValue()).booleanValue();
    }
}
