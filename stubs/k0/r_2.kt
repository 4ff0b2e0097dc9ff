// Stand-in for the pointer icon service of compose-ui's AndroidComposeView: a holds the view that shows the icon.
package k0

import android.view.View
import app.pointer.p_2

class r_2(val a: View) : p_2
