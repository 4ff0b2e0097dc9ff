package app.parser

import app.api.ApiException
import com.google.gson.Gson
import retrofit2.HttpException
import su.ms56.data.remote.dto.bff.BffApiResponse

/**
 * Reads BFF answers: the data of a successful envelope, or ApiException with the server's message
 * and the HTTP code.
 */
class ResponseParser {

    private val gson = Gson()

    /** The envelope's data, or the ApiException it carries when it is unsuccessful or empty. */
    fun dataOf(response: BffApiResponse<*>, code: Int?): Any {
        val data = response.data
        return if (response.success && data != null) data else ApiException(messageOf(response), code)
    }

    /** The error of an HTTP answer, read from its envelope when the body holds one. */
    fun errorOf(e: HttpException): ApiException {
        val body = try {
            e.response()?.errorBody()?.string()
        } catch (_: Exception) {
            null
        }
        val envelope = try {
            gson.fromJson(body, BffApiResponse::class.java)
        } catch (_: Exception) {
            null
        }
        return ApiException(envelope?.let { messageOf(it) } ?: e.message(), e.code())
    }

    fun messageOf(response: BffApiResponse<*>): String =
        response.error ?: response.message ?: response.details ?: ""
}
