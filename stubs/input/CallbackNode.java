// Stand-in for compose-foundation's FocusedBoundsObserverNode (internal): a node holding the callback for its focused child's bounds.
package input;

import androidx.compose.ui.Modifier;

public final class CallbackNode extends Modifier.Node {

    public final NodeCallback callback;

    public CallbackNode(NodeCallback callback) {
        this.callback = callback;
    }
}
