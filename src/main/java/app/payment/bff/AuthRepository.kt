/*
 * Logs in by sending the contract number, password, device UUID, model and app version, then
 * stores the returned tokens through AuthLocalDataSource. Logout sends the refresh token to the
 * server and clears the device in every case. loggedIn passes on the session storage's flow.
 */
package app.payment.bff

import android.os.Build
import app.api.ApiException
import app.api.BffApi
import app.api.BffCallHelper
import app.api.RefreshApi
import app.auth.CredentialStore
import app.auth.SessionStorage
import app.parser.ResponseParser
import kotlinx.coroutines.flow.StateFlow
import su.ms56.data.remote.dto.bff.LoginRequestDto
import su.ms56.data.remote.dto.bff.LogoutRequestDto

/**
 * Login and logout against the BFF; the session they make or end is kept on the device.
 */
class AuthRepository(
    private val bffApi: BffApi,
    private val refreshApi: RefreshApi,
    private val sessionStorage: SessionStorage,
    private val credentialStore: CredentialStore,
    private val localDataSource: AuthLocalDataSource,
    private val parser: ResponseParser,
) {

    val loggedIn: StateFlow<Boolean> get() = sessionStorage.loggedIn

    suspend fun login(contractNumber: String, password: String) {
        val request = LoginRequestDto(
            contractNumber = contractNumber,
            password = password,
            deviceUuid = credentialStore.deviceUuid,
            model = Build.MODEL,
            appVersion = APP_VERSION,
        )
        // If the call throws, saveLogin is never reached and nothing is stored. Otherwise both the
        // access token and the refresh token are saved.
        localDataSource.saveLogin(BffCallHelper.call { bffApi.login(request) })
    }

    /** Ends the session on the server, then on the device whatever the server answered. */
    suspend fun logout() {
        try {
            // With no refresh token the function returns here, yet the finally block still clears
            // the device.
            val refreshToken = sessionStorage.refreshToken ?: return
            val response = bffApi.logout(LogoutRequestDto(refreshToken))
            // An unsuccessful envelope becomes an ApiException built from the server's text alone.
            // It propagates after the local clear has run.
            if (!response.success) throw ApiException(parser.messageOf(response))
        } finally {
            localDataSource.clear()
        }
    }

    private companion object {
        const val APP_VERSION = "1.1"
    }
}
