package app.api

import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import su.ms56.data.remote.dto.bff.BffApiResponse

/**
 * Checks that BffCallHelper.call returns the data of a successful BffApiResponse envelope and
 * turns both a failed envelope and an HTTP error into ApiException. A failed envelope keeps its
 * message and has no code, while an HttpException keeps its status code and takes the error field
 * from the JSON body.
 */
class BffCallHelperTest {
    @Test fun envelopeAndHttpErrorsBecomeApiException() {
        assertEquals("ok", runBlocking { BffCallHelper.call { BffApiResponse(true, "ok") } })

        val unsuccessful = assertThrows(ApiException::class.java) {
            runBlocking { BffCallHelper.call<String> { BffApiResponse(false, message = "Нет данных") } }
        }
        assertEquals("Нет данных", unsuccessful.errorMessage)
        // A null code is what tells an envelope failure apart from an HTTP failure.
        assertNull(unsuccessful.code)

        val body = """{"success":false,"error":"Amount must be at least 300"}""".toResponseBody()
        val http = assertThrows(ApiException::class.java) {
            // The message comes from the body's "error" field, not from the HTTP status.
            runBlocking { BffCallHelper.call<String> { throw HttpException(Response.error<Any>(400, body)) } }
        }
        assertEquals("Amount must be at least 300", http.errorMessage)
        assertEquals(400, http.code)
    }
}
