package app

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import su.ms56.MainActivity

/**
 * Injects the activity once its context is available: its component is built then. The activity has
 * no fields to set.
 */
class InjectionListener(private val activity: MainActivity) : OnContextAvailableListener {

    override fun onContextAvailable(context: Context) {
        activity.generatedComponent()
    }
}
