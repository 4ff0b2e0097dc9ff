// Hilt's activity entry point for view-model factories, under its minified name.
package N2

typealias a_2 = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint
