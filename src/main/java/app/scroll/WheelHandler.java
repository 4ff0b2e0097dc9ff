package app.scroll;

import androidx.compose.ui.unit.VelocityKt;

import kotlin.coroutines.Continuation;
import nested.NestedScrolls;
import nested.ScrollConnection;

/**
 * The scrollable's nested scroll connection, wrapping its scroll logic: while enabled, the engine takes what a nested
 * child leaves over of a scroll or a fling.
 */
public final class WheelHandler implements ScrollConnection {

    public final ScrollLogic scrollLogic;
    public final boolean enabled;

    public WheelHandler(ScrollLogic scrollLogic, boolean enabled) {
        this.scrollLogic = scrollLogic;
        this.enabled = enabled;
    }

    @Override
    public final Object postScroll(Object consumed, Object available) {
        ScrollLogic logic = this.scrollLogic;
        float taken = enabled ? logic.scrollBy(logic.scrollEngine::dispatchScroll, logic.along(NestedScrolls.offsetOf(available))) : 0.0f;
        return NestedScrolls.boxOffset(logic.toOffset(taken));
    }

    @Override
    public final Object postFling(Object consumed, Object available, Continuation continuation) {
        if (!enabled) {
            return NestedScrolls.boxVelocity(VelocityKt.Velocity(0.0f, 0.0f));
        }
        return new FlingBlock(scrollLogic, null, false, null).invoke(available, continuation);
    }
}
