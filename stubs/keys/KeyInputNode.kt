// Stand-in for compose-ui's KeyInputModifierNode in a form Java implements: the key events arrive as Android KeyEvents.
package keys

import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyInputModifierNode

interface KeyInputNode : KeyInputModifierNode {

    fun onKeyEvent(event: android.view.KeyEvent): Boolean

    fun onPreKeyEvent(event: android.view.KeyEvent): Boolean

    override fun onKeyEvent(event: KeyEvent): Boolean = onKeyEvent(event.nativeKeyEvent)

    override fun onPreKeyEvent(event: KeyEvent): Boolean = onPreKeyEvent(event.nativeKeyEvent)
}
