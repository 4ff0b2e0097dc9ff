/*
 * Wraps a scroll block so that the owner's scrolling state reads true while it runs. Case 0 raises
 * the flag and invokes the block with the scope that create stored; if the block completes without
 * suspending, the flag drops at once. If it suspends, the method returns inside the try with the
 * flag still true. The resume in case 1 then drops it on success, or through the catch on a
 * failure or cancellation rethrown by throwOnFailure.
 */
package app.scroll;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that runs the scroll block in the given scope and marks the engine as scrolling
 * until the block ends, however it ends.
 */
public final class ScrollingBlock extends SuspendLambda implements Function2<Object, Object, Object> {

    public int label;
    /**
     * Filled only by create, from the receiver the body is invoked with; a ScrollingBlock built
     * directly keeps it null.
     */
    public Object scope;
    public final ScrollableImpl owner;
    public final Function2 block;

    public ScrollingBlock(ScrollableImpl owner, Function2 block, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.block = block;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ScrollingBlock created = new ScrollingBlock(owner, block, completion);
        created.scope = value;
        return created;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ScrollingBlock) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        try {
            switch (label) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    owner.scrollingState.setValue(Boolean.TRUE);
                    label = 1;
                    if (block.invoke(scope, this) == suspended) {
                        return suspended;
                    }
                    break;
                case 1:
                    ResultKt.throwOnFailure(result);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
        } catch (Throwable t) {
            owner.scrollingState.setValue(Boolean.FALSE);
            throw t;
        }
        owner.scrollingState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
