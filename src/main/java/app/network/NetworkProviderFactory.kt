/*
 * Builds the network and auth objects from one integer id: get() switches on the id, constructs
 * the object and fetches each dependency from the matching provider field of the module, casting
 * the untyped result. Id 4 builds an OkHttp client with DNS, logging, the auth interceptor and the
 * token authenticator. Id 3 wraps the module's client in a Gson-backed Retrofit, and id 2 creates
 * BffApi from the module's Retrofit. Ids 12, 11 and 10 do the same for RefreshApi, and the client
 * of id 12 carries only DNS and logging.
 */
package app.network

import dagger.internal.Provider as c_2
import app.api.AuthInterceptor
import app.api.BffApi
import app.api.DnsResolver
import app.api.RefreshApi
import app.api.RemoteAuthDataSource
import app.api.TokenAuthenticator
import app.auth.CredentialStore
import app.auth.SessionStorage
import app.device.DeviceInfoProvider
import app.mock.AuthCache
import app.mock.MockDataSource
import app.parser.ResponseParser
import app.payment.bff.AuthDataSource
import app.payment.bff.AuthLocalDataSource
import app.payment.bff.AuthRemoteSource
import app.payment.bff.AuthRepository
import app.payment.bff.BffRepository
import app.payment.bff.BffServicesRepository
import app.payment.bff.MockAuthService
import retrofit2.Retrofit as T_2
import com.google.gson.Gson
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import java.util.concurrent.TimeUnit
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.OkHttpClient.Builder as u_2
import okhttp3.OkHttpClient as v_2

/**
 * providerId is fixed at construction and picks what get() builds, while module supplies
 * configuration (baseUrl, timeoutSeconds, the application context module) and the providers for
 * every dependency.
 */
class NetworkProviderFactory(
    private val module: NetworkModule,
    private val providerId: Int
) : c_2<Any> {

    /**
     * Nothing is cached here, so each call constructs a new object for the id, and the result is
     * typed Any, so the casts used by callers must match this id-to-type mapping.
     */
    override fun get(): Any = when (providerId) {
        0 -> ResponseParser()
        // Resolving AuthRepository pulls in both the BFF and refresh APIs, so building it touches
        // both HTTP chains.
        1 -> AuthRepository(
            module.bffApiProvider.get() as BffApi,
            module.refreshApiProvider.get() as RefreshApi,
            module.sessionStorageProvider.get() as SessionStorage,
            module.credentialStoreProvider.get() as CredentialStore,
            module.authLocalDataSourceProvider.get() as AuthLocalDataSource,
            module.responseParserProvider.get() as ResponseParser
        )
        2 -> (module.retrofitProvider.get() as T_2).create(BffApi::class.java)
        3 -> {
            val client = module.okHttpClientProvider.get() as v_2
            T_2.Builder().apply {
                baseUrl(module.baseUrl)
                client(client)
                // Each Retrofit gets its own Gson() with default settings.
                addConverterFactory(GsonConverterFactory.create(Gson()))
            }.build()
        }
        4 -> {
            // client with logging, auth interceptor, token authenticator and custom dns
            val logging = module.loggingProvider.get() as HttpLoggingInterceptor
            val authInterceptor = module.authInterceptorProvider.get() as AuthInterceptor
            val tokenAuthenticator = module.tokenAuthenticatorProvider.get() as TokenAuthenticator
            val dns = module.dnsProvider.get() as DnsResolver
            val builder = u_2()
            builder.dns(dns)
            // The adds keep this order: logging first, then the auth interceptor.
            builder.addInterceptor(logging)
            // Interceptors run in the order added, so logging sees each request before the auth
            // interceptor runs and each response after it returns.
            builder.addInterceptor(authInterceptor)
            // OkHttp consults the authenticator only after an authentication challenge response,
            // apart from the interceptor chain.
            builder.authenticator(tokenAuthenticator)
            val unit = TimeUnit.SECONDS
            // Both timeouts take the same setting, in seconds.
            builder.connectTimeout(module.timeoutSeconds, unit)
            builder.readTimeout(module.timeoutSeconds, unit)
            builder.build()
        }
        // With Level.NONE this interceptor passes traffic through without logging anything.
        5 -> HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }
        6 -> AuthInterceptor(module.sessionStorageProvider.get() as SessionStorage)
        // A null context becomes the NullPointerException used for non-null provides methods; ids
        // 9, 13 and 24 use the same pattern.
        7 -> SessionStorage(ApplicationContextModule_ProvideContextFactory.provideContext(module.applicationContextModule) ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method"))
        8 -> TokenAuthenticator(
            module.sessionStorageProvider.get() as SessionStorage,
            module.credentialStoreProvider.get() as CredentialStore,
            module.refreshApiProvider.get() as RefreshApi,
            module.authLocalDataSourceProvider.get() as AuthLocalDataSource
        )
        9 -> CredentialStore(ApplicationContextModule_ProvideContextFactory.provideContext(module.applicationContextModule) ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method"))
        10 -> (module.refreshRetrofitProvider.get() as T_2).create(RefreshApi::class.java)
        11 -> {
            val client = module.refreshClientProvider.get() as v_2
            T_2.Builder().apply {
                baseUrl(module.baseUrl)
                client(client)
                addConverterFactory(GsonConverterFactory.create(Gson()))
            }.build()
        }
        12 -> {
            // refresh client: logging and dns only, no auth interceptor
            val logging = module.loggingProvider.get() as HttpLoggingInterceptor
            val dns = module.dnsProvider.get() as DnsResolver
            val builder = u_2()
            builder.dns(dns)
            builder.addInterceptor(logging)
            val unit = TimeUnit.SECONDS
            builder.connectTimeout(module.timeoutSeconds, unit)
            builder.readTimeout(module.timeoutSeconds, unit)
            builder.build()
        }
        13 -> DnsResolver(ApplicationContextModule_ProvideContextFactory.provideContext(module.applicationContextModule) ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method"))
        14 -> AuthLocalDataSource(module.sessionStorageProvider.get() as SessionStorage)
        15 -> AuthRemoteSource(module.authCacheProvider.get() as AuthCache)
        16 -> {
            // the mock source is resolved, but the remote one is provided
            module.mockDataSourceProvider.get() as MockDataSource
            // Only this last expression is returned, but the earlier get() still runs, so the mock
            // source is created and then discarded.
            module.remoteAuthDataSourceProvider.get() as RemoteAuthDataSource
        }
        17 -> MockDataSource()
        // These sources and repositories each wrap the BffApi from bffApiProvider and share the
        // client that chain is built on.
        18 -> RemoteAuthDataSource(module.bffApiProvider.get() as BffApi)
        19 -> AuthDataSource(module.bffApiProvider.get() as BffApi)
        20 -> {
            // the mock service is resolved, but the remote one is provided
            module.mockAuthServiceProvider.get() as MockAuthService
            // As with id 16, callers receive BffServicesRepository, and the created mock service
            // is dropped.
            module.bffServicesRepositoryProvider.get() as BffServicesRepository
        }
        21 -> MockAuthService()
        22 -> BffServicesRepository(module.bffApiProvider.get() as BffApi)
        23 -> BffRepository(module.bffApiProvider.get() as BffApi)
        24 -> DeviceInfoProvider(ApplicationContextModule_ProvideContextFactory.provideContext(module.applicationContextModule) ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method"))

        else -> throw AssertionError(providerId)
    }
}
