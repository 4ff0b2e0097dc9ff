package app.messages

import android.content.Context
import app.R
import app.api.ApiException
import java.io.IOException

/**
 * The text to show for an error: the server's own message where it gave one, else a text by its
 * HTTP code or kind, else fallback or a generic text.
 */
fun toUserMessage(
    e: Throwable,
    messages: UserMessages,
    context: Context,
    source: ErrorSource,
    fallback: String? = null,
): String = when {
    e is ApiException && e.code == 429 -> messages.tooManyRequests
    e is ApiException && e.code == 503 -> messages.serviceUnavailable
    e is ApiException && (e.code ?: 0) >= 500 -> messages.serverError
    e is ApiException && e.code == 401 && source != ErrorSource.Login -> context.getString(R.string.error_session_ended)
    e is ApiException && !e.errorMessage.isNullOrBlank() -> e.errorMessage
    e is IOException -> messages.network
    source == ErrorSource.Login -> fallback ?: context.getString(R.string.error_login_failed)
    else -> fallback ?: messages.generic
}
