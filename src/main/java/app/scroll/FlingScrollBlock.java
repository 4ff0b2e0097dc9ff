package app.scroll;

import androidx.compose.animation.core.AnimationScope;
import androidx.compose.animation.core.AnimationState;
import androidx.compose.animation.core.AnimationStateKt;
import androidx.compose.animation.core.SuspendAnimationKt;
import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.ScrollScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import nested.NestedScrolls;

/**
 * Scroll block that runs a velocity down by the decay of the logic's fling controller, scrolling its scope by each
 * frame's delta until the scope takes less than it is given; the state keeps the velocity it stopped at.
 */
public final class FlingScrollBlock implements Function2, Function1 {

    public final ScrollLogic scrollLogic;
    public final OverscrollEffect overscrollEffect;
    public final AnimationState state;
    public DeltaConverter scroller;
    public float lastValue;

    public FlingScrollBlock(ScrollLogic scrollLogic, OverscrollEffect overscrollEffect, float velocity) {
        this.scrollLogic = scrollLogic;
        this.overscrollEffect = overscrollEffect;
        this.state = AnimationStateKt.AnimationState(0.0f, velocity, Long.MIN_VALUE, Long.MIN_VALUE, false);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        this.scroller = NestedScrollNode.scroller(scrollLogic, overscrollEffect, (ScrollScope) scope, NestedScrolls.sideEffect());
        return SuspendAnimationKt.animateDecay(state, scrollLogic.flingController.decayAnimation, false, this, (Continuation) continuation);
    }

    // One frame of the decay.
    @Override
    public final Object invoke(Object frame) {
        AnimationScope animation = (AnimationScope) frame;
        float value = ((Float) animation.getValue()).floatValue();
        float delta = value - lastValue;
        float consumed = scroller.convert(delta);
        lastValue = value;
        // Half a pixel not taken means the scope is at its end.
        if (Math.abs(delta - consumed) > 0.5f) {
            animation.cancelAnimation();
        }
        return Unit.INSTANCE;
    }
}
