package app.mock

/**
 * The demo mode's session, which never ends.
 */
class MockDataSource : AuthCache {

    override suspend fun isSessionAlive(): Boolean = true
}
