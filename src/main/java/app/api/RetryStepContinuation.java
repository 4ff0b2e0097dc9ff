/*
 * Suspension state for RemoteAuthDataSource.runRetryStep. It keeps the owning data source, a label
 * and the last resumed value, and on resume it sets label's sign bit and calls runRetryStep again
 * with itself.
 */
package app.api;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryStepContinuation extends ContinuationImpl {

    public final RemoteAuthDataSource owner;
    public int label;
    public Object result;

    public RetryStepContinuation(RemoteAuthDataSource owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object args) {
        this.result = args;
        this.label |= Integer.MIN_VALUE;
        return owner.runRetryStep(this);
    }
}
