/*
 * Runs a one-off scroll by a packed offset as a suspendable body: it asks the engine to run an
 * OffsetScrollBlock at user-input priority, and that block turns the offset into a delta through
 * the logic. The label field keeps the step across a suspension. Create copies the captured logic
 * and offset, so each invoke starts from a fresh instance at label 0.
 */
package app.scroll;

import androidx.compose.foundation.MutatePriority;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that scrolls the logic's engine by an offset with user-input priority.
 */
public final class ScrollByBlock extends SuspendLambda implements Function2<Object, Object, Object> {

    public int label;
    public final ScrollLogic scrollLogic;
    public final long offset;

    public ScrollByBlock(ScrollLogic scrollLogic, long offset, Continuation completion) {
        super(2, completion);
        this.scrollLogic = scrollLogic;
        this.offset = offset;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ScrollByBlock(scrollLogic, offset, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ScrollByBlock) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call so that a resume after suspension lands in case 1, where a
                // failed result is rethrown instead of the scroll running again.
                label = 1;
                ScrollEngine engine = scrollLogic.scrollEngine;
                if (engine.scrollWithPriority(MutatePriority.UserInput, new OffsetScrollBlock(scrollLogic, offset), this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
