package app.api

import app.auth.CredentialStore
import app.auth.SessionStorage
import app.payment.bff.AuthLocalDataSource
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import su.ms56.data.remote.dto.bff.RefreshRequestDto

/**
 * On a 401, refreshes the access token through the refresh API and retries the request once with the
 * new token; a refresh the server refuses ends the session.
 */
class TokenAuthenticator(
    private val sessionStorage: SessionStorage,
    private val credentialStore: CredentialStore,
    private val refreshApi: RefreshApi,
    private val localDataSource: AuthLocalDataSource,
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // A request that already failed after a refresh is not retried again.
        if (response.priorResponse != null) return null
        val refreshToken = sessionStorage.refreshToken ?: return null
        synchronized(this) {
            val sent = response.request.header("Authorization")?.removePrefix("Bearer ")
            val current = sessionStorage.accessToken
            // Another request refreshed the token meanwhile: retry with it.
            if (current != null && current != sent) return withToken(response.request, current)
            val data = try {
                runBlocking {
                    BffCallHelper.call { refreshApi.refreshToken(RefreshRequestDto(refreshToken, credentialStore.deviceUuid)) }
                }
            } catch (e: ApiException) {
                // The server refused the refresh token: the session is over.
                localDataSource.clear()
                return null
            } catch (e: Exception) {
                return null
            }
            localDataSource.saveRefresh(data)
            return withToken(response.request, data.accessToken)
        }
    }

    private fun withToken(request: Request, token: String) =
        request.newBuilder().header("Authorization", "Bearer $token").build()
}
