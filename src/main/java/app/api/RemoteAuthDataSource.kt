package app.api

import app.mock.AuthCache
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Checks the stored session against the server with an authenticated call, behind which the token
 * authenticator refreshes an expired access token. The steps suspend and resume through
 * RefreshStepContinuation and RetryStepContinuation.
 */
class RemoteAuthDataSource(private val api: BffApi) : AuthCache {

    @Suppress("UNCHECKED_CAST")
    override suspend fun isSessionAlive(): Boolean =
        suspendCoroutineUninterceptedOrReturn<Boolean> { runRetryStep(it as Continuation<Any?>) }

    /** One check: true once the server answers, false when it refuses the session (401). */
    fun runRefreshStep(completion: Continuation<Any?>): Any? {
        val frame = if (completion is RefreshStepContinuation && completion.label and Int.MIN_VALUE != 0) {
            completion.apply { label -= Int.MIN_VALUE }
        } else {
            RefreshStepContinuation(this, completion)
        }
        try {
            if (frame.label == 0) {
                frame.label = 1
                if (BffCallHelper.executeOrThrow({ api.getAccount() }, frame) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            } else {
                BffCallHelper.valueOf(frame.result)
            }
        } catch (e: ApiException) {
            if (e.code == 401) return false
            throw e
        }
        return true
    }

    /** The check, made once more when the first one got no answer from the server. */
    fun runRetryStep(completion: Continuation<Any?>): Any? {
        val frame = if (completion is RetryStepContinuation && completion.label and Int.MIN_VALUE != 0) {
            completion.apply { label -= Int.MIN_VALUE }
        } else {
            RetryStepContinuation(this, completion)
        }
        if (frame.label == 0) {
            frame.label = 1
            try {
                return runRefreshStep(frame)
            } catch (_: IOException) {
            }
        } else if (frame.label == 1) {
            try {
                return BffCallHelper.valueOf(frame.result)
            } catch (_: IOException) {
            }
        } else {
            return BffCallHelper.valueOf(frame.result)
        }
        frame.label = 2
        return runRefreshStep(frame)
    }
}
