package app

import bff.BffServer
import dagger.hilt.android.internal.modules.ApplicationContextModule
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment

/** Starts the BFF stand-in for a test and points the app's base URL setting at it. */
class BffRule : ExternalResource() {
    val server = BffServer()

    override fun before() {
        System.setProperty("bff.base.url", server.start())
    }

    override fun after() {
        server.stop()
        System.clearProperty("bff.base.url")
    }

    /** The app's singleton component, as the application builds it. */
    fun component() = SingletonComponentImpl(ApplicationContextModule(RuntimeEnvironment.getApplication()))
}
