/*
 * Hands a scroll block to owner.velocityTracker.mutateWith at the given priority, wrapped in a
 * ScrollingBlock that raises the owner's scrolling flag around it. The pointer handler goes in
 * alongside it, and its scrollBy forwards each delta to owner.dispatchScroll. As in the other
 * bodies, label records whether the call has already been made, and create copies the captured
 * owner, priority and block.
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
 * Coroutine body that takes the engine's mutex at the given priority and runs the scroll block in
 * the engine's scroll scope.
 */
public final class ScrollScopeBlock extends SuspendLambda implements Function2<Object, Object, Object> {

    public int label;
    public final ScrollableImpl owner;
    public final MutatePriority priority;
    public final Function2 block;

    public ScrollScopeBlock(ScrollableImpl owner, MutatePriority priority, Function2 block, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.priority = priority;
        this.block = block;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ScrollScopeBlock(owner, priority, block, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ScrollScopeBlock) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before mutateWith so that a resume after suspension skips the call and only
                // rethrows a failure.
                label = 1;
                // A new wrapper is built on each first step, so the block never shares a
                // ScrollingBlock's label or scope with an earlier run.
                ScrollingBlock scrolling = new ScrollingBlock(owner, block, null);
                if (owner.velocityTracker.mutateWith(owner.pointerHandler, priority, scrolling, this) == suspended) {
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
