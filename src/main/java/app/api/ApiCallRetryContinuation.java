package app.api;

import continuations.SuspendContinuation;
import frames.ContinuationFrame;

/**
 * Frame that re-enters BffCallHelper.executeOrThrow; resuming can throw ApiException.
 */
public final class ApiCallRetryContinuation extends ContinuationFrame {

    public Object result;
    public int label;

    public ApiCallRetryContinuation(SuspendContinuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object args) throws ApiException {
        result = args;
        label |= Integer.MIN_VALUE;
        return BffCallHelper.executeOrThrow(null, this);
    }
}
