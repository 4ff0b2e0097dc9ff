// The semantics library's test-tag setter under its minified name.
package p0

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

object s_2 {
    fun d(receiver: SemanticsPropertyReceiver, tag: String) {
        receiver.testTag = tag
    }
}
