/*
 * Looks up each failure text from string resources at the moment it is asked for, through the held
 * context.
 */
package app.messages

import android.content.Context
import app.R

/**
 * The texts shown to the user when something fails.
 */
class UserMessages(val context: Context) {
    /**
     * Every property is a getter, so nothing is cached and each read calls getString again.
     */
    val refreshFailed: String get() = context.getString(R.string.error_refresh_failed)
    val serverError: String get() = context.getString(R.string.error_server)
    val tooManyRequests: String get() = context.getString(R.string.error_too_many_requests)
    val serviceUnavailable: String get() = context.getString(R.string.error_service_unavailable)
    val network: String get() = context.getString(R.string.error_network)
    val generic: String get() = context.getString(R.string.error_generic)
}
