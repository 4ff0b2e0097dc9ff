// Stand-in for compose-ui's Key comparison and its page keys (Key.PageUp, Key.PageDown), in a form Java calls.
package keys

import androidx.compose.ui.input.key.Key

object KeyId {

    @JvmField
    val BACK_KEY: Long = Key.PageUp.keyCode

    @JvmField
    val FORWARD_KEY: Long = Key.PageDown.keyCode

    @JvmStatic
    @JvmName("sameKey")
    fun sameKey(key: Key, other: Key): Boolean = key == other
}
