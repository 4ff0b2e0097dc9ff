// Stand-in for compose-ui's KeyEvent.key and KeyEvent.type readers, which Java cannot call by their mangled names.
package keys

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

object KeyEvents {

    @JvmStatic
    @JvmName("keyOf")
    fun keyOf(event: android.view.KeyEvent): Key = KeyEvent(event).key

    @JvmStatic
    @JvmName("typeOf")
    fun typeOf(event: android.view.KeyEvent): KeyEventType = KeyEvent(event).type
}
