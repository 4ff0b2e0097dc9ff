/*
 * Runs a fling as a resumable state machine, where label picks the step to continue from after
 * each suspension. The steps are an optional pre-fling, the engine's decay scroll, an optional
 * post-fling, and then the total consumed. Velocities are worked on as floats along the
 * orientation and converted back to packed velocities for the dispatcher and for the result.
 */
package app.scroll;

import androidx.compose.foundation.MutatePriority;
import androidx.compose.foundation.OverscrollEffect;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import nested.NestedScrolls;

/**
 * Coroutine body that flings the engine with a boxed velocity and gives back, boxed, the velocity consumed in all.
 * Where it dispatches, a nested-scroll parent may take part of the velocity first (pre-fling) and gets what the engine
 * leaves (post-fling).
 */
public final class FlingBlock extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The step to resume at: 0 to start, 1 after the pre-fling, 2 after the engine scroll, 3 after
     * the post-fling.
     */
    public int label;
    public Object velocity;
    public final ScrollLogic scrollLogic;
    public final OverscrollEffect overscrollEffect;
    public final boolean dispatch;
    public float available;
    public float preConsumed;
    public float left;
    public FlingScrollBlock fling;

    public FlingBlock(ScrollLogic scrollLogic, OverscrollEffect overscrollEffect, boolean dispatch, Continuation completion) {
        super(2, completion);
        this.scrollLogic = scrollLogic;
        this.overscrollEffect = overscrollEffect;
        this.dispatch = dispatch;
    }

    /**
     * Each invoke works on a fresh copy that holds the velocity, so the caller's instance is never
     * changed and can be reused.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        FlingBlock created = new FlingBlock(scrollLogic, overscrollEffect, dispatch, completion);
        created.velocity = value;
        return created;
    }

    @Override
    public final Object invoke(Object velocity, Object completion) {
        return ((FlingBlock) create(velocity, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ScrollLogic logic = this.scrollLogic;
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                available = logic.alongVelocity(NestedScrolls.velocityOf(velocity));
                if (dispatch) {
                    label = 1;
                    result = NestedScrolls.preFling(logic.dispatcher, logic.toVelocity(available), this);
                    if (result == suspended) {
                        return suspended;
                    }
                }
                // Falls through with the parent's answer.
            case 1:
                ResultKt.throwOnFailure(result);
                if (dispatch) {
                    preConsumed = logic.alongVelocity(NestedScrolls.velocityOf(result));
                }
                // The engine gets what the parent left. Without dispatch, preConsumed stays 0 and
                // the engine gets all of available.
                fling = new FlingScrollBlock(logic, overscrollEffect, available - preConsumed);
                label = 2;
                if (logic.scrollEngine.scrollWithPriority(MutatePriority.Default, fling, this) == suspended) {
                    return suspended;
                }
            case 2:
                ResultKt.throwOnFailure(result);
                // left is the velocity the decay stopped at, which the engine did not use.
                left = ((Float) fling.state.getVelocity()).floatValue();
                if (!dispatch) {
                    // Without dispatch, the result is just what the engine used: available minus
                    // left.
                    return NestedScrolls.boxVelocity(logic.toVelocity(available - left));
                }
                label = 3;
                // Worked case: available is 1000, the parent pre-consumes 200, and the engine gets
                // 800 and stops at 300. The post-fling is told that 500 were consumed and is
                // offered 300. If the parent takes 100 of that, case 3 returns 1000 - 300 + 100 =
                // 800.
                result = NestedScrolls.postFling(logic.dispatcher, logic.toVelocity(available - preConsumed - left), logic.toVelocity(left), this);
                if (result == suspended) {
                    return suspended;
                }
            case 3:
                ResultKt.throwOnFailure(result);
                return NestedScrolls.boxVelocity(logic.toVelocity(available - left + logic.alongVelocity(NestedScrolls.velocityOf(result))));
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
