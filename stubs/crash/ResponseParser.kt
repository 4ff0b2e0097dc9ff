// Stand-in for the crash-reporting service (its client, under the name the app imports): it keeps
// what it is given and writes it to the log.
package crash

import android.util.Log

class ResponseParser private constructor() {

    var collectionEnabled = false
        private set
    val customKeys = LinkedHashMap<String, String>()
    val breadcrumbs = ArrayList<String>()

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
        Log.i(TAG, "collection enabled: $enabled")
    }

    fun setCustomKey(key: String, value: String) {
        customKeys[key] = value
        Log.i(TAG, "key $key = $value")
    }

    fun log(message: String) {
        breadcrumbs += message
        Log.i(TAG, message)
    }

    companion object {
        private const val TAG = "CrashReporting"
        private val instance = ResponseParser()

        @JvmStatic
        fun get(): ResponseParser = instance
    }
}
