/*
 * Persists the access and refresh tokens in private shared preferences and mirrors in a StateFlow
 * whether a refresh token exists. Writes use commit, so they are on disk before the flow changes,
 * and the token getters read the preferences on each call.
 */
package app.auth

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The session's tokens, kept on the device. loggedIn follows whether a session is stored.
 */
class SessionStorage(context: Context) {

    private val prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE)

    /**
     * Seeded from the refresh token alone; updateAccessToken leaves it as it is, and only save and
     * clear change it.
     */
    private val _loggedIn = MutableStateFlow(prefs.getString(KEY_REFRESH, null) != null)
    val loggedIn: StateFlow<Boolean> = _loggedIn.asStateFlow()

    val accessToken: String? get() = prefs.getString(KEY_ACCESS, null)
    val refreshToken: String? get() = prefs.getString(KEY_REFRESH, null)

    fun save(accessToken: String, refreshToken: String) {
        prefs.edit().putString(KEY_ACCESS, accessToken).putString(KEY_REFRESH, refreshToken).commit()
        _loggedIn.value = true
    }

    fun updateAccessToken(accessToken: String) {
        prefs.edit().putString(KEY_ACCESS, accessToken).commit()
    }

    fun clear() {
        prefs.edit().clear().commit()
        _loggedIn.value = false
    }

    private companion object {
        const val KEY_ACCESS = "access_token"
        const val KEY_REFRESH = "refresh_token"
    }
}
