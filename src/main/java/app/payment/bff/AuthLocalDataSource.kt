package app.payment.bff

import app.auth.SessionStorage
import su.ms56.data.remote.dto.bff.LoginDataDto
import su.ms56.data.remote.dto.bff.RefreshDataDto

/**
 * Writes the server's session answers to the device and ends the session there.
 */
class AuthLocalDataSource(private val sessionStorage: SessionStorage) {

    fun saveLogin(data: LoginDataDto) = sessionStorage.save(data.accessToken, data.refreshToken)

    fun saveRefresh(data: RefreshDataDto) = sessionStorage.updateAccessToken(data.accessToken)

    fun clear() = sessionStorage.clear()
}
