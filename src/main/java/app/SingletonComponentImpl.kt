/*
 * Holds the application-wide bindings as lazily created, memoized providers, and hands out
 * retained components for activities. Each network-side binding is a NetworkProviderFactory given
 * this component and a numeric id. Each factory is wrapped in DoubleCheck, so its value is built
 * on the first get and the same object is returned afterwards. The context is resolved first
 * because the properties after it read resources from it.
 */
package app

import app.network.NetworkProviderFactory
import crash.ReceiverEntryPoint
import crash.ResponseParser
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import dagger.hilt.internal.GeneratedComponent

/**
 * The application's singleton component: one provider for each binding that NetworkProviderFactory
 * builds, the crash reporting, and the settings the network uses. It builds the retained components
 * of the activities.
 */
class SingletonComponentImpl(val applicationContextModule: ApplicationContextModule) :
    ApplicationEntryPoint,
    ReceiverEntryPoint,
    GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {

    private val context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)

    /** The BFF's base URL, read when the network is first built; the system property bff.base.url overrides the resource. */
    val baseUrl: String get() = System.getProperty("bff.base.url") ?: context.getString(R.string.bff_base_url)

    /**
     * Unlike baseUrl, which is read again on every access, this value is fixed when the component
     * is constructed.
     */
    val timeoutSeconds: Long = context.resources.getInteger(R.integer.network_timeout_seconds).toLong()

    /**
     * The number is what tells the factory which binding to build; the field name is the only
     * label it has here.
     */
    val responseParserProvider = provider(0)
    val authRepositoryProvider = provider(1)
    val bffApiProvider = provider(2)
    val retrofitProvider = provider(3)
    val okHttpClientProvider = provider(4)
    val loggingProvider = provider(5)
    val authInterceptorProvider = provider(6)
    val sessionStorageProvider = provider(7)
    val tokenAuthenticatorProvider = provider(8)
    val credentialStoreProvider = provider(9)
    val refreshApiProvider = provider(10)
    val refreshRetrofitProvider = provider(11)
    val refreshClientProvider = provider(12)
    val dnsProvider = provider(13)
    val authLocalDataSourceProvider = provider(14)
    val authRemoteSourceProvider = provider(15)
    val authCacheProvider = provider(16)
    val mockDataSourceProvider = provider(17)
    val remoteAuthDataSourceProvider = provider(18)
    val authDataSourceProvider = provider(19)
    val servicesRepositoryProvider = provider(20)
    val mockAuthServiceProvider = provider(21)
    val bffServicesRepositoryProvider = provider(22)
    val bffRepositoryProvider = provider(23)
    val userMessagesProvider = provider(24)

    /**
     * Memoized like the providers above, but built from ResponseParser.get() instead of the
     * factory.
     */
    val crashReportingProvider: Provider<Any> = DoubleCheck.provider(Provider<Any> { ResponseParser.get() })

    /**
     * Each build makes a new retained component over this singleton; the saved-state holder is not
     * kept.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = object : ActivityRetainedComponentBuilder {
        override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this

        override fun build() = ActivityRetainedComponentImpl(this@SingletonComponentImpl)
    }

    private fun provider(id: Int): Provider<Any> = DoubleCheck.provider(NetworkProviderFactory(this, id))
}
