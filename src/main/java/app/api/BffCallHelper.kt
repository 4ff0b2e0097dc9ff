package app.api

import app.parser.ResponseParser
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import retrofit2.HttpException
import su.ms56.data.remote.dto.bff.BffApiResponse

/**
 * Unwraps the BFF envelope of one call: its data, or ApiException with the server's message and the
 * HTTP code. execute and executeOrThrow suspend and resume through ApiCallContinuation and
 * ApiCallRetryContinuation, whose invokeSuspend re-enters them with a null block.
 */
object BffCallHelper {

    private val parser = ResponseParser()

    @Suppress("UNCHECKED_CAST")
    suspend fun <T> call(block: suspend () -> BffApiResponse<T>): T =
        suspendCoroutineUninterceptedOrReturn<T> { executeOrThrow(block, it as Continuation<Any?>) }

    /** Returns the data, or the ApiException that an unsuccessful envelope or an HTTP error gives. */
    @JvmStatic
    fun execute(block: (suspend () -> BffApiResponse<*>)?, completion: Continuation<Any?>): Any? {
        val frame = if (completion is ApiCallContinuation && completion.label and Int.MIN_VALUE != 0) {
            completion.apply { label -= Int.MIN_VALUE }
        } else {
            ApiCallContinuation(completion)
        }
        val response = try {
            if (frame.label == 0) {
                frame.label = 1
                @Suppress("UNCHECKED_CAST")
                val result = (block as (Continuation<Any?>) -> Any?).invoke(frame)
                if (result === COROUTINE_SUSPENDED) return result
                result
            } else {
                valueOf(frame.result)
            }
        } catch (e: HttpException) {
            return parser.errorOf(e)
        }
        return parser.dataOf(response as BffApiResponse<*>, null)
    }

    /** The same as execute, with the ApiException thrown. */
    @JvmStatic
    fun executeOrThrow(block: (suspend () -> BffApiResponse<*>)?, completion: Continuation<Any?>): Any? {
        val frame = if (completion is ApiCallRetryContinuation && completion.label and Int.MIN_VALUE != 0) {
            completion.apply { label -= Int.MIN_VALUE }
        } else {
            ApiCallRetryContinuation(completion)
        }
        val result = if (frame.label == 0) {
            frame.label = 1
            execute(block, frame).also { if (it === COROUTINE_SUSPENDED) return it }
        } else {
            valueOf(frame.result)
        }
        if (result is ApiException) throw result
        return result
    }

    /** The value a frame was resumed with; a failure is thrown. */
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    internal fun valueOf(result: Any?): Any? = Result<Any?>(result).getOrThrow()
}
