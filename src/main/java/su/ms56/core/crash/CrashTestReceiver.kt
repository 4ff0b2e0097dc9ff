/*
 * Broadcast receiver that deliberately crashes the app for crash reporting tests, but only when it
 * receives one specific action.
 */
package su.ms56.core.crash

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.SingletonComponentImpl
import crash.ReceiverEntryPoint
import crash.ResponseParser
import dagger.hilt.android.EntryPointAccessors

class CrashTestReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent gives a null action, which fails this comparison, so the receiver returns
        // and does nothing.
        if (intent?.action != "su.ms56.action.TRIGGER_TEST_CRASH") return

        // Resolve crash reporting through the receiver's entry point
        val appContext = context.applicationContext
        val entryPoint = EntryPointAccessors.fromApplication(appContext, ReceiverEntryPoint::class.java)
        // The provider is resolved only for its effect; the value is not used afterwards.
        @Suppress("unused")
        val ignored = (entryPoint as SingletonComponentImpl).crashReportingProvider.get() as ResponseParser

        // Log a breadcrumb, then crash on purpose
        ResponseParser.get().log("Manual Crashlytics test crash requested")
        // The log call comes first so the message is recorded before the uncaught exception ends
        // the process.
        throw RuntimeException("Demo Crashlytics test crash (safe to ignore)")
    }
}
