package app.api;

import continuations.SuspendContinuation;
import frames.ContinuationFrame;

/**
 * Frame for RemoteAuthDataSource.runRetryStep; it keeps the owner so resuming calls back into it.
 */
public final class RetryStepContinuation extends ContinuationFrame {

    public final RemoteAuthDataSource owner;
    public int label;
    public Object result;

    public RetryStepContinuation(RemoteAuthDataSource owner, SuspendContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object args) {
        this.result = args;
        // The sign bit in label marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return owner.runRetryStep(this);
    }
}
