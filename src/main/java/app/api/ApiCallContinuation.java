/*
 * Suspension state for BffCallHelper.execute: it keeps the resumed value and a label, and on
 * resume it calls execute again with a null first argument and itself.
 */
package app.api;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApiCallContinuation extends ContinuationImpl {

    public Object result;
    public int label;

    public ApiCallContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return BffCallHelper.execute(null, this);
    }
}
