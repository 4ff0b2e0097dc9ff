// Hilt's EntryPointAccessors.fromApplication under the minified name that CrashTestReceiver calls.
package c0

import android.content.Context
import dagger.hilt.android.EntryPointAccessors

object c_2 {
    fun <T : Any> C(context: Context, entryPoint: Class<T>): T = EntryPointAccessors.fromApplication(context, entryPoint)
}
