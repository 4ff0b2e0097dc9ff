// The lifecycle library's view-tree owner accessors (get and set the lifecycle owner, get the
// view-model-store owner) under their merged minified name.
package androidx.lifecycle

import android.view.View

object J_2 {
    fun g(view: View): LifecycleOwner? = view.findViewTreeLifecycleOwner()

    fun l(view: View, owner: LifecycleOwner) = view.setViewTreeLifecycleOwner(owner)

    fun h(view: View): ViewModelStoreOwner? = view.findViewTreeViewModelStoreOwner()
}
