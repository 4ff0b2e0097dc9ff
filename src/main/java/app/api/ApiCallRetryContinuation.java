/*
 * Suspension state for BffCallHelper.executeOrThrow: on resume it stores the value, sets label's
 * sign bit, and calls executeOrThrow again with a null first argument and itself.
 */
package app.api;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApiCallRetryContinuation extends ContinuationImpl {

    public Object result;
    public int label;

    public ApiCallRetryContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object args) {
        result = args;
        label |= Integer.MIN_VALUE;
        return BffCallHelper.executeOrThrow(null, this);
    }
}
