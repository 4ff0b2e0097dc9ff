package app.auth

import android.content.Context
import java.util.UUID

/**
 * The device's identity towards the server: a UUID made once and kept.
 */
class CredentialStore(context: Context) {

    private val prefs = context.getSharedPreferences("credentials", Context.MODE_PRIVATE)

    val deviceUuid: String
        @Synchronized get() = prefs.getString(KEY_DEVICE_UUID, null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY_DEVICE_UUID, it).commit() }

    private companion object {
        const val KEY_DEVICE_UUID = "device_uuid"
    }
}
