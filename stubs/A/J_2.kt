// Hilt's generated view-model component builder (merged class 15) under its minified name: it builds
// the app's view-model component.
package A

import app.SingletonComponentImpl
import app.ViewModelComponentImpl
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder

class J_2(private val singleton: SingletonComponentImpl, private val selector: Int, private val retained: Any) : ViewModelComponentBuilder {
    override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = this

    override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

    override fun build(): ViewModelComponent = ViewModelComponentImpl(singleton)
}
