package app.payment.bff

import app.mock.AuthCache

/**
 * The session check of the bound AuthCache, remote or demo.
 */
class AuthRemoteSource(private val authCache: AuthCache) {

    suspend fun isSessionAlive(): Boolean = authCache.isSessionAlive()
}
