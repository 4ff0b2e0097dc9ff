/*
 * Maps each view-model class to a provider that constructs a fresh instance on every get. The
 * providers take the shared repositories, the API and the user messages from the singleton
 * component's memoized providers and cast them to their types. ScreenViewModel needs the most
 * assembly: its sources and actions are built here around one AccountRepository and one Action.
 * Its refresh settings call back into the view model being built.
 */
package app

import androidx.lifecycle.ViewModel
import app.api.BffApi
import app.balance.RefreshPipeline
import app.balance.ScreenViewModel
import app.balance.SummaryBuilder
import app.devices.DevicesViewModel
import app.login.LoginViewModel
import app.messages.UserMessages
import app.news.NewsViewModel
import app.payment.bff.AuthRepository
import app.payment.bff.BffRepository
import app.services.ServicesRepository
import app.sync.Coordinator
import app.usecase.AccountRepository
import app.usecase.Action
import app.usecase.BalanceRepository
import app.usecase.CacheSource
import app.usecase.Settings
import app.usecase.Source
import app.usecase.SyncSource
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider
import kotlinx.coroutines.coroutineScope

/**
 * The view-model component: a provider for each of the app's view models.
 */
class ViewModelComponentImpl(private val singleton: SingletonComponentImpl) :
    ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = mapOf(
        ScreenViewModel::class.java to Provider { screenViewModel() },
        LoginViewModel::class.java to Provider { LoginViewModel(singleton.authRepositoryProvider.get() as AuthRepository, messages()) },
        DevicesViewModel::class.java to Provider { DevicesViewModel(services(), messages()) },
        Coordinator::class.java to Provider { Coordinator(services(), messages()) },
        NewsViewModel::class.java to Provider { NewsViewModel(bffApi(), messages()) },
    )

    /**
     * No view model here takes assisted arguments.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    private fun bffApi() = singleton.bffApiProvider.get() as BffApi

    private fun services() = singleton.servicesRepositoryProvider.get() as ServicesRepository

    private fun messages() = singleton.userMessagesProvider.get() as UserMessages

    /**
     * accounts and payments are new for each view model, while the BffApi, BffRepository and
     * services behind them are the singleton's shared instances.
     */
    private fun screenViewModel(): ScreenViewModel {
        val accounts = AccountRepository(bffApi())
        val payments = Action(singleton.bffRepositoryProvider.get() as BffRepository)
        // lateinit lets the Settings lambda refer to the view model before it exists; the lambda
        // must not run before the assignment below completes, or reading viewModel throws
        // UninitializedPropertyAccessException.
        lateinit var viewModel: ScreenViewModel
        // Pull-to-refresh reloads the summary, then the payment details.
        val settings = Settings {
            SummaryBuilder(viewModel)()
            coroutineScope { with(RefreshPipeline(viewModel)) { invoke() } }
        }
        // The same payments object fills three parameters, and the two CacheSource instances wrap
        // the same AccountRepository.
        viewModel = ScreenViewModel(
            Source(BalanceRepository(accounts)),
            CacheSource(accounts),
            CacheSource(accounts),
            SyncSource(services()),
            payments,
            payments,
            payments,
            settings,
            messages(),
        )
        return viewModel
    }
}
