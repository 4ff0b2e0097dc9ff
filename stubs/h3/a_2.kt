// The saved-state library's view-tree owner accessors under their merged minified name.
package h3

import android.view.View
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

object a_2 {
    fun b0(view: View): SavedStateRegistryOwner? = view.findViewTreeSavedStateRegistryOwner()

    fun w0(view: View, owner: SavedStateRegistryOwner) = view.setViewTreeSavedStateRegistryOwner(owner)
}
