/*
 * Application class that owns Hilt's application component manager. On create it fetches the crash
 * reporting object once from the singleton component, then turns on crash collection and records
 * build details as custom keys. initComponent must run before crashReporting is read, because the
 * field is lateinit.
 */
package su.ms56

import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import android.app.Application
import app.ApplicationEntryPoint
import app.SingletonComponentImpl
import crash.ResponseParser
import t2.d_2

class MediaConnectApplication : Application(), GeneratedComponentManagerHolder {

    /**
     * Built at construction, so generatedComponent works from onCreate onward.
     */
    private val applicationComponentManager = ApplicationComponentManager(d_2(29, this))

    lateinit var crashReporting: ResponseParser
    private var initialized = false

    /**
     * Injects the crash reporting dependency once, then runs [Application.onCreate].
     */
    fun initComponent() {
        // The flag keeps injection to a single run, but super.onCreate is still called on every
        // call to initComponent.
        if (!initialized) {
            initialized = true

            val entryPoint = applicationComponentManager.generatedComponent() as ApplicationEntryPoint
            // Both casts throw ClassCastException if the component or the provided object is a
            // different type.
            val crashReporting = (entryPoint as SingletonComponentImpl).crashReportingProvider.get() as ResponseParser
            this.crashReporting = crashReporting
        }

        super.onCreate()
    }

    override fun generatedComponent(): Any = applicationComponentManager.generatedComponent()

    override fun componentManager() = applicationComponentManager

    override fun onCreate() {
        initComponent()

        // Enable Crashlytics collection and tag reports with build details;
        // reading crashReporting fails if injection did not run.
        crashReporting
        ResponseParser.get().setCrashlyticsCollectionEnabled(true)
        crashReporting
        // Each key gets a fixed literal value, so every report carries the same build details.
        ResponseParser.get().setCustomKey("version_name", "1.1")
        ResponseParser.get().setCustomKey("flavor", "prod")
        ResponseParser.get().setCustomKey("build_type", "release")
        ResponseParser.get().setCustomKey("application_id", "su.ms56")
    }
}
