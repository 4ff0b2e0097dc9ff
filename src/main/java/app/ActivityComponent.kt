package app

import A.J_2
import app.balance.ScreenViewModel
import app.devices.DevicesViewModel
import app.login.LoginViewModel
import app.news.NewsViewModel
import app.sync.Coordinator
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.internal.GeneratedComponent

/**
 * The activity's component: the view models it may ask for (dependencies), with the singleton
 * component (factory) and the retained component (extras) their builder needs.
 */
class ActivityComponent(val factory: SingletonComponentImpl, val extras: ActivityRetainedComponentImpl) :
    dagger.hilt.android.components.ActivityComponent,
    GeneratedComponent,
    DefaultViewModelFactories.ActivityEntryPoint {

    fun dependencies(): Map<Class<*>, Boolean> = listOf(
        ScreenViewModel::class.java,
        LoginViewModel::class.java,
        DevicesViewModel::class.java,
        Coordinator::class.java,
        NewsViewModel::class.java,
    ).associateWith { true }

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(dependencies(), J_2(factory, 15, extras))
}
