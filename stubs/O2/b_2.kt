// Hilt's ActivityComponentManager under its minified name.
package O2

typealias b_2 = dagger.hilt.android.internal.managers.ActivityComponentManager
