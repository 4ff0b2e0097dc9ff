package app.api

import app.auth.SessionStorage
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the stored access token to every request as a bearer.
 */
class AuthInterceptor(private val sessionStorage: SessionStorage) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = sessionStorage.accessToken ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }
}
