// Stand-in for the pointer icon service of compose-ui's AndroidComposeView: a holds the view that shows the icon.
package k0

import android.view.View
import app.pointer.PointerIconService

class r_2(val a: View) : PointerIconService
