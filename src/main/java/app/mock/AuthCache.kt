package app.mock

/**
 * Where the app learns whether the stored session still holds.
 */
interface AuthCache {

    suspend fun isSessionAlive(): Boolean
}
