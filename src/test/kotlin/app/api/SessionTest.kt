package app.api

import app.BffRule
import app.auth.SessionStorage
import app.payment.bff.AuthRemoteSource
import app.payment.bff.AuthRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import su.ms56.data.remote.dto.bff.LogoutRequestDto

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SessionTest {
    @get:Rule val bff = BffRule()
    private val component by lazy { bff.component() }
    private val repository by lazy { component.authRepositoryProvider.get() as AuthRepository }
    private val storage by lazy { component.sessionStorageProvider.get() as SessionStorage }
    private val remote by lazy { component.authRemoteSourceProvider.get() as AuthRemoteSource }

    @Test fun loginKeepsTheSessionAndAWrongPasswordGivesTheServersMessage() = runBlocking {
        // The inner runBlocking is needed because assertThrows takes a lambda that cannot suspend.
        // A wrong password gives code 401 and the server's message, and the repository stays
        // logged out.
        val wrong = assertThrows(ApiException::class.java) { runBlocking { repository.login("100200300", "nope") } }
        assertEquals(401, wrong.code)
        assertEquals("Неверный номер договора или пароль", wrong.errorMessage)
        assertFalse(repository.loggedIn.value)

        repository.login("100200300", "secret")
        assertTrue(repository.loggedIn.value)
        // A fresh login is expected to leave the session alive at once.
        assertTrue(remote.isSessionAlive())
    }

    @Test fun anExpiredAccessTokenIsRefreshedBehindADataCall() = runBlocking {
        repository.login("100200300", "secret")
        val before = storage.accessToken
        bff.server.expireAccessTokens()
        assertTrue(remote.isSessionAlive())
        assertNotEquals(before, storage.accessToken)
        assertTrue(repository.loggedIn.value)
    }

    @Test fun aRevokedRefreshTokenEndsTheSession() = runBlocking {
        repository.login("100200300", "secret")
        (component.bffApiProvider.get() as BffApi).logout(LogoutRequestDto(storage.refreshToken!!))
        assertFalse(remote.isSessionAlive())
        assertFalse(repository.loggedIn.value)
    }
}
