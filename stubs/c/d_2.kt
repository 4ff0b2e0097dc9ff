// The activity library's default layout parameters for a content view, under their minified name.
package c

import android.view.ViewGroup

object d_2 {
    @JvmField
    val a = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
